/*
 * A serializable data holder for one nearby-shop record, with a getter and setter pair for each
 * field and no other logic. Values go in only through the setters and come back unchanged from the
 * getters. Nothing is checked, converted or shared between fields. Until a setter runs, number
 * fields read as 0 and text fields as null.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape;
 * adding, removing or retyping a field changes it and makes older serialized copies fail to load.
 */
public class MainHomeNearbyShopBean implements Serializable {
    private String id;
    private String shopsImg;
    private int orderTotal;
    private String name;
    /**
     * The maintain, repairs, carWash, carBeauty and rescue values are stored as plain ints with no
     * range check, so any int a caller sets is kept as given.
     */
    private int maintain;
    private int repairs;
    private int carWash;
    private int carBeauty;
    private String address;
    /**
     * The opening and closing hours are kept as raw strings; nothing here parses or compares them,
     * so their format is whatever the setter received.
     */
    private String businessStarHours;
    private String businessEndHours;
    private int status;
    private int rescue;
    /**
     * An unset distance reads as 0.0, which this class cannot tell apart from a real distance of
     * zero.
     */
    private double dis;

    public String getBusinessStarHours() {
        return businessStarHours;
    }

    public void setBusinessStarHours(String businessStarHours) {
        this.businessStarHours = businessStarHours;
    }

    public String getBusinessEndHours() {
        return businessEndHours;
    }

    public void setBusinessEndHours(String businessEndHours) {
        this.businessEndHours = businessEndHours;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRescue() {
        return rescue;
    }

    public void setRescue(int rescue) {
        this.rescue = rescue;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopsImg() {
        return shopsImg;
    }

    public void setShopsImg(String shopsImg) {
        this.shopsImg = shopsImg;
    }

    public int getOrderTotal() {
        return orderTotal;
    }

    public void setOrderTotal(int orderTotal) {
        this.orderTotal = orderTotal;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMaintain() {
        return maintain;
    }

    public void setMaintain(int maintain) {
        this.maintain = maintain;
    }

    public int getRepairs() {
        return repairs;
    }

    public void setRepairs(int repairs) {
        this.repairs = repairs;
    }

    public int getCarWash() {
        return carWash;
    }

    public void setCarWash(int carWash) {
        this.carWash = carWash;
    }

    public int getCarBeauty() {
        return carBeauty;
    }

    public void setCarBeauty(int carBeauty) {
        this.carBeauty = carBeauty;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getDis() {
        return dis;
    }

    public void setDis(double dis) {
        this.dis = dis;
    }
}
