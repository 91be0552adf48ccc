/*
 * Builds H5 page addresses on Constants.HttpUrl and opens them in WebViewActivity. Every address
 * except the HuZhu one passes through appendUidPhoneToken, which adds the stored user id, phone
 * and token from UserUtil. The shop list also adds the location held by MyApplication. Each to*
 * method pairs a fixed title with its address and hands both to open.
 */
package com.melnoro.jiayibao.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.melnoro.jiayibao.activity.WebViewActivity;
import com.melnoro.jiayibao.base.Constants;
import com.melnoro.jiayibao.base.MyApplication;
import com.melnoro.jiayibao.bean.MerchantBean;

/**
 * Addresses of the H5 pages (all under Constants.HttpUrl) and the WebViewActivity that shows them.
 */
public class H5Helper {
    private static final String SHOP_LIST = Constants.HttpUrl + "/carservice/shopList";

    /**
     * url with the logged-in user's id, phone and token added to its query.
     */
    public static String appendUidPhoneToken(String url) {
        // Null or empty text comes back unchanged. An address that already has a query gets &
        // instead of ?, so "p?id=1" becomes "p?id=1&userId=…". Each value is URL-encoded.
        if (url == null || url.equals("")) {
            return url;
        }
        Context context = MyApplication.getAppLication();
        return url + (url.contains("?") ? "&" : "?")
                + "userId=" + Uri.encode(UserUtil.getUserId(context))
                + "&phone=" + Uri.encode(UserUtil.getUserMobile(context))
                + "&token=" + Uri.encode(UserUtil.getToken(context));
    }

    public static String getInsureanceUrl(Context context) {
        return appendUidPhoneToken(Constants.HttpUrl + "/insurance/index");
    }

    public static String getScoreUrl() {
        return appendUidPhoneToken(Constants.HttpUrl + "/score/index");
    }

    public static String getHuZhuUrl(Context context) {
        return Utils.getHuZhuUrl(context);
    }

    /**
     * The nearby shop list around the stored location; type narrows it ("" for all).
     */
    public static String getNearShopListUrl(String type) {
        MyApplication app = MyApplication.getAppLication();
        // SHOP_LIST has no query, so type starts one with ?, and appendUidPhoneToken then
        // continues it with &.
        return appendUidPhoneToken(SHOP_LIST + "?type=" + Uri.encode(type)
                + "&lat=" + app.getLocationLat() + "&lng=" + app.getLocationLng()
                + "&cityId=" + Uri.encode(app.getLocationCityId()));
    }

    public static boolean isShopListUrl(String url) {
        // This is a prefix match, so a shop list address with any query still counts.
        return url != null && url.startsWith(SHOP_LIST);
    }

    public static void toCarservices(Context context) {
        open(context, "车服务", getNearShopListUrl(""));
    }

    public static void toCarServiceDetail(Context context, MerchantBean merchant) {
        open(context, "门店详情", appendUidPhoneToken(Constants.HttpUrl + "/carservice/shopDetail?id=" + Uri.encode(merchant.getId())));
    }

    public static void toAirRescueUrl(Context context) {
        open(context, "航空救援", appendUidPhoneToken(Constants.HttpUrl + "/rescue/air"));
    }

    /**
     * The car service orders, on the tab named by status ("" for all).
     */
    public static void toOrderList(Context context, String status) {
        open(context, "我的订单", appendUidPhoneToken(Constants.HttpUrl + "/carservice/orderList?status=" + Uri.encode(status)));
    }

    private static void open(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WebViewActivity.Action_title, title);
        // The address travels in Action_webcontent, with Action_url set to true.
        intent.putExtra(WebViewActivity.Action_url, true);
        intent.putExtra(WebViewActivity.Action_webcontent, url);
        context.startActivity(intent);
    }
}
