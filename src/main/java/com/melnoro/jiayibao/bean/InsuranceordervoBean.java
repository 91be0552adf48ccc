/*
 * Gathers a user's name, phone and address with three image references: codePositiveImg,
 * codeNegativeImg and businessLicenseImg. All six fields are Strings that are set and returned
 * without validation. This class checks neither phone format nor whether an image is present.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;

public class InsuranceordervoBean implements Serializable {
    private String userName;
    private String userPhone;
    private String userAddress;
    /**
     * The image fields hold whatever String is set; nothing in this class loads, fetches or checks
     * an image.
     */
    private String codePositiveImg;
    private String codeNegativeImg;
    private String businessLicenseImg;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getCodePositiveImg() {
        return codePositiveImg;
    }

    public void setCodePositiveImg(String codePositiveImg) {
        this.codePositiveImg = codePositiveImg;
    }

    public String getCodeNegativeImg() {
        return codeNegativeImg;
    }

    public void setCodeNegativeImg(String codeNegativeImg) {
        this.codeNegativeImg = codeNegativeImg;
    }

    public String getBusinessLicenseImg() {
        return businessLicenseImg;
    }

    public void setBusinessLicenseImg(String businessLicenseImg) {
        this.businessLicenseImg = businessLicenseImg;
    }
}
