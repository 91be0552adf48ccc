/*
 * Records one vehicle behavior event: an int type code, a start latitude and longitude as doubles
 * and a start time as a String, all with unchecked accessors.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;

public class VehicleBehaviorListBean implements Serializable {
    private int behaviorType;
    /**
     * Unset coordinates read 0.0, which is a valid position, so a zero point looks the same as a
     * missing one.
     */
    private double startLatitude;
    private double startLongitude;
    private String startTime;

    public double getStartLatitude() {
        return startLatitude;
    }

    public void setStartLatitude(double startLatitude) {
        this.startLatitude = startLatitude;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public double getStartLongitude() {
        return startLongitude;
    }

    public void setStartLongitude(double startLongitude) {
        this.startLongitude = startLongitude;
    }

    public int getBehaviorType() {
        return behaviorType;
    }

    public void setBehaviorType(int behaviorType) {
        this.behaviorType = behaviorType;
    }
}
