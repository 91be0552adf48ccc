/*
 * Holds share content: a title, two description fields, two link fields and two image fields, all
 * strings with plain getters and setters, and is Serializable.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;

public class shareDataBean implements Serializable {
    private String title;
    /**
     * desc and description, link and url, and pic and imgUrl are independent fields; nothing here
     * falls back from one to the other, so a reader must check both of each pair.
     */
    private String desc;
    private String description;
    private String link;
    private String url;
    private String pic;
    private String imgUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
