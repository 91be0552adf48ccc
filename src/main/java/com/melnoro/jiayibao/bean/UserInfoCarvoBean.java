/*
 * Gathers one vehicle's profile in a single mutable object: record keys, registration and license
 * details, maintenance and insurance settings, mileage and several alert flags. Each field has its
 * own getter and setter that return or store the value unchanged, with no validation and no link
 * between fields, so setting one never updates another. Dates and times are kept as Strings, and
 * nothing here parses or compares them. It implements Serializable with no transient fields, so
 * every field, including licenseImage and urgentPhone, is written out when an instance is
 * serialized.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;

public class UserInfoCarvoBean implements Serializable{

	private String brandId; //品牌Id
    private String brandModelId;//品牌型号Id
    /**
     * insuranceScore is a double with no range check, and it reads 0.0 when unset.
     */
    private double insuranceScore;//保险分
    /**
     * nowmileagestr is independent of nowmileage: a caller that changes the float must also
     * refresh this String, or the displayed text and the number drift apart.
     */
    private String nowmileagestr;//剩余保养 控件显示用

    /**
     * Each notice flag is an int rather than a boolean, so the class accepts any integer and unset
     * flags read 0; the meaning of each value is left to the code that reads them.
     */
    private int startNotice;//发动机启动
    private int endNotice; //发动机自动熄火
    private int collisionNotice; //碰撞报警
    private int faultNotice; //故障报警
    private int trailerNotice ; //拖车报警
    /**
     * defaultcar is a plain int with no range check and defaults to 0.
     */
    private int defaultcar;
    /**
     * A float holds whole numbers exactly only up to 16,777,216; for example 16,777,217 is stored
     * as 16,777,216, and fractional mileages are rounded to the nearest float.
     */
    private float nowmileage;
    /**
     * maintainTime is a String while intervalTime below is an int day count, and nothing in this
     * class converts between them.
     */
    private String maintainTime;//保养时间(月份)
    /**
     * The start and end insurance times are unrelated Strings; nothing checks that the start comes
     * before the end or that either one is a valid date.
     */
    private String insuranceStartTime;//保险起始时间
    private String insuranceEndTime;//保险终止时间
    /**
     * Comparing intervalMileage with nowmileage widens the int to float, so 5000 becomes 5000.0f.
     */
    private int intervalMileage;//保养里程
    private int intervalTime;//保养间隔天数

    /**
     * shockNotice is declared apart from the other notice flags but follows the same rule: it is a
     * plain int and reads 0 when unset.
     */
    private int shockNotice;
    private String displacement;//排量
    private String engineType; //发动机类型
    private String useProperty;//使用性质
    private String address;//地址
    private String idCode;//注册号
    private String issuingTime;//发证日期
    private String registTime;//初次登记日
    private String brandModel;//型号
    private String type;//车辆类型
    private String owner;//车主

    /**
     * collisionValue is a float with no range check and is unrelated to collisionNotice, so
     * setting one leaves the other unchanged.
     */
    private float collisionValue;
    private String urgentPhone;
    private String reason;//停运原因
    private String obdCode;//车机编号
    private String plateNumber;//车牌号
    /**
     * id stays null until setId is called, because the class never generates one.
     */
    private String id;//car_info表主键id
    /**
     * status is a String here, so compare it with equals rather than ==, and expect null until it
     * is set.
     */
    private String status;//停运标识
    private String licenseImage;//行驶证照片URL

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandModelId() {
        return brandModelId;
    }

    public void setBrandModelId(String brandModelId) {
        this.brandModelId = brandModelId;
    }

    public double getInsuranceScore() {
        return insuranceScore;
    }

    public void setInsuranceScore(double insuranceScore) {
        this.insuranceScore = insuranceScore;
    }

    public String getNowmileagestr() {
        return nowmileagestr;
    }

    public void setNowmileagestr(String nowmileagestr) {
        this.nowmileagestr = nowmileagestr;
    }

    public int getStartNotice() {
        return startNotice;
    }

    public void setStartNotice(int startNotice) {
        this.startNotice = startNotice;
    }

    public int getEndNotice() {
        return endNotice;
    }

    public void setEndNotice(int endNotice) {
        this.endNotice = endNotice;
    }

    public int getCollisionNotice() {
        return collisionNotice;
    }

    public void setCollisionNotice(int collisionNotice) {
        this.collisionNotice = collisionNotice;
    }

    public int getFaultNotice() {
        return faultNotice;
    }

    public void setFaultNotice(int faultNotice) {
        this.faultNotice = faultNotice;
    }

    public int getTrailerNotice() {
        return trailerNotice;
    }

    public void setTrailerNotice(int trailerNotice) {
        this.trailerNotice = trailerNotice;
    }

    public int getDefaultcar() {
        return defaultcar;
    }

    public void setDefaultcar(int defaultcar) {
        this.defaultcar = defaultcar;
    }

    public float getNowmileage() {
        return nowmileage;
    }

    public void setNowmileage(float nowmileage) {
        this.nowmileage = nowmileage;
    }

    public String getMaintainTime() {
        return maintainTime;
    }

    public void setMaintainTime(String maintainTime) {
        this.maintainTime = maintainTime;
    }

    public String getInsuranceStartTime() {
        return insuranceStartTime;
    }

    /**
     * The parameter is named insuranceTime, but the value goes into insuranceStartTime; the end
     * time changes only through setInsuranceEndTime.
     */
    public void setInsuranceStartTime(String insuranceTime) {
        this.insuranceStartTime = insuranceTime;
    }

    public String getInsuranceEndTime() {
        return insuranceEndTime;
    }

    public void setInsuranceEndTime(String insuranceEndTime) {
        this.insuranceEndTime = insuranceEndTime;
    }

    public int getIntervalMileage() {
        return intervalMileage;
    }

    public void setIntervalMileage(int intervalMileage) {
        this.intervalMileage = intervalMileage;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public int getShockNotice() {
        return shockNotice;
    }

    public void setShockNotice(int shockNotice) {
        this.shockNotice = shockNotice;
    }

    public String getDisplacement() {
        return displacement;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public String getEngineType() {
        return engineType;
    }

    public void setEngineType(String engineType) {
        this.engineType = engineType;
    }

    public String getUseProperty() {
        return useProperty;
    }

    public void setUseProperty(String useProperty) {
        this.useProperty = useProperty;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIdCode() {
        return idCode;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public String getIssuingTime() {
        return issuingTime;
    }

    public void setIssuingTime(String issuingTime) {
        this.issuingTime = issuingTime;
    }

    public String getRegistTime() {
        return registTime;
    }

    public void setRegistTime(String registTime) {
        this.registTime = registTime;
    }

    public String getBrandModel() {
        return brandModel;
    }

    public void setBrandModel(String brandModel) {
        this.brandModel = brandModel;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public float getCollisionValue() {
        return collisionValue;
    }

    public void setCollisionValue(float collisionValue) {
        this.collisionValue = collisionValue;
    }

    public String getUrgentPhone() {
        return urgentPhone;
    }

    public void setUrgentPhone(String urgentPhone) {
        this.urgentPhone = urgentPhone;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getObdCode() {
        return obdCode;
    }

    public void setObdCode(String obdCode) {
        this.obdCode = obdCode;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLicenseImage() {
        return licenseImage;
    }

    public void setLicenseImage(String licenseImage) {
        this.licenseImage = licenseImage;
    }
}
