/*
 * Holds an integer price and a select flag that starts false, each with a getter and setter; being
 * Serializable, it can travel as a serialized object.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;

public class RefuelChargeBean implements Serializable {
    private int price;
    private boolean select;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
