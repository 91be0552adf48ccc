/*
 * Holds one product's name, price, image, remark, company and link as plain strings, filled and
 * read through paired accessors.
 */
package com.melnoro.jiayibao.activity.insurance.hengguang;

/**
 * 非车险产品（/appindex/getProductList 的 rows）
 */
public class HengGuangInsureance {
    private String productName;
    /**
     * Kept as the text the server sends; nothing here parses it as a number.
     */
    private String price;
    private String imgUrl;
    private String remark;
    private String insuranceCompany;
    private String httpUrl;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Only remark is null-safe: unset, it reads as an empty string, so callers can show it
     * directly. Every other getter may return null.
     */
    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getInsuranceCompany() {
        return insuranceCompany;
    }

    public void setInsuranceCompany(String insuranceCompany) {
        this.insuranceCompany = insuranceCompany;
    }

    public String getHttpUrl() {
        return httpUrl;
    }

    public void setHttpUrl(String httpUrl) {
        this.httpUrl = httpUrl;
    }
}
