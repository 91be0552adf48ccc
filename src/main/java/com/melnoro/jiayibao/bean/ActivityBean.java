/*
 * Serializable data holder for one product activity: identifiers and names, an image, an activity
 * price and an original price, two deduction ratios and three timestamps. Each field has a plain
 * getter and setter with no checks, so any value, null strings included, is stored and returned
 * unchanged. Being Serializable, it can be passed whole between components, for example as an
 * Intent extra.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;

public class ActivityBean implements Serializable {
    private String productId;
    private String activityName;
    private String goodsName;
    private String imageUrl;
    /**
     * A float, while originalPrice is a double; both are returned exactly as set.
     */
    private float activityPrice;
    private double originalPrice;
    /**
     * The two ratios are floats with no range enforced here; callers decide how to apply them.
     */
    private float jybDeductionRatio;
    private float balanceDeductionRatio;
    /**
     * startTime, endTime and nowTime are longs set straight from the data; this class neither
     * compares them nor derives a state from them.
     */
    private long startTime;
    private long endTime;
    private long nowTime;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public float getActivityPrice() {
        return activityPrice;
    }

    public void setActivityPrice(float activityPrice) {
        this.activityPrice = activityPrice;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public float getJybDeductionRatio() {
        return jybDeductionRatio;
    }

    public void setJybDeductionRatio(float jybDeductionRatio) {
        this.jybDeductionRatio = jybDeductionRatio;
    }

    public float getBalanceDeductionRatio() {
        return balanceDeductionRatio;
    }

    public void setBalanceDeductionRatio(float balanceDeductionRatio) {
        this.balanceDeductionRatio = balanceDeductionRatio;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getNowTime() {
        return nowTime;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }
}
