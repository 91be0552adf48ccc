/*
 * Reads and writes the logged-in user's record in one SPUtil store named "UserInfo". Every getter
 * and setter goes through get and set, so values sit under plain text keys: some are named by the
 * constants below, and some (UserId, Mobile, UserName, Logo, UserLoginState) are written inline to
 * match what User reads. setUserInfo fills the store at login. The server calls take the
 * application context from MyApplication and send the stored user id, and refreshUserBalance also
 * caches its reply in the static userBalance that getUserBalance returns.
 */
package com.melnoro.jiayibao.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.melnoro.jiayibao.base.Constants;
import com.melnoro.jiayibao.base.MyApplication;
import com.melnoro.jiayibao.bean.CarpoListBean;
import com.melnoro.jiayibao.bean.UserBalance;
import com.melnoro.jiayibao.bean.UserInfoBean;
import com.melnoro.jiayibao.bean.UserInfoCarvoBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.listener.CallBack;

/**
 * The logged-in user, kept in the "UserInfo" preferences that User reads (isLogin, getUserId,
 * getUserName, getUserMobile, getUserLogo and logout come from User), plus the user's car, WeChat
 * ids, wallet flags and the last balance fetched.
 */
public class UserUtil extends User {
    /**
     * These values are the stored key names themselves, so changing one leaves data already saved
     * under the old name unread.
     */
    private static final String UserInfoJson = "UserInfoJson";
    private static final String Token = "Token";
    private static final String CarId = "CarId";
    private static final String CarNumber = "CarNumber";
    private static final String CarStatus = "CarStatus";
    private static final String ObdCode = "ObdCode";
    private static final String UnionId = "UnionId";
    private static final String OpenId = "OpenId";
    private static final String WXHeaderImg = "WXHeaderImg";
    private static final String WXNickName = "WXNickName";
    private static final String PayPass = "PayPass";
    private static final String RemainTotal = "RemainTotal";
    private static final String RecommendUserId = "RecommendUserId";
    private static final String RecommendUserPhone = "RecommendUserPhone";

    /**
     * Process-wide cache of the last successful balance; it lives only in memory and starts as a
     * default UserBalance.
     */
    private static UserBalance userBalance = new UserBalance();

    private static SPUtil sp(Context context) {
        return SPUtil.getInstance(context, "UserInfo");
    }

    private static String get(Context context, String key) {
        return sp(context).getValue(key);
    }

    private static void set(Context context, String key, Object value) {
        // A null value is stored as empty text. The parsing getters below turn empty text into -1,
        // 0 or false.
        sp(context).putValue(key, value == null ? "" : value);
    }

    /**
     * Stores a logged-in user; carvo, when given, becomes the current car.
     */
    public static void setUserInfo(Context context, UserInfoBean user, UserInfoCarvoBean carvo) {
        set(context, UserInfoJson, JSON.toJSONString(user));
        set(context, "UserLoginState", true);
        set(context, "UserId", user.getId());
        set(context, Token, user.getToken());
        set(context, "Mobile", user.getPhone());
        set(context, "UserName", user.getNickname());
        set(context, "Logo", user.getHeadimgurl());
        set(context, UnionId, user.getUnionId());
        set(context, PayPass, user.isHavePayPass());
        set(context, RemainTotal, user.getRemainTotal());
        // Without a carvo the stored car keys are left untouched.
        if (carvo != null) {
            setCar(context, carvo.getId(), carvo.getPlateNumber(), carvo.getStatus(), carvo.getObdCode());
        }
    }

    /**
     * The stored user, or an empty one when nobody is logged in.
     */
    public static UserInfoBean getUserInfo(Context context) {
        // fastjson gives null for empty text, and that case becomes a blank bean, so callers need
        // no null check.
        UserInfoBean user = JSON.parseObject(get(context, UserInfoJson), UserInfoBean.class);
        return user == null ? new UserInfoBean() : user;
    }

    /**
     * Records the WeChat union id just bound on the stored user.
     */
    public static void refreshUserInfoWithUnionId(String unionId) {
        Context context = MyApplication.getAppLication();
        // When nobody is logged in, this writes a blank user that holds only the union id.
        UserInfoBean user = getUserInfo(context);
        user.setUnionId(unionId);
        set(context, UserInfoJson, JSON.toJSONString(user));
        // The union id is kept both inside the saved JSON and under its own key, and this keeps
        // the two copies equal.
        setUnionId(context, unionId);
    }

    public static void settUserId(Context context, String userId) {
        set(context, "UserId", userId);
    }

    public static String getToken(Context context) {
        return get(context, Token);
    }

    public static void setUserMobile(Context context, String mobile) {
        set(context, "Mobile", mobile);
    }

    public static void setUserName(Context context, String name) {
        set(context, "UserName", name);
    }

    public static String getCarId(Context context) {
        return get(context, CarId);
    }

    public static void setCarId(Context context, String carId) {
        set(context, CarId, carId);
    }

