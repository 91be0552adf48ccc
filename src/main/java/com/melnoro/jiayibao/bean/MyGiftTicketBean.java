/*
 * A serializable gift-ticket record made only of getter and setter pairs. There is no derived
 * value, validation or shared state, and each getter returns exactly what its setter stored.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;

public class MyGiftTicketBean implements Serializable {
    /**
     * amount, numberlimit and workhour are stored as ints with no range check, so negative values
     * are kept as given.
     */
    private int amount;
    /**
     * endDate is stored as raw text and never parsed here, so any date comparison must be done by
     * the caller on whatever format it holds.
     */
    private String endDate;
    private int numberlimit;
    private String name;
    private String serviceItemId;
    /**
     * remainTotal is a String although the other counts are ints, so callers must parse it and
     * handle null or non-numeric text themselves.
     */
    private String remainTotal;
    private String categoryId;
    private int workhour;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getNumberlimit() {
        return numberlimit;
    }

    public void setNumberlimit(int numberlimit) {
        this.numberlimit = numberlimit;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getServiceItemId() {
        return serviceItemId;
    }

    public void setServiceItemId(String serviceItemId) {
        this.serviceItemId = serviceItemId;
    }

    public String getRemainTotal() {
        return remainTotal;
    }

    public void setRemainTotal(String remainTotal) {
        this.remainTotal = remainTotal;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public int getWorkhour() {
        return workhour;
    }

    public void setWorkhour(int workhour) {
        this.workhour = workhour;
    }
}
