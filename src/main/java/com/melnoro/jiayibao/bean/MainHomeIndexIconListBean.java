/*
 * Describes one icon entry with an int httpUrl and String imgUrl, remark and title, each stored
 * and returned as given.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;

public class MainHomeIndexIconListBean implements Serializable {
    /**
     * httpUrl is a primitive int, so it reads 0 until set and cannot hold null.
     */
    private int httpUrl;
    private String imgUrl;
    private String remark;
    private String title;

    public int getHttpUrl() {
        return httpUrl;
    }

    public void setHttpUrl(int httpUrl) {
        this.httpUrl = httpUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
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
