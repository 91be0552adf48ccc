/*
 * Models a node of a tree: each bean holds a nickname, an image url, an int hasbox and a list of
 * child beans of the same type, all behind plain getters and setters.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;
import java.util.List;

public class RelationshipSubBean implements Serializable {
    private String nickname;
    private String headimgurl;
    private int hasbox;
    /**
     * subList may be null or empty for a leaf, so recursive walks must check for null; the getter
     * returns the stored list itself, so changes to it show through the bean.
     */
    private List<RelationshipSubBean> subList;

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

    public int getHasbox() {
        return hasbox;
    }

    public void setHasbox(int hasbox) {
        this.hasbox = hasbox;
    }

    public List<RelationshipSubBean> getSubList() {
        return subList;
    }

    public void setSubList(List<RelationshipSubBean> subList) {
        this.subList = subList;
    }
}
