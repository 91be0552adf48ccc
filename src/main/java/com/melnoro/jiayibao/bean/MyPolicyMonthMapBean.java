/*
 * Pairs an id String with a money String; both are stored and returned exactly as set, null
 * included.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;

public class MyPolicyMonthMapBean implements Serializable {
    private String id;
    private String money;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
