/*
 * Holds one project's id, names, several price values, text content and introduction, an int
 * checknorm and a select flag, each behind a plain getter and setter. Nothing is computed or
 * checked, so every value is exactly what was last stored; primitive fields read 0, 0.0 or false
 * until set, strings read null.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;

public class ShopServiceProjectBean implements Serializable {
    private String id;
    private String name;
    private String suiteName;
    /**
     * price and hourPrice are doubles but oldPrice and money are strings, so two representations
     * of amounts coexist in one bean and comparing across them needs parsing.
     */
    private double price;
    private String oldPrice;
    private String money;
    private double hourPrice;
    private String content;
    private String introduction;
    /**
     * checknorm is an int with no constants here; like select below it changes only through its
     * setter, and it reads 0 when unset.
     */
    private int checknorm;
    private boolean select;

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

    public String getSuiteName() {
        return suiteName;
    }

    public void setSuiteName(String suiteName) {
        this.suiteName = suiteName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public double getHourPrice() {
        return hourPrice;
    }

    public void setHourPrice(double hourPrice) {
        this.hourPrice = hourPrice;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getChecknorm() {
        return checknorm;
    }

    public void setChecknorm(int checknorm) {
        this.checknorm = checknorm;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
