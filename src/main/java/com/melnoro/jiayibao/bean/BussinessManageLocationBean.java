/*
 * Stores a vehicle id and plate with a latitude, longitude and direction, each set and read back
 * unchanged with no range checks.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;

public class BussinessManageLocationBean implements Serializable {
    private String id;
    private String plateNumber;
    /**
     * The coordinates are doubles that default to 0.0, so by value alone an unset position looks
     * the same as a real point at 0,0.
     */
    private double latitude;
    private double longitude;
    private float direction;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getDirection() {
        return direction;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }
}
