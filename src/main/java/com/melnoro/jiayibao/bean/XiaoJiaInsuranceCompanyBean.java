/*
 * Holds an insurance company's id and name, an int recommendtype and a select flag that starts
 * false, through plain getters and setters.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;

public class XiaoJiaInsuranceCompanyBean implements Serializable {
    private String id;
    private String insuranceCompany;
    /**
     * recommendtype has no constants here and reads 0 when unset, the same as an explicit 0.
     */
    private int recommendtype;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInsuranceCompany() {
        return insuranceCompany;
    }

    public void setInsuranceCompany(String insuranceCompany) {
        this.insuranceCompany = insuranceCompany;
    }

    public int getRecommendtype() {
        return recommendtype;
    }

    public void setRecommendtype(int recommendtype) {
        this.recommendtype = recommendtype;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
