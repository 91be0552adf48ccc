/*
 * Plain serializable record of per-month driving figures tied to a plate number, with no logic
 * beyond storing and returning each field. Fuel, mileage, speed and consumption values are
 * doubles, and the brake, rapid-acceleration, rapid-deceleration and turn tallies are ints.
 * kmMonthFuel, totalTime and ower are strings, so any units or formatting come from whoever fills
 * the object.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;

public class BussinessManageCurrentDataBean implements Serializable {

    /**
     * Held as text although the other fuel figures are doubles, so callers must parse it before
     * doing arithmetic; it is null when never set.
     */
    private String kmMonthFuel;
    private String totalTime;
    /**
     * The primitive counters and measures read as 0 or 0.0 when nothing set them, which cannot be
     * told apart from a real zero.
     */
    private int brakeNum;
    private double monthFuel;
    private double monthFuelConsumption;
    private double monthMile;
    private double monthSpeed;
    private String ower;
    private String plateNumber;
    private int rapidAccNum;
    private int rapidDecNum;
    private int turnNum;

    public String getKmMonthFuel() {
        return kmMonthFuel;
    }

    public void setKmMonthFuel(String kmMonthFuel) {
        this.kmMonthFuel = kmMonthFuel;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public int getBrakeNum() {
        return brakeNum;
    }

    public void setBrakeNum(int brakeNum) {
        this.brakeNum = brakeNum;
    }

    public double getMonthFuel() {
        return monthFuel;
    }

    public void setMonthFuel(double monthFuel) {
        this.monthFuel = monthFuel;
    }

    public double getMonthFuelConsumption() {
        return monthFuelConsumption;
    }

    public void setMonthFuelConsumption(double monthFuelConsumption) {
        this.monthFuelConsumption = monthFuelConsumption;
    }

    public double getMonthMile() {
        return monthMile;
    }

    public void setMonthMile(double monthMile) {
        this.monthMile = monthMile;
    }

    public double getMonthSpeed() {
        return monthSpeed;
    }

    public void setMonthSpeed(double monthSpeed) {
        this.monthSpeed = monthSpeed;
    }

    public String getOwer() {
        return ower;
    }

    public void setOwer(String ower) {
        this.ower = ower;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public int getRapidAccNum() {
        return rapidAccNum;
    }

    public void setRapidAccNum(int rapidAccNum) {
        this.rapidAccNum = rapidAccNum;
    }

    public int getRapidDecNum() {
        return rapidDecNum;
    }

    public void setRapidDecNum(int rapidDecNum) {
        this.rapidDecNum = rapidDecNum;
    }

    public int getTurnNum() {
        return turnNum;
    }

    public void setTurnNum(int turnNum) {
        this.turnNum = turnNum;
    }
}
