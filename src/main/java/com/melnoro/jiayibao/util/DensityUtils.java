/*
 * Screen width and dp/px conversion for an Activity; px2dip divides by display density and rounds
 * half up, so 30 px at density 2 gives 15.
 */
package com.melnoro.jiayibao.util;

import android.app.Activity;

public class DensityUtils {

    public static int getScreenWidth(Activity activity) {
        return MyTools.getScreenWidth(activity);
    }

    public static int dip2px(Activity activity, float dpValue) {
        return Utils.dp2px(activity, dpValue);
    }

    public static int px2dip(Activity activity, int pxValue) {
        return (int) (pxValue / activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
