/*
 * Extends MyQuotationDetailBean with two more Strings, stage and statusName, each stored and
 * returned as given without parsing.
 */
package com.melnoro.jiayibao.bean;

public class MyPolicyListBean extends MyQuotationDetailBean {
    private String stage;
    private String statusName;

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }
}
