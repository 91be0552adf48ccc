/*
 * Extends MyDriverAwardBean, adding only an amount kept as a String with its getter and setter.
 */
package com.melnoro.jiayibao.bean;

public class RemindDetailBean extends MyDriverAwardBean {
    private String amount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
