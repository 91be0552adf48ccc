/*
 * Holds one sign-in count record as plain mutable state: seven private fields, each read and
 * written through a matching getter and setter that pass the value through without any check or
 * conversion. Fields that are never set keep Java defaults, null for the three Strings and 0 for
 * the numbers.
 */
package com.melnoro.jiayibao.bean;

public class SignCountBean {
    private long createdStamp;
    private String id;
    /**
     * isDelete is an int rather than a boolean, so any integer value is stored and read back as
     * given.
     */
    private int isDelete;
    private long lastUpdatedStamp;
    private String phone;
    private int signDay;
    private String userId;

    public long getCreatedStamp() {
        return createdStamp;
    }

    public void setCreatedStamp(long createdStamp) {
        this.createdStamp = createdStamp;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public long getLastUpdatedStamp() {
        return lastUpdatedStamp;
    }

    public void setLastUpdatedStamp(long lastUpdatedStamp) {
        this.lastUpdatedStamp = lastUpdatedStamp;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSignDay() {
        return signDay;
    }

    public void setSignDay(int signDay) {
        this.signDay = signDay;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
