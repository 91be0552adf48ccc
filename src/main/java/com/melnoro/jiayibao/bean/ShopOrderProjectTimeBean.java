/*
 * Holds one time slot as a start hour, an end hour and two flags, enable and select, each through
 * its own accessor, with no logic tying them together.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;

public class ShopOrderProjectTimeBean implements Serializable {

    private boolean enable;

    /**
     * Hours are plain ints with no range or order check, so a slot set to start 18 and end 9 is
     * stored as is.
     */
    private int businessStarHours;
    private int businessEndHours;

    /**
     * Both flags use is-prefixed getters, isEnable and isSelect, and start false.
     */
    private boolean select;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getBusinessStarHours() {
        return businessStarHours;
    }

    public void setBusinessStarHours(int businessStarHours) {
        this.businessStarHours = businessStarHours;
    }

    public int getBusinessEndHours() {
        return businessEndHours;
    }

    public void setBusinessEndHours(int businessEndHours) {
        this.businessEndHours = businessEndHours;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
