/*
 * Holds one insurance data record: user and car ids, several String fields for license, insurance
 * and person images, and two int type codes. Each field has a plain getter and setter with no
 * check, and Serializable lets instances pass through Java object serialization.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;

public class XiaoJiaInsuranceLastDataBean implements Serializable{
    private String businessLicense;
    private String carId;
    private String drivingInsurance;
    /**
     * The Negative and Positive image fields are independent Strings, so setting one leaves the
     * other unchanged, and a caller filling both must call both setters.
     */
    private String insurePeopleNegativeImg;
    private String insurePeoplePositiveImg;
    /**
     * insurePeopleType and type are separate ints that both default to 0, and setType does not
     * touch insurePeopleType.
     */
    private int insurePeopleType;
    private int type;
    private String userId;

    public String getBusinessLicense() {
        return businessLicense;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getDrivingInsurance() {
        return drivingInsurance;
    }

    public void setDrivingInsurance(String drivingInsurance) {
        this.drivingInsurance = drivingInsurance;
    }

    public String getInsurePeopleNegativeImg() {
        return insurePeopleNegativeImg;
    }

    public void setInsurePeopleNegativeImg(String insurePeopleNegativeImg) {
        this.insurePeopleNegativeImg = insurePeopleNegativeImg;
    }

    public String getInsurePeoplePositiveImg() {
        return insurePeoplePositiveImg;
    }

    public void setInsurePeoplePositiveImg(String insurePeoplePositiveImg) {
        this.insurePeoplePositiveImg = insurePeoplePositiveImg;
    }

    public int getInsurePeopleType() {
        return insurePeopleType;
    }

    public void setInsurePeopleType(int insurePeopleType) {
        this.insurePeopleType = insurePeopleType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
