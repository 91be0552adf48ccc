/*
 * Opens the page built by getWSUrl in WebViewActivity, but sends users with no stored mobile
 * number to MyBindPhoneActivity instead, because the page URL carries that number.
 */
package com.melnoro.jiayibao.activity.easycar;

import android.content.Context;
import android.content.Intent;

import com.melnoro.jiayibao.activity.WebViewActivity;
import com.melnoro.jiayibao.activity.me.MyBindPhoneActivity;
import com.melnoro.jiayibao.base.MyApplication;
import com.melnoro.jiayibao.util.UserUtil;

public class EasyCarHelper {

	public static void startEasyCar(Context ctx){
		
		// An empty stored mobile means no phone is bound, and the return after opening the bind
		// screen keeps the web page from opening.
		if(UserUtil.getUserMobile(ctx).equals("")){
			
			ctx.startActivity(new Intent(ctx,MyBindPhoneActivity.class));
			return;
			
		}
		
		Intent intent = new Intent(MyApplication.getAppLication(),
				WebViewActivity.class);
		intent.putExtra("isUrl", true);
		intent.putExtra("title","房车租赁");
		intent.putExtra("isEasyCar",true);
		intent.putExtra("webcontent", getWSUrl());
		ctx.startActivity(intent);
	}	
	
	
	public static String getWSUrl(){
		
		// The number is put into the query as it is, so mobile 123 gives ...easyCar?ph_mb=123.
		String url = String.format("https://app.vendor.example/easyCar?ph_mb=%s",UserUtil.getUserMobile(MyApplication.getAppLication()));
		
		return url;
	}
	
	
	
}
