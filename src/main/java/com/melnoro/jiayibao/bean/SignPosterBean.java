/*
 * Holds a poster's name and image url as two serializable strings with plain accessors; both stay
 * null until set.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;

public class SignPosterBean implements Serializable {
    private String name;
    private String imgurl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
