/*
 * Describes one charge record: order number, phone, total amount, an int status and a created
 * stamp, with a getter and setter per field.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;

public class TelephoneChargeBean implements Serializable {
    private String orderNumber;
    private String phone;
    /**
     * totalAmount and createdStamp are strings, so any arithmetic or date handling needs parsing
     * elsewhere, and status is a bare int code that reads 0 when unset.
     */
    private String totalAmount;
    private int status;
    private String createdStamp;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreatedStamp() {
        return createdStamp;
    }

    public void setCreatedStamp(String createdStamp) {
        this.createdStamp = createdStamp;
    }
}
