/*
 * Carries one suite's listing data as mutable fields, each with a getter and setter and nothing
 * more. The fields are text for name, introduction, content, category, seller and creation time,
 * an int flag and count, and two prices. No method links price, totalPrice and sellTotal, and
 * unset fields give null, 0 or 0.0.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;

public class OrderDetailSuitepoBean implements Serializable {

    private String introduction;
    private String categoryId;
    private String content;
    /**
     * The underscore is part of the property name derived from the accessors; the value stays
     * unparsed text.
     */
    private String createTime_DateFormat;
    private String id;
    /**
     * isNorm is an int, not a boolean, so its getter is getIsNorm, and any int is accepted, not
     * only 0 or 1.
     */
    private int isNorm;
    /**
     * price and totalPrice are stored independently; setting price to 20 and sellTotal to 3 leaves
     * totalPrice at 0.0 until it is set itself.
     */
    private double price;
    private int sellTotal;
    private String sellerId;
    private String suiteName;
    private double totalPrice;

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime_DateFormat() {
        return createTime_DateFormat;
    }

    public void setCreateTime_DateFormat(String createTime_DateFormat) {
        this.createTime_DateFormat = createTime_DateFormat;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsNorm() {
        return isNorm;
    }

    public void setIsNorm(int isNorm) {
        this.isNorm = isNorm;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getSellTotal() {
        return sellTotal;
    }

    public void setSellTotal(int sellTotal) {
        this.sellTotal = sellTotal;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getSuiteName() {
        return suiteName;
    }

    public void setSuiteName(String suiteName) {
        this.suiteName = suiteName;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
