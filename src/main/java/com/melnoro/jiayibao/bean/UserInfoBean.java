/*
 * Carries one user's profile and account data: identity and login fields, balances and scores,
 * whether a pay password exists, real-name and bank details, and agent fields. Every field has a
 * plain getter and setter with no validation, so the bean holds exactly what was last stored. As a
 * Serializable object it can be persisted or passed between components whole, token and card
 * fields included.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;

public class UserInfoBean implements Serializable {
    private String id;
    /**
     * token is held as a plain String beside the other fields; nothing here clears or expires it.
     */
    private String token;
    private String phone;
    private String nickname;
    private String headimgurl;
    private String unionId;
    private String openid;
    private int hasBox;
    /**
     * remainTotal is a double here but a String in OrderPayCouponBean, so values of that name must
     * be converted when moved between the two.
     */
    private double remainTotal;
    /**
     * scoreTotal is an int while scoreFreeze is a String and insuranceScore a double, so code
     * mixing them must convert types, and the double can carry rounding error.
     */
    private int scoreTotal;
    private String scoreFreeze;
    private double insuranceScore;
    /**
     * havePayPass defaults to false, so a bean whose flag was never set reads as having no pay
     * password.
     */
    private boolean havePayPass;
    private String realName;
    private String idcard;
    private String openingBank;
    /**
     * bankcards is one String despite its plural name; this bean does no splitting or validation
     * of it.
     */
    private String bankcards;
    /**
     * agentId and agentName are set separately, and nothing ties the name to the id.
     */
    private String agentId;
    private String agentName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public int getHasBox() {
        return hasBox;
    }

    public void setHasBox(int hasBox) {
        this.hasBox = hasBox;
    }

    public double getRemainTotal() {
        return remainTotal;
    }

    public void setRemainTotal(double remainTotal) {
        this.remainTotal = remainTotal;
    }

    public int getScoreTotal() {
        return scoreTotal;
    }

    public void setScoreTotal(int scoreTotal) {
        this.scoreTotal = scoreTotal;
    }

    public String getScoreFreeze() {
        return scoreFreeze;
    }

    public void setScoreFreeze(String scoreFreeze) {
        this.scoreFreeze = scoreFreeze;
    }

    public double getInsuranceScore() {
        return insuranceScore;
    }

    public void setInsuranceScore(double insuranceScore) {
        this.insuranceScore = insuranceScore;
    }

    public boolean isHavePayPass() {
        return havePayPass;
    }

    public void setHavePayPass(boolean havePayPass) {
        this.havePayPass = havePayPass;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getOpeningBank() {
        return openingBank;
    }

    public void setOpeningBank(String openingBank) {
        this.openingBank = openingBank;
    }

    public String getBankcards() {
        return bankcards;
    }

    public void setBankcards(String bankcards) {
        this.bankcards = bankcards;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }
}
