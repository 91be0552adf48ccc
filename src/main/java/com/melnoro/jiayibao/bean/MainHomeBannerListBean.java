/*
 * Describes one banner entry with id, imgUrl, httpUrl, remark and title, all Strings that are
 * stored and returned as given.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;

public class MainHomeBannerListBean implements Serializable {
    private String id;
    /**
     * imgUrl is only held as text and is not fetched or validated here.
     */
    private String imgUrl;
    /**
     * httpUrl is a String here but an int in MainHomeIndexIconListBean, so the two types' httpUrl
     * accessors cannot be swapped for each other.
     */
    private String httpUrl;
    private String remark;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getHttpUrl() {
        return httpUrl;
    }

    public void setHttpUrl(String httpUrl) {
        this.httpUrl = httpUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
