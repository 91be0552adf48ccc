/*
 * Records one deposit by orderId, name, money, an int status, and createTime and endTime strings,
 * all stored and returned as set.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;

public class MyDepositBean implements Serializable {
    private String orderId;
    private String name;
    private String money;
    /**
     * status is a primitive int that reads 0 until set, and its codes are not mapped to meanings
     * here.
     */
    private int status;
    /**
     * createTime and endTime are independent Strings, and nothing checks that one comes before the
     * other.
     */
    private String createTime;
    private String endTime;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
