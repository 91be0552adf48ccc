/*
 * Holds one stage entry: id, stage, stageTotal, money and repaymentDate as Strings, plus int
 * status, BOCDay and BOCMoney values. The accessors only copy values in and out.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;

public class MyPolicyStageListBean implements Serializable {
    private String id;
    /**
     * stage and stageTotal are Strings, so comparing them as numbers needs parsing first; compared
     * as text, "10" sorts before "9".
     */
    private String stage;
    private String stageTotal;
    private String money;
    private String repaymentDate;
    private int status;
    /**
     * BOCDay and BOCMoney keep their capitalised names in getBOCDay and getBOCMoney, and as
     * primitive ints they read 0 until set.
     */
    private int BOCDay;
    private int BOCMoney;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getStageTotal() {
        return stageTotal;
    }

    public void setStageTotal(String stageTotal) {
        this.stageTotal = stageTotal;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRepaymentDate() {
        return repaymentDate;
    }

    public void setRepaymentDate(String repaymentDate) {
        this.repaymentDate = repaymentDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getBOCDay() {
        return BOCDay;
    }

    public void setBOCDay(int BOCDay) {
        this.BOCDay = BOCDay;
    }

    public int getBOCMoney() {
        return BOCMoney;
    }

    public void setBOCMoney(int BOCMoney) {
        this.BOCMoney = BOCMoney;
    }
}
