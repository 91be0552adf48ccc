/*
 * Holds a logo string and a phone string for one company, each with a plain getter and setter, and
 * is Serializable.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;

public class RescueInsuranceCompanyBean implements Serializable {
    private String logo;
    private String phone;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
