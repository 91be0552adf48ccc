/*
 * Holds one message with id, title, content, createTime, int status and type codes, and a select
 * flag, all as plain mutable fields.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;

public class MyMessageBean implements Serializable {
    private String id;
    private String title;
    private String content;
    private String createTime;
    /**
     * status and type are primitive ints that read 0 until set, and this class attaches no meaning
     * to their values.
     */
    private int status;
    private int type;
    /**
     * select is a separate boolean, false by default, kept alongside the message data; isSelect
     * gives it the JavaBeans boolean property name select.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
