/*
 * Holds three double amounts, each with a plain getter and setter that store values unchecked, and
 * unset amounts read 0.0. It does not implement Serializable, so Java object serialization rejects
 * it.
 */
package com.melnoro.jiayibao.bean;

public class UserBalance {

    private double balance;          //累计奖惩
    private double boxDriveReward;  //累计京币
    private double jybBalance;       //剩余燃油余额

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getBoxDriveReward() {
        return boxDriveReward;
    }

    public void setBoxDriveReward(double boxDriveReward) {
        this.boxDriveReward = boxDriveReward;
    }

    public double getJybBalance() {
        return jybBalance;
    }

    public void setJybBalance(double jybBalance) {
        this.jybBalance = jybBalance;
    }

}
