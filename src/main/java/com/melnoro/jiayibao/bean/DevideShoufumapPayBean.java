/*
 * Serializable carrier for five double amounts: businessAmount, forceAmounts,
 * vehicleAndVesselTaxs, obdamountTotal and shoufu. Each setter stores its argument and each getter
 * returns it. shoufu is not derived from the other four here, so keeping it consistent with them
 * is up to the code that fills the object.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;

public class DevideShoufumapPayBean implements Serializable {
    private double businessAmount;
    private double forceAmounts;
    private double vehicleAndVesselTaxs;
    private double obdamountTotal;
    private double shoufu;

    public double getBusinessAmount() {
        return businessAmount;
    }

    public void setBusinessAmount(double businessAmount) {
        this.businessAmount = businessAmount;
    }

    public double getForceAmounts() {
        return forceAmounts;
    }

    public void setForceAmounts(double forceAmounts) {
        this.forceAmounts = forceAmounts;
    }

    public double getVehicleAndVesselTaxs() {
        return vehicleAndVesselTaxs;
    }

    public void setVehicleAndVesselTaxs(double vehicleAndVesselTaxs) {
        this.vehicleAndVesselTaxs = vehicleAndVesselTaxs;
    }

    public double getObdamountTotal() {
        return obdamountTotal;
    }

    public void setObdamountTotal(double obdamountTotal) {
        this.obdamountTotal = obdamountTotal;
    }

    public double getShoufu() {
        return shoufu;
    }

    public void setShoufu(double shoufu) {
        this.shoufu = shoufu;
    }
}
