/*
 * Holds one record with a double score, a remark, an int ieEnter and a createDateStr string, each
 * set and returned unchanged.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;

public class MyJiaCoinRecordBean implements Serializable {
    /**
     * score reads 0.0 until set and ieEnter reads 0 until set; this class interprets neither
     * value.
     */
    private double score;
    private String remark;
    private int ieEnter;
    private String createDateStr;

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getIeEnter() {
        return ieEnter;
    }

    public void setIeEnter(int ieEnter) {
        this.ieEnter = ieEnter;
    }

    public String getCreateDateStr() {
        return createDateStr;
    }

    public void setCreateDateStr(String createDateStr) {
        this.createDateStr = createDateStr;
    }
}
