// Stand-in for CityPicker 2.x, modified (not served): screen measures.
package com.zaaach.citypicker.util;

import android.content.Context;

public class ScreenUtil {
    public static int getNavigationBarHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
