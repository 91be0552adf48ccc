/*
 * Flat record of one product listing: name, combination text, image URLs, prices, stock, type,
 * operator, remarks, several int markers and two long stamps. Every accessor just stores or
 * returns its field, with no validation or conversion. Prices therefore stay as strings, and a
 * stock of -1 or a null name passes through untouched. GoodsDetailBean.GoodsInfoBean holds the
 * same fields plus fare, but nothing here converts between the two.
 */
package com.melnoro.jiayibao.bean;

/**
 * Unlike GoodsDetailBean.GoodsInfoBean, it does not implement Serializable, so it cannot be passed
 * where a Serializable is required, such as Intent.putExtra(String, Serializable).
 */
public class GoodsBean {

    /**
     * 商品bean
     */
    private String goodsName;
    private String goodsCombination;
    private String imageUrl;
    private String operator;
    private String id;
    /**
     * Both prices are strings. A value like "19.90" must be parsed before it is compared or added,
     * and "19.90" and "19.9" differ as text.
     */
    private String salesPrice;
    private int stock;
    private String bagImageUrl;
    private String operatorId;
    private String goodsTypeId;
    private String originalPrice;//原价
    private String shelvesType;
    private String remarks;
    private String goodsTypeName;//类型名称
    /**
     * These three markers are plain ints that default to 0; this class gives no meaning to any
     * particular value.
     */
    private int isDelete;
    private int isShelves;
    private int isRecommend;
    /**
     * Both stamps are longs stored as received; no unit or time-zone conversion happens here.
     */
    private long createdStamp;
    private long lastUpdatedStamp;

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public long getLastUpdatedStamp() {
        return lastUpdatedStamp;
    }

    public void setLastUpdatedStamp(long lastUpdatedStamp) {
        this.lastUpdatedStamp = lastUpdatedStamp;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getShelvesType() {
        return shelvesType;
    }

    public void setShelvesType(String shelvesType) {
        this.shelvesType = shelvesType;
    }

    public String getGoodsTypeName() {
        return goodsTypeName;
    }

    public void setGoodsTypeName(String goodsTypeName) {
        this.goodsTypeName = goodsTypeName;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getIsShelves() {
        return isShelves;
    }

    public void setIsShelves(int isShelves) {
        this.isShelves = isShelves;
    }

    public long getCreatedStamp() {
        return createdStamp;
    }

    public void setCreatedStamp(long createdStamp) {
        this.createdStamp = createdStamp;
    }

    public String getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(String salesPrice) {
        this.salesPrice = salesPrice;
    }

    public String getGoodsCombination() {
        return goodsCombination;
    }

    public void setGoodsCombination(String goodsCombination) {
        this.goodsCombination = goodsCombination;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getGoodsTypeId() {
        return goodsTypeId;
    }

    public void setGoodsTypeId(String goodsTypeId) {
        this.goodsTypeId = goodsTypeId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getBagImageUrl() {
        return bagImageUrl;
    }

    public void setBagImageUrl(String bagImageUrl) {
        this.bagImageUrl = bagImageUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
