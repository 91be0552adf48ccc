/*
 * Static accessors for the current user's profile, stored as strings in the "UserInfo" preferences
 * through a new SPUtil on every call. A missing key reads as "", which the getters turn into their
 * defaults. Booleans and numbers are written as text and parsed back on read. logout wipes the
 * whole file, after which every getter returns its empty-value default.
 */
package com.melnoro.jiayibao.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class User {

    /**
     * Stored with String.valueOf, so a boolean becomes "true" or "false".
     */
    private static void setValue(Context context, String key, Object obj) {
        SPUtil.getInstance(context, "UserInfo").putValue(key, obj);
    }

    private static String getValue(Context context, String key) {
        return SPUtil.getInstance(context, "UserInfo").getValue(key);
    }

    /**
     * Boolean.valueOf is true only for "true", ignoring case, so an unset state ("") means logged
     * out.
     */
    public static boolean isLogin(Context context) {
        return Boolean.valueOf(getValue(context, "UserLoginState"));
    }
    private static final String UserInfo = "UserInfo";
    private static final String UserLoginState = "UserLoginState";//用户是否登录
    private static final String UserId = "UserId";//用户ID
    private static final String ShopId = "ShopId";//店铺ID
    private static final String UserName = "UserName";//用户名字
    private static final String Account = "Account";//用户账户
    private static final String Mobile = "Mobile";//用户手机号
    private static final String QQ = "QQ";//用户QQ
    private static final String WeXin = "WeXin";
    private static final String Logo = "Logo";//用户logo
    private static final String isBind = "isBind";
    private static final String shopLevel = "shopLevel";
    private static final String Status = "status";//用户是否实名认证
    private static final String HaveMicroShop = "HaveMicroShop";//用户店铺功能是否开通
    private static final String UserSignatoure = "UserSignature";

    /**
     * An empty id is reported as "0".
     */
    public static String getUserId(Context context) {
        return getValue(context, User.UserId).equals("") ? "0" : getValue(context, User.UserId);
    }

    /**
     * An empty shop id falls back to the fixed id "14441".
     */
    public static String getShopId(Context context) {
        return getValue(context, User.ShopId).equals("") ? "14441" : getValue(context, User.ShopId);
    }

    public static String getUserName(Context context) {
        return getValue(context, User.UserName);
    }

    public static String getUserMobile(Context context) {
        return getValue(context, User.Mobile);
    }

    public static String getUserWeixin(Context context) {
        return getValue(context, User.WeXin);
    }

    public static void setUserWeixin(Context context, String weixin){
        setValue(context, User.WeXin, weixin);
    }
    public static String getUserLogo(Context context) {
        return getValue(context, User.Logo);
    }

    public static void setBind(Context context, boolean isBound) {
        setValue(context, User.isBind, isBound);
    }

    /**
     * "" means the key was never set, so defValue is returned; otherwise the stored text is
     * parsed.
     */
    public static boolean getIsBind(Context context, boolean defValue) {
        String value = getValue(context, User.isBind);
        return value.equals("") ? defValue : Boolean.valueOf(value);
    }

    /**
     * @return 用户状态审核
     */
    public static String getUserStatus(Context context) {
        return getValue(context, User.Status);
    }

    public static int getUserShopLevel(Context context) {
        if (getValue(context, User.shopLevel).equals(""))
            return 0;
        // Integer.parseInt throws NumberFormatException if the stored text isn't a whole number.
        return Integer.parseInt(getValue(context, User.shopLevel));
    }

    public static boolean getMeberShop(Context context) {
        return Boolean.valueOf(getValue(context, User.HaveMicroShop));
    }

    public static String getUserSignature(Context context) {
        return getValue(context, User.UserSignatoure);
    }

    /**
     * Signs the user out of the analytics profile, then clears the whole UserInfo file, so
     * getUserId returns "0" and isLogin returns false afterwards.
     */
    public static void logout(Context context) {
        MobclickAgent.onProfileSignOff();
        User.setValue(context, User.UserId, "");
        SPUtil.getInstance(context, UserInfo).clearAll();
    }
}
