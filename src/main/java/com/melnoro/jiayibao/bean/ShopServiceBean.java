/*
 * Describes one service item with an id, goods name, service-name string, current and original
 * prices and remarks, plus a select flag; both prices are strings.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;

public class ShopServiceBean implements Serializable {
    private String id;
    private String goodsName;
    private String serviceNameStr;
    /**
     * presentPrice and originalPrice are text, so comparing or summing them needs parsing, and
     * parsing a null or non-numeric value throws.
     */
    private String presentPrice;
    private String originalPrice;
    private String remarks;
    /**
     * select starts false and changes only through setSelect.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getServiceNameStr() {
        return serviceNameStr;
    }

    public void setServiceNameStr(String serviceNameStr) {
        this.serviceNameStr = serviceNameStr;
    }

    public String getPresentPrice() {
        return presentPrice;
    }

    public void setPresentPrice(String presentPrice) {
        this.presentPrice = presentPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
