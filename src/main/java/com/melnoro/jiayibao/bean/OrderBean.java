/*
 * Holds one goods order. The order and goods ids, orderNumber, goodsName, goodsImage, goodsNumber,
 * phone and remarks are Strings, and so is status. presentPrice is a double, userPayAmount a
 * float, isnoRunOrder an int and createdStamp a long. Every accessor stores or returns its field
 * unchanged, so nothing here relates price to the amount paid.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;

public class OrderBean implements Serializable {
    private String id;
    private String orderNumber;
    private String goodsId;
    private String goodsName;
    private String goodsImage;
    private String goodsNumber;
    private String phone;
    /**
     * presentPrice is a double while userPayAmount is a float, so comparing them widens the float
     * to a double. For example, 0.1f widens to 0.10000000149011612, which is not equal to 0.1.
     */
    private double presentPrice;
    private float userPayAmount;
    /**
     * status is a String here, unlike the int status in other beans of this package, so compare it
     * with equals rather than ==.
     */
    private String status;
    private int isnoRunOrder;
    private String remarks;
    /**
     * createdStamp is a primitive long that reads 0 until set.
     */
    private long createdStamp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public String getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(String goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public double getPresentPrice() {
        return presentPrice;
    }

    public void setPresentPrice(double presentPrice) {
        this.presentPrice = presentPrice;
    }

    public float getUserPayAmount() {
        return userPayAmount;
    }

    public void setUserPayAmount(float userPayAmount) {
        this.userPayAmount = userPayAmount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getIsnoRunOrder() {
        return isnoRunOrder;
    }

    public void setIsnoRunOrder(int isnoRunOrder) {
        this.isnoRunOrder = isnoRunOrder;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public long getCreatedStamp() {
        return createdStamp;
    }

    public void setCreatedStamp(long createdStamp) {
        this.createdStamp = createdStamp;
    }
}
