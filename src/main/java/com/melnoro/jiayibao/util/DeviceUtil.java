/*
 * Returns a device identifier that stays the same across calls by caching it in shared preferences
 * after the first lookup.
 */
package com.melnoro.jiayibao.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.Random;

public class DeviceUtil {

	private static final String	DeviceId			= "DeviceId";
	private static final String	DeviceName			= "DeviceName";

	public static String getUUID(Context context) {
		SPUtil spUtil = SPUtil.getInstance(context, DeviceName);
		String deviceId = spUtil.getValue(DeviceId);
		if (TextUtils.isEmpty(deviceId)) {
			deviceId = MyTools.getIMEI(context);
			// When MyTools.getIMEI yields null, blank or only zeros, a random long is used
			// instead, with any minus sign stripped.
			if (deviceId == null || deviceId.trim().length() == 0
					|| deviceId.matches("0+")) {
				long tmp = new Random(System.currentTimeMillis()).nextLong();
				deviceId = tmp + "";
				deviceId = deviceId.replaceAll("-", "");
			}
			spUtil.putValue(DeviceId, deviceId);
		}
		return deviceId;
	}

}
