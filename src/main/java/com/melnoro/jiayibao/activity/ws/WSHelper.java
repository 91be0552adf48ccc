/*
 * Opens the ride-hailing web page inside WebViewActivity, with the user's stored mobile number in
 * the query; startWS sends users without a number to phone binding instead.
 */
package com.melnoro.jiayibao.activity.ws;

import android.content.Context;
import android.content.Intent;

import com.melnoro.jiayibao.activity.WebViewActivity;
import com.melnoro.jiayibao.activity.me.MyBindPhoneActivity;
import com.melnoro.jiayibao.base.MyApplication;
import com.melnoro.jiayibao.util.UserUtil;

public class WSHelper {

	public static final String H5_REFERER = "https://carmobile.wsecar.com/";

	/**
	 * Reads the number through the application context, so it needs no activity; an empty number
	 * yields an empty telPhone parameter.
	 */
	public static String getWSUrl() {
		String phone = UserUtil.getUserMobile(MyApplication.getAppLication());
		return String.format("https://carmobile.wsecar.com/carMobile/index?channel=YOUR_CHANNEL_ID&telPhone=%s", phone);
	}

	public static void startWS(Context context) {
		String number = UserUtil.getUserMobile(context);
		if (number.equals("")) {
			context.startActivity(new Intent(context, MyBindPhoneActivity.class));
		} else {
			String url = getWSUrl();
			Intent it = new Intent(MyApplication.getAppLication(), WebViewActivity.class);
			it.putExtra("isWS", true);
			it.putExtra("isUrl", true);
			it.putExtra("title", "打车");
			it.putExtra("webcontent", url);
			context.startActivity(it);
		}
	}
}
