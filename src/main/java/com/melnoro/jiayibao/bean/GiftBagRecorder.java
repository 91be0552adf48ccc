/*
 * Stores an int businessType, a goodsName and a long createdStamp, each set and returned without
 * checks or conversion.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;

/**
 * A row of the gift-bag transfer records.
 */
public class GiftBagRecorder implements Serializable {
    private int businessType;
    private String goodsName;
    /**
     * createdStamp is a primitive long that reads 0 until set, and this class applies no time unit
     * or conversion to it.
     */
    private long createdStamp;

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public long getCreatedStamp() {
        return createdStamp;
    }

    public void setCreatedStamp(long createdStamp) {
        this.createdStamp = createdStamp;
    }
}
