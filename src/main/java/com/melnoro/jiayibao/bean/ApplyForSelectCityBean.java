/*
 * Holds one province name together with a selected flag; the flag stays false until setSelect
 * stores a new value, and nothing is validated.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;

public class ApplyForSelectCityBean implements Serializable {
    private String provinceName;
    private boolean select;

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
