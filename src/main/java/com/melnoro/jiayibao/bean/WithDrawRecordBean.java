/*
 * Holds one record's amount, creation time, an int feilv and a status name, all set and read
 * through plain accessors.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;

public class WithDrawRecordBean implements Serializable {
    private String amount;
    private String createTime;
    /**
     * feilv is an int, so it can't hold fractions, while amount is text and needs parsing before
     * any arithmetic.
     */
    private int feilv;
    private String statusName;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getFeilv() {
        return feilv;
    }

    public void setFeilv(int feilv) {
        this.feilv = feilv;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }
}
