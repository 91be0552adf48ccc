/*
 * Describes one gift bag by id, name, money amount and introduction text, each field set and read
 * back unchanged.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;

public class GiftBagBean implements Serializable {
    private String id;
    private String name;
    /**
     * money is a double here, while GiftDetailBean keeps its money as a String, so moving a value
     * between them needs explicit conversion.
     */
    private double money;
    private String introduction;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
