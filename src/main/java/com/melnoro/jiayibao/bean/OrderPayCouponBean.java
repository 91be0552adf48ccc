/*
 * Carries one coupon's id, name, price, counts and dates as a serializable value object with a
 * getter and setter per field and no logic. An instance is what
 * PayOrderCouponSelectListener.onChlidClick hands back.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;

public class OrderPayCouponBean implements Serializable {
    private String id;
    private String name;
    /**
     * price is a double while remainTotal below is a String, so code combining them must convert
     * one, and a double can't hold many decimal fractions exactly.
     */
    private double price;
    private int cashVoucher;
    private String remainTotal;
    /**
     * numberlimit and cashVoucher default to 0 when never set, which callers can't tell apart from
     * an explicit 0.
     */
    private int numberlimit;
    private String createTime;
    private String endDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getCashVoucher() {
        return cashVoucher;
    }

    public void setCashVoucher(int cashVoucher) {
        this.cashVoucher = cashVoucher;
    }

    public String getRemainTotal() {
        return remainTotal;
    }

    public void setRemainTotal(String remainTotal) {
        this.remainTotal = remainTotal;
    }

    public int getNumberlimit() {
        return numberlimit;
    }

    public void setNumberlimit(int numberlimit) {
        this.numberlimit = numberlimit;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
