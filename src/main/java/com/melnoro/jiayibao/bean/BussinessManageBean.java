/*
 * Carries one vehicle's record as plain mutable fields: ids, owner, plate, address, an int
 * accStatus and obdCode. Nothing is validated or derived, and each setter stores its argument as
 * given, null included.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;

public class BussinessManageBean implements Serializable {
    private String carId;
    private String userId;
    private String owner;
    private String plateNumber;
    private String address;
    /**
     * accStatus is a primitive int, so it reads 0 until set and cannot hold an absent value the
     * way the String fields can hold null.
     */
    private int accStatus;
    private String obdCode;

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getAccStatus() {
        return accStatus;
    }

    public void setAccStatus(int accStatus) {
        this.accStatus = accStatus;
    }

    public String getObdCode() {
        return obdCode;
    }

    public void setObdCode(String obdCode) {
        this.obdCode = obdCode;
    }
}
