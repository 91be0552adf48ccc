/*
 * A serializable award record that stores its values through getter and setter pairs. It adds one
 * derived value, getCreateDateStr, which turns the createdStamp number into formatted text through
 * DateUtil. No other method reads or changes more than its own field, and nothing is checked on
 * set.
 */
package com.melnoro.jiayibao.bean;

import com.melnoro.jiayibao.util.DateUtil;

import java.io.Serializable;
import java.util.Date;

public class MyDriverAwardBean implements Serializable {
    /**
     * createdStamp is passed to new Date(long), which reads it as milliseconds since the epoch; a
     * value given in seconds would display as a date in January 1970.
     */
    private long createdStamp;
    private String id;
    private int ieEnter;
    private int isDelete;
    private long lastUpdatedStamp;
    private String phone;
    /**
     * remainReward and reward are independent ints; neither setter keeps one within or tied to the
     * other.
     */
    private int remainReward;
    private String remark;
    private int reward;
    private int rewardType;
    private int score;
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

    public int getIeEnter() {
        return ieEnter;
    }

    public void setIeEnter(int ieEnter) {
        this.ieEnter = ieEnter;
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

    public int getRemainReward() {
        return remainReward;
    }

    public void setRemainReward(int remainReward) {
        this.remainReward = remainReward;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Builds the text on each call from the current createdStamp using the pattern "yyyy-MM-dd
     * HH:mm:ss". An unset stamp of 0 formats as the epoch instant rather than failing.
     */
    public String getCreateDateStr() {
        return DateUtil.date2String(new Date(createdStamp), "yyyy-MM-dd HH:mm:ss");
    }
}
