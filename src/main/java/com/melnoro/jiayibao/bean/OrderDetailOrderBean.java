/*
 * Holds one order's details: id, orderCode, plateNumber, suiteName, a String price, a double
 * amount, an int status with a separate orderStatus String, a remark, a qrcodeurl and a
 * createTime. Values are stored and returned as set. Nothing derives amount from price, or
 * orderStatus from status.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;

public class OrderDetailOrderBean implements Serializable {
    private String id;
    private String orderCode;
    private String plateNumber;
    private String suiteName;
    /**
     * price is text while amount is a double. Converting between them is left to callers:
     * Double.parseDouble("12.50") gives 12.5, and non-numeric text throws NumberFormatException.
     */
    private String price;
    private double amount;
    /**
     * status is a primitive int that reads 0 until set.
     */
    private int status;
    private String orderStatus;
    private String remark;
    /**
     * qrcodeurl is only held as a String, and no QR image is produced here.
     */
    private String qrcodeurl;
    private String createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getSuiteName() {
        return suiteName;
    }

    public void setSuiteName(String suiteName) {
        this.suiteName = suiteName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getQrcodeurl() {
        return qrcodeurl;
    }

    public void setQrcodeurl(String qrcodeurl) {
        this.qrcodeurl = qrcodeurl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
