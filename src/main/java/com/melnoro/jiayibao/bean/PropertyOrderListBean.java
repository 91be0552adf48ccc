/*
 * Holds one order row with its identifiers, contact and plate details, payment data, status and
 * money fields, as a serializable set of getter and setter pairs. No method validates or derives
 * anything, so each value is exactly what a caller or deserializer last stored. Primitive fields
 * read 0 or 0.0 when never set, while String fields read null.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;

public class PropertyOrderListBean implements Serializable {
    /**
     * id, orderCode, sellerId, suiteId and categoryId are all strings, so they should be compared
     * with equals rather than ==, since two equal ids may be distinct String objects.
     */
    private String id;
    private String orderCode;
    private String sellerId;
    private String suiteId;
    private String categoryId;
    private String sellerPhone;
    private String shopsImg;
    private String propertyName;
    private String suiteName;
    private String plateNumber;
    private String realName;
    private String phone;
    private String location;
    private String arriveTime;
    private String remark;
    /**
     * payMode is an int code with no constants here, and an unset field reads 0, the same as an
     * explicit 0.
     */
    private int payMode;
    /**
     * payImage and payImageBak are independent strings; nothing here copies one into the other or
     * chooses between them.
     */
    private String payImage;
    private String payImageBak;
    /**
     * status holds the numeric code and statusName its text; they are set separately, so nothing
     * keeps them in step.
     */
    private int status;
    private String statusName;
    /**
     * amount and hourPrice are doubles but price is a String, so mixing them needs parsing, and
     * doubles can show rounding error, for example 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double amount;
    private double hourPrice;
    private String price;
    /**
     * createTime is stored as text in whatever form it arrives; no parsing happens here.
     */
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

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getSuiteId() {
        return suiteId;
    }

    public void setSuiteId(String suiteId) {
        this.suiteId = suiteId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getSellerPhone() {
        return sellerPhone;
    }

    public void setSellerPhone(String sellerPhone) {
        this.sellerPhone = sellerPhone;
    }

    public String getShopsImg() {
        return shopsImg;
    }

    public void setShopsImg(String shopsImg) {
        this.shopsImg = shopsImg;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getSuiteName() {
        return suiteName;
    }

    public void setSuiteName(String suiteName) {
        this.suiteName = suiteName;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getPayMode() {
        return payMode;
    }

    public void setPayMode(int payMode) {
        this.payMode = payMode;
    }

    public String getPayImage() {
        return payImage;
    }

    public void setPayImage(String payImage) {
        this.payImage = payImage;
    }

    public String getPayImageBak() {
        return payImageBak;
    }

    public void setPayImageBak(String payImageBak) {
        this.payImageBak = payImageBak;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getHourPrice() {
        return hourPrice;
    }

    public void setHourPrice(double hourPrice) {
        this.hourPrice = hourPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
