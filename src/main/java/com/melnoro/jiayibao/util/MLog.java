/*
 * Log shortcuts: an error with a given tag, or an error or debug line under the fixed "jyb" tag; a
 * null message prints as "null".
 */
package com.melnoro.jiayibao.util;

import android.util.Log;

public class MLog {
    private static final String TAG = "jyb";

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
