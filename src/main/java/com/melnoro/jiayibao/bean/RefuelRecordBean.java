/*
 * Holds two text values, gameUserId and cardnum, behind plain accessors with no checks; each reads
 * null until set.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;

public class RefuelRecordBean implements Serializable {
    private String gameUserId;
    private String cardnum;

    public String getGameUserId() {
        return gameUserId;
    }

    public void setGameUserId(String gameUserId) {
        this.gameUserId = gameUserId;
    }

    public String getCardnum() {
        return cardnum;
    }

    public void setCardnum(String cardnum) {
        this.cardnum = cardnum;
    }
}
