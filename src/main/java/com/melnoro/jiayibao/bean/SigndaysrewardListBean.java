/*
 * Pairs an int day count with an int status for one sign-in reward entry; both default to 0, and
 * Serializable lets instances pass through Java object serialization.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;

public class SigndaysrewardListBean implements Serializable{
    private int signrewarddays;
    private int signrewardstatus;

    public int getSignrewarddays() {
        return signrewarddays;
    }

    public void setSignrewarddays(int signrewarddays) {
        this.signrewarddays = signrewarddays;
    }

    public int getSignrewardstatus() {
        return signrewardstatus;
    }

    public void setSignrewardstatus(int signrewardstatus) {
        this.signrewardstatus = signrewardstatus;
    }
}
