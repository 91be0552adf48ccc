// Stand-in for the Huawei update SDK (not served): the preferences wrapper DeviceSession calls.
package com.huawei.updatesdk.support.e;

import android.content.SharedPreferences;

public class c_2 {
    private final SharedPreferences preferences;

    c_2(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public SharedPreferences.Editor a() {
        return preferences.edit();
    }

    public void a(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public String b(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void c(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public String d(String key, String defValue) {
        return preferences.getString(key, defValue);
    }
}
