/*
 * Wraps a single double money value, 0.0 until set, in a serializable bean.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;

public class bystagesVoBean implements Serializable {
    private double money;

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
