/*
 * Holds name, money, isSpeciacil and content for one gift detail, all as Strings that are stored
 * and returned exactly as set.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;

public class GiftDetailBean implements Serializable {
    private String name;
    /**
     * Because money and isSpeciacil are Strings, any numeric or flag parsing falls to callers, and
     * null is a possible value.
     */
    private String money;
    private String isSpeciacil;
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getIsSpeciacil() {
        return isSpeciacil;
    }

    public void setIsSpeciacil(String isSpeciacil) {
        this.isSpeciacil = isSpeciacil;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
