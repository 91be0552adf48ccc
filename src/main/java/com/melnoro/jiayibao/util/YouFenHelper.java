/*
 * Opens the YouFen web page for the current user, first sending them to login or to phone binding
 * if either is missing. It then posts the user id and mobile number to the backend to get an auth
 * string. On success it opens WebViewActivity on URL_PREFIX followed by that string, flagged as a
 * YouFen URL page.
 */
package com.melnoro.jiayibao.util;

import android.content.Context;
import android.content.Intent;

import com.melnoro.jiayibao.activity.WebViewActivity;
import com.melnoro.jiayibao.activity.me.LoginActivity;
import com.melnoro.jiayibao.activity.me.MyBindPhoneActivity;
import com.melnoro.jiayibao.base.Constants;
import com.melnoro.jiayibao.base.MyApplication;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.Result;

import org.json.JSONObject;

public class YouFenHelper {

    private static final String URL_PREFIX = "https://points.partner.example/mobile/#/isvInit?";
    public static final String YouFenReferer = "https://tb.mutual.example";


    public static void start(Context context) {
        if (!UserUtil.isLogin(context)) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        } else if (UserUtil.getUserMobile(context).equals("")) {
            context.startActivity(new Intent(context, MyBindPhoneActivity.class));
            return;
        }


        String mb = UserUtil.getUserMobile(MyApplication.getAppLication());
        String id = UserUtil.getUserId(MyApplication.getAppLication());
        JSONObject json = new JSONObject();
        try {
            json.put("thirdUserId", id);
            json.put("userid", id);
            json.put("nickname", mb);
            json.put("phone", mb);
        } catch (Exception ignore) {
        }
        // The response message becomes the query part appended to URL_PREFIX. On failure the
        // Result shows its own toast. The callback starts the activity from the captured context
        // once the response arrives.
        ApiHelper.postJSON(context, "", json, String.format("%s/third/youfen/getAuthString", Constants.URL_NEW), true, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                if (result.isSuccess()) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    String webcontent = URL_PREFIX + result.getMsg();
                    intent.putExtra("webcontent", webcontent);
                    intent.putExtra("isUrl", true);
                    intent.putExtra("isYouFen", true);
                    intent.putExtra("title", "有分");
                    context.startActivity(intent);
                } else {
                    result.toast(context);
                }
            }
        });
    }


}