    /**
     * Stores the user's current car.
     */
    public static void setCar(Context context, CarpoListBean car) {
        // CarpoListBean names its plate field differently from UserInfoCarvoBean, and both go
        // through the same private setCar.
        setCar(context, car.getId(), car.getLicense_plate_number(), car.getStatus(), car.getObdCode());
    }

    /**
     * All four car keys are written together, so id, plate, status and OBD code are replaced as a
     * set.
     */
    private static void setCar(Context context, String id, String plateNumber, Object status, String obdCode) {
        set(context, CarId, id);
        set(context, CarNumber, plateNumber);
        set(context, CarStatus, status);
        set(context, ObdCode, obdCode);
    }

    public static String getCarNumber(Context context) {
        return get(context, CarNumber);
    }

    /**
     * 0 under review, 1 approved, 2 rejected; -1 when there is no car.
     */
    public static int getCarStatus(Context context) {
        try {
            // The status is stored as text from setCar or setCarStatus. Empty or non-numeric text
            // gives -1.
            return Integer.parseInt(get(context, CarStatus));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static void setCarStatus(Context context, String status) {
        set(context, CarStatus, status);
    }

    public static String getObdCode(Context context) {
        return get(context, ObdCode);
    }

    public static String getUnionId(Context context) {
        return get(context, UnionId);
    }

    public static void setUnionId(Context context, String unionId) {
        set(context, UnionId, unionId);
    }

    public static String getOpenId(Context context) {
        return get(context, OpenId);
    }

    public static void setOpenId(Context context, String openId) {
        set(context, OpenId, openId);
    }

    public static String getWXHeaderImg(Context context) {
        return get(context, WXHeaderImg);
    }

    public static void setWXHeaderImg(Context context, String url) {
        set(context, WXHeaderImg, url);
    }

    public static String getWXNickName(Context context) {
        return get(context, WXNickName);
    }

    public static void setWXNickName(Context context, String nickName) {
        set(context, WXNickName, nickName);
    }

    public static boolean getPayPass(Context context) {
        // Only the text "true", in any letter case, reads as true.
        return Boolean.parseBoolean(get(context, PayPass));
    }

    public static void setPayPass(Context context, boolean hasPayPass) {
        set(context, PayPass, hasPayPass);
    }

    public static double getRemainTotal(Context context) {
        try {
            // Empty or non-numeric text reads as 0.
            return Double.parseDouble(get(context, RemainTotal));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void setRemainTotal(Context context, double remainTotal) {
        set(context, RemainTotal, remainTotal);
    }

    public static String getRecommendUserId(Context context) {
        return get(context, RecommendUserId);
    }

    public static String getRecommendUserPhone(Context context) {
        return get(context, RecommendUserPhone);
    }

    public static void setRecommendUserPhone(Context context, String phone) {
        set(context, RecommendUserPhone, phone);
    }

    /**
     * The balance of the last refreshUserBalance; all zero before the first one.
     */
    public static UserBalance getUserBalance() {
        return userBalance;
    }

    /**
     * Fetches balance, coins and driving award; callBack (may be null) gets (failed, balance).
     */
    public static void refreshUserBalance(final CallBack<UserBalance> callBack) {
        Context context = MyApplication.getAppLication();
        ApiParams params = new ApiParams();
        params.put("userId", getUserId(context));
        ApiHelper.post(context, "UserUtil", params, Constants.URL_NEW + "/customer/user/getUserBalance", false, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                // balance stays null when the request fails or the reply has no data object.
                UserBalance balance = null;
                if (result.isSuccess()) {
                    balance = JSON.parseObject(result.getAllResult()).getObject("data", UserBalance.class);
                }
                if (balance != null) {
                    // Only a parsed balance replaces the cache, so after a failure getUserBalance
                    // still returns the previous value.
                    userBalance = balance;
                }
                if (callBack != null) {
                    // The first argument is true on failure, and the balance is then null.
                    callBack.run(balance == null, balance);
                }
            }
        });
    }

    /**
     * Registers this device (its push id) with the logged-in user.
     */
    public static void bindDeviceId() {
        Context context = MyApplication.getAppLication();
        ApiParams params = new ApiParams();
        params.put("userId", getUserId(context));
        params.put("equipmentType", "0");
        params.put("equipmentId", MyApplication.getAppLication().getUmToken());
        // No callback is passed, so the reply is not checked.
        ApiHelper.post(context, "UserUtil", params, Constants.URL_NEW + "/customer/user/bindDeviceId", false, null);
    }

    /**
     * Tells the server the user shared something (type as the share dialogs number it).
     */
    public static void reportShare(int type) {
        Context context = MyApplication.getAppLication();
        ApiParams params = new ApiParams();
        params.put("userId", getUserId(context));
        params.put("type", type);
        // Also sent without a callback, so the outcome is not checked.
        ApiHelper.post(context, "UserUtil", params, Constants.URL_NEW + "/customer/user/reportShare", false, null);
    }
}
