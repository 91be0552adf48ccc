/*
 * Holds one comment: the author's nickname and image url, the text, its creation time, and images
 * given both as three single fields and as a list. It is a Serializable holder with no logic.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopCommentBean implements Serializable {
    private String nickname;
    private String headimgurl;
    private String content;
    private String createTime;
    /**
     * img1 to img3 and imgs are filled independently; nothing here builds the list from the three
     * fields or keeps them consistent, so a reader must pick one source.
     */
    private String img1;
    private String img2;
    private String img3;
    /**
     * Declared as ArrayList rather than List, so a setter caller must supply that concrete class,
     * and the getter hands back the stored list itself.
     */
    private ArrayList<String> imgs;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getImg1() {
        return img1;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }

    public String getImg2() {
        return img2;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public String getImg3() {
        return img3;
    }

    public void setImg3(String img3) {
        this.img3 = img3;
    }

    public ArrayList<String> getImgs() {
        return imgs;
    }

    public void setImgs(ArrayList<String> imgs) {
        this.imgs = imgs;
    }
}
