/*
 * Extends WithDrawRecordBean with its own id, bankName and bankCard fields, each set and returned
 * unchanged. Its other members come from the parent class.
 */
package com.melnoro.jiayibao.bean;

public class CashRecordBean extends WithDrawRecordBean {
    private String id;
    private String bankName;
    private String bankCard;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }
}
