/*
 * Opens the in-app shop web page for the signed-in user, or sends a user without a bound mobile
 * number to the phone-binding screen first. The shop URL carries the stored mobile number as a
 * query parameter, and startAtLife passes it to the web view activity in Intent extras.
 */
package com.melnoro.jiayibao.activity.atlife;

import android.content.Context;
import android.content.Intent;

import com.melnoro.jiayibao.activity.WebViewActivity;
import com.melnoro.jiayibao.activity.me.MyBindPhoneActivity;
import com.melnoro.jiayibao.base.MyApplication;
import com.melnoro.jiayibao.util.UserUtil;

public class AtLifeHelper {

    public static final String H5_REFERER = "https://ac.aitelife.com/";
    /**
     * Reads the mobile number through the application context, so it does not depend on the
     * caller's context, and inserts it into the query string as stored.
     */
    public static String getAtLifeUrl() {
        return String.format("https://ac.aitelife.com/aitelife-shop-web/?isRouter=1&mall_partner=YOUR_MALL_PARTNER_ID&mobile=%s", UserUtil.getUserMobile(MyApplication.getAppLication()));
    }


    public static void startAtLife(Context context){
        // An empty stored mobile number means no phone is bound yet, so the web page is not
        // opened.
        if(UserUtil.getUserMobile(context).equals("")){
            context.startActivity(new Intent(context, MyBindPhoneActivity.class));
        }else {
            Intent intent = new Intent(MyApplication.getAppLication(),WebViewActivity.class);
            intent.putExtra("isUrl",true);
            intent.putExtra("title","艾特生活");
            intent.putExtra("isAtLife",true);
            intent.putExtra("webcontent",getAtLifeUrl());
            context.startActivity(intent);
        }
    }
}
