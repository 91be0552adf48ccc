/*
 * Holds a seller's name, a position as two string coordinates and an integer status, each read and
 * written through a plain getter and setter pair, and is Serializable.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;

public class OrderDetailSellerpoBean implements Serializable {
    private String name;
    /**
     * Latitude and longitude are kept as text, so callers needing numbers must parse them, and a
     * missing value stays null.
     */
    private String lat;
    private String lng;
    private int status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
