/*
 * Opens the fuel-discount web page for the signed-in user, or sends them to phone binding first if
 * no mobile number is stored. startTY posts the user id and phone to the redirect-parameter
 * endpoint. On success it builds the page URL from the reply and hands it to toTYWeb, which starts
 * WebViewActivity with that URL and its flags.
 */
package com.melnoro.jiayibao.activity.ty;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.activity.WebViewActivity;
import com.melnoro.jiayibao.activity.me.MyBindPhoneActivity;
import com.melnoro.jiayibao.base.Constants;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.util.UserUtil;

public class TYHelper {

	/**
	 * Data object of the most recent successful reply; it is static, so all callers share it and
	 * each success overwrites it.
	 */
	private static JSONObject cacheJson;
	private static long lastTime;

	public static void startTY(final Context context) {
		String number = UserUtil.getUserMobile(context);
		// An empty number means no phone is bound; getUserMobile must return a non-null string for
		// this check.
		if (number.equals("")) {
			context.startActivity(new Intent(context,
					MyBindPhoneActivity.class));
		} else {
			lastTime = System.currentTimeMillis();
			ApiParams params = new ApiParams();
			params.put("userId", UserUtil.getUserId(context));
			params.put("phone", UserUtil.getUserMobile(context));
			ApiHelper.post(context, "TY", params, String.format("%s/third/tuanyou/app_h5_redirect_param/not", Constants.URL_NEW), false, new ApiCallBack() {

				@Override
				public void receive(Result result) {
					if (result.isSuccess()) {
						cacheJson = JSON.parseObject(result.getAllResult()).getJSONObject("data");
						// Joins three fields of the reply's data object, e.g. redirectUrl R,
						// platformType 2 and authCode ab give R?platformType=2&authCode=ab.
						String url = String.format("%s?platformType=%s&authCode=%s", cacheJson.getString("redirectUrl"), cacheJson.getString("platformType"), cacheJson.getString("authCode"));
						toTYWeb(context, url);
					} else {
						result.toast(context);
					}
				}
			});
		}
	}

	public static void toTYWeb(Context context, String url) {
		Intent it = new Intent(context, WebViewActivity.class);
		it.putExtra("isTY", true);
		it.putExtra("isUrl", true);
		it.putExtra("title", "优惠加油");
		it.putExtra("webcontent", url);
		context.startActivity(it);
	}
}
