/*
 * A serializable merchant record whose getters mostly return stored fields, plus two kinds of
 * derived values. Two methods turn the text coordinates into doubles and fall back to 0 on bad
 * input. Five int getters give 1 or 0 depending on whether a fixed word appears in the advantage
 * string. Those five values have no fields or setters, so the only way to change them is
 * setAdvantage.
 */
package com.melnoro.jiayibao.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class MerchantBean implements Serializable {
    private String address;
    private String advantage;
    /**
     * Latitude and longitude are stored as text; callers that need numbers should use
     * getLatitudeSafe and getLongitudeSafe.
     */
    private String latitude;
    private double dis;
    private String merchantEndTime;
    private String phone;
    private String businessPoster;
    private String name;
    private String logo;
    private String id;
    private int lifeManageFlag;
    private String businessType;
    private String merchantStartTime;
    private String longitude;
    private int status;

    public int getLifeManageFlag() {
        return lifeManageFlag;
    }

    public void setLifeManageFlag(int lifeManageFlag) {
        this.lifeManageFlag = lifeManageFlag;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAdvantage() {
        return advantage;
    }

    public void setAdvantage(String advantage) {
        this.advantage = advantage;
    }

    public String getLatitude() {
        return latitude;
    }

    /**
     * A null latitude makes parseDouble throw NullPointerException and non-numeric text throws
     * NumberFormatException; both are caught and 0 is returned, so "31.23" gives 31.23 while "abc"
     * or null gives 0.0, which callers cannot tell apart from a real zero coordinate.
     */
    public double getLatitudeSafe() {
        try {
            return Double.parseDouble(latitude);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Uses the same parse-or-0 rule as getLatitudeSafe, applied to the longitude string.
     */
    public double getLongitudeSafe() {
        try {
            return Double.parseDouble(longitude);
        } catch (Exception e) {
            return 0;
        }
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public double getDis() {
        return dis;
    }

    public void setDis(double dis) {
        this.dis = dis;
    }

    public String getMerchantEndTime() {
        return merchantEndTime;
    }

    public void setMerchantEndTime(String merchantEndTime) {
        this.merchantEndTime = merchantEndTime;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBusinessPoster() {
        return businessPoster;
    }

    public void setBusinessPoster(String businessPoster) {
        this.businessPoster = businessPoster;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getMerchantStartTime() {
        return merchantStartTime;
    }

    public void setMerchantStartTime(String merchantStartTime) {
        this.merchantStartTime = merchantStartTime;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * The match is a case-sensitive substring search, so an advantage of "maintain,carWash" gives
     * 1, "Maintain" gives 0, and any longer word that contains "maintain" also gives 1; a null or
     * empty advantage returns 0 before contains is called, which avoids a NullPointerException.
     */
    public int getMaintain() {
        if (TextUtils.isEmpty(advantage)) {
            return 0;
        }

        return advantage.contains("maintain") ? 1 : 0;
    }

    /**
     * Uses the same substring rule as getMaintain, with the word "carBeauty".
     */
    public int getCarBeauty() {
        if (TextUtils.isEmpty(advantage)) {
            return 0;
        }

        return advantage.contains("carBeauty") ? 1 : 0;
    }

    /**
     * Uses the same substring rule, with the word "repairs".
     */
    public int getRepairs() {
        if (TextUtils.isEmpty(advantage)) {
            return 0;
        }

        return advantage.contains("repairs") ? 1 : 0;
    }

    /**
     * Uses the same substring rule, with the word "rescue".
     */
    public int getRescue() {
        if (TextUtils.isEmpty(advantage)) {
            return 0;
        }

        return advantage.contains("rescue") ? 1 : 0;
    }

    /**
     * Uses the same substring rule, with the word "carWash"; each of these five getters checks its
     * own word independently, so several can return 1 at once.
     */
    public int getCarWash() {
        if (TextUtils.isEmpty(advantage)) {
            return 0;
        }

        return advantage.contains("carWash") ? 1 : 0;
    }
}
