// Stand-in for the bank-card OCR library (not served): BankInfo, the members the app calls.
package cn.com.bluemoon.cardocr.lib.bean;

import java.io.Serializable;

public class BankInfo implements Serializable {
    private final String cardNumber;
    private final String bankName;

    public BankInfo(String cardNumber, String bankName) {
        this.cardNumber = cardNumber;
        this.bankName = bankName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getBankName() {
        return bankName;
    }
}
