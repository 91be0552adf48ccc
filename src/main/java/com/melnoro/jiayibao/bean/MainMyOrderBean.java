/*
 * Holds one order as flat mutable fields: ids for the order, seller and suite, their names, a
 * position as lat and lng, orderType and status codes with a statusName text, an amount and a
 * createTime. Nothing is derived. statusName is stored separately from status, so setting one
 * never updates the other.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;

public class MainMyOrderBean implements Serializable {
    private String id;
    private String sellerId;
    private String suiteId;
    private String sellerName;
    private String suiteName;
    /**
     * lat and lng are Strings, so callers must parse them before any map or distance use; a null
     * or non-numeric value passes through untouched.
     */
    private String lat;
    private String lng;
    /**
     * orderType and status are primitive ints that read 0 until set.
     */
    private int orderType;
    private int status;
    private String statusName;
    /**
     * amount and createTime are also kept as text, with no currency or date handling in this
     * class.
     */
    private String amount;
    private String createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getSuiteName() {
        return suiteName;
    }

    public void setSuiteName(String suiteName) {
        this.suiteName = suiteName;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
