/*
 * Pairs a free-text content string with an int type code; both are stored and returned as given,
 * and type reads 0 until set.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;

public class ComplaintAndFeedBackBean implements Serializable {
    private String content;
    private int type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
