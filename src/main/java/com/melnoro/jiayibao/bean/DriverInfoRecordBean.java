/*
 * Describes one trip record: start and end values, their locations, and mileAge and total, all as
 * Strings, plus a list of segTrackDataBean items. Every value stays in the form it was set. No
 * times or distances are parsed or checked against each other.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;
import java.util.List;

public class DriverInfoRecordBean implements Serializable {
    private String start;
    private String end;
    private String startLocation;
    private String endLocation;
    private String mileAge;
    private String total;
    /**
     * The list is stored by reference, and getSegTrackData hands back that same list; it is null
     * rather than empty until set.
     */
    private List<segTrackDataBean> segTrackData;

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getStartLocation() {
        return startLocation;
    }

    public void setStartLocation(String startLocation) {
        this.startLocation = startLocation;
    }

    public String getEndLocation() {
        return endLocation;
    }

    public void setEndLocation(String endLocation) {
        this.endLocation = endLocation;
    }

    public String getMileAge() {
        return mileAge;
    }

    public void setMileAge(String mileAge) {
        this.mileAge = mileAge;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<segTrackDataBean> getSegTrackData() {
        return segTrackData;
    }

    public void setSegTrackData(List<segTrackDataBean> segTrackData) {
        this.segTrackData = segTrackData;
    }
}
