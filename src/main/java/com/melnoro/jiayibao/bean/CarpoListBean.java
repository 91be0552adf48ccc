/*
 * Holds one vehicle entry as a flat set of mutable fields: plate, owner, model, city, licence
 * photo, insurance dates and order, mileage and fuel totals, status codes and a check flag. The
 * accessors only store and return values, and nothing is computed. Two fields,
 * license_plate_number and brand_model, each have two accessor pairs, one in snake_case and one in
 * camelCase. Both pairs read and write the same storage, so a value set through either name is
 * seen through both.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;

public class CarpoListBean implements Serializable {
    private String id;
    /**
     * license_plate_number is a separate field from plateNumber below. Setting one leaves the
     * other unchanged, so getPlateNumber does not see a value written through
     * setLicensePlateNumber.
     */
    private String license_plate_number;
    private String plateNumber;
    private String owner_name;
    private String brand_model;
    private String city_id;
    private String city_name;
    private String driving_license_photo;
    /**
     * insurance_expires_time is a long, while the start and end times below are Strings; this
     * class does no conversion between them.
     */
    private long insurance_expires_time;
    private String insuranceStartTime;
    private String insuranceEndTime;
    private String insuranceOrderId;
    private String nowmileagestr;
    private String obdCode;
    private String reason;
    private String remarks;
    private String isDel;
    /**
     * status, defaultcar and duration are primitive ints that read 0 until set, and this class
     * gives their values no meaning.
     */
    private int status;
    private int defaultcar;
    private int duration;
    /**
     * totalMileAge and totalFuelAge are kept as Strings, so any numeric parsing is left to
     * callers.
     */
    private String totalMileAge;
    private String totalFuelAge;
    /**
     * check defaults to false; isCheck uses the JavaBeans boolean getter form, so introspection
     * exposes it as the property named check.
     */
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLicense_plate_number() {
        return license_plate_number;
    }

    public void setLicense_plate_number(String license_plate_number) {
        this.license_plate_number = license_plate_number;
    }

    /**
     * This is an alias pair for license_plate_number: setLicensePlateNumber("A1") followed by
     * getLicense_plate_number() returns "A1", because both pairs touch one field. JavaBeans
     * introspection therefore sees two property names, licensePlateNumber and
     * license_plate_number.
     */
    public String getLicensePlateNumber() {
        return license_plate_number;
    }

    public void setLicensePlateNumber(String licensePlateNumber) {
        this.license_plate_number = licensePlateNumber;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public String getBrand_model() {
        return brand_model;
    }

    public void setBrand_model(String brand_model) {
        this.brand_model = brand_model;
    }

    /**
     * The same aliasing applies here: getBrandModel and getBrand_model return the same brand_model
     * value, and whichever setter runs last wins.
     */
    public String getBrandModel() {
        return brand_model;
    }

    public void setBrandModel(String brandModel) {
        this.brand_model = brandModel;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getDriving_license_photo() {
        return driving_license_photo;
    }

    public void setDriving_license_photo(String driving_license_photo) {
        this.driving_license_photo = driving_license_photo;
    }

    public long getInsurance_expires_time() {
        return insurance_expires_time;
    }

    public void setInsurance_expires_time(long insurance_expires_time) {
        this.insurance_expires_time = insurance_expires_time;
    }

    public String getInsuranceStartTime() {
        return insuranceStartTime;
    }

    public void setInsuranceStartTime(String insuranceStartTime) {
        this.insuranceStartTime = insuranceStartTime;
    }

    public String getInsuranceEndTime() {
        return insuranceEndTime;
    }

    public void setInsuranceEndTime(String insuranceEndTime) {
        this.insuranceEndTime = insuranceEndTime;
    }

    public String getInsuranceOrderId() {
        return insuranceOrderId;
    }

    public void setInsuranceOrderId(String insuranceOrderId) {
        this.insuranceOrderId = insuranceOrderId;
    }

    public String getNowmileagestr() {
        return nowmileagestr;
    }

    public void setNowmileagestr(String nowmileagestr) {
        this.nowmileagestr = nowmileagestr;
    }

    public String getObdCode() {
        return obdCode;
    }

    public void setObdCode(String obdCode) {
        this.obdCode = obdCode;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getIsDel() {
        return isDel;
    }

    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDefaultcar() {
        return defaultcar;
    }

    public void setDefaultcar(int defaultcar) {
        this.defaultcar = defaultcar;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getTotalMileAge() {
        return totalMileAge;
    }

    public void setTotalMileAge(String totalMileAge) {
        this.totalMileAge = totalMileAge;
    }

    public String getTotalFuelAge() {
        return totalFuelAge;
    }

    public void setTotalFuelAge(String totalFuelAge) {
        this.totalFuelAge = totalFuelAge;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
