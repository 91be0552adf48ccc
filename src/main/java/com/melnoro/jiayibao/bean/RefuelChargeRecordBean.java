/*
 * Extends SinopecOrderVoBean with a createTime string, so each record carries every inherited
 * field plus that creation-time text.
 */
package com.melnoro.jiayibao.bean;

public class RefuelChargeRecordBean extends SinopecOrderVoBean {
    private String createTime;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
