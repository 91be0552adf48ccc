/*
 * Wraps one SharedPreferences file and one editor created with it. Every put commits synchronously
 * before returning, and every get reads straight from the file. Keys can be literal strings or
 * string-resource ids resolved through the stored context. Instances are cheap and not shared:
 * getInstance builds a new one each call.
 */
package com.melnoro.jiayibao.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SPUtil {
    /**
     * 用户登录信息
     */
    public static final String USER_LOGIN_INFO = "user_info";
    public static final String USER_BAIDU_PUSH_INFO = "user_baidu_push_info";
    public static final String CurrentUserInfo = "CurrentUserInfo";
    public static final String SEARCH_HISTORY_ID = "search_historyid";
    public static final String SEARCH_PRO_HISTORY_ID = "search_pro_historyid";
    public static final String SEARCH_TAG_HISTORY_ID = "search_tag_historyid";
    public static final String LOCATION_BASE_INFO = "location_base_info";
    public static final String MESSAGE_NOTIFICATION_SETTING_CODE = "message_notification_setting_code";
    public static final String USER_CDCARD_INFO = "cdcard_info";
    /**
     * 测试数据
     */
    public static final String Debug_str = "Debug_str";
    public SharedPreferences sp = null;
    /**
     * One editor per instance, reused by every write; each write commits at once, so separate puts
     * are not batched.
     */
    public SharedPreferences.Editor edit = null;
    public Context context;
    //登录信息缓存
    public void saveUserInfo(String key, String values) {
        edit.putString(key, values);
        edit.commit();
    }

    //获取用户登录信息缓存
    public String getUserInfo() {
        // Returns null, not "", when no CurrentUserInfo has been saved.
        return getValue(CurrentUserInfo, null);
    }

    public SPUtil(Context ctx, SharedPreferences sharedPreferences) {
        this.context = ctx;
        sp = sharedPreferences;
        edit = sp.edit();
    }

    /**
     * Opens the named file with MODE_MULTI_PROCESS, like the two-argument constructor.
     */
    public static SPUtil getInstance(Context context, String name) {
        return new SPUtil(context, name);
    }

    public SPUtil(Context context, String name, int mode) {
        this(context, context.getSharedPreferences(name, mode));
    }

    /**
     * MODE_MULTI_PROCESS makes getSharedPreferences reload the file if another process changed it
     * since it was last loaded.
     */
    public SPUtil(Context context, String name) {
        this.context = context;
        sp = context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
        edit = sp.edit();
    }

    /**
     * Uses the app's default preferences file rather than a named one.
     */
    public SPUtil(Context context) {
        this(context, PreferenceManager.getDefaultSharedPreferences(context));
    }

    public void putValue(String key, boolean value) {
        edit.putBoolean(key, value);
        edit.commit();
    }

    /**
     * Stores String.valueOf(obj): a boxed true becomes "true" and null becomes "null". It returns
     * this so writes can be chained. Values stored this way must be read back with a String
     * getter.
     */
    public SPUtil putValue(String key, Object obj) {
        edit.putString(key, String.valueOf(obj)).commit();
        return this;
    }

    /**
     * Each resource-id overload turns the id into its string and delegates to the matching
     * String-key overload.
     */
    public void putValue(int resKeyId, boolean value) {
        String key = context.getString(resKeyId);
        putValue(key, value);
    }

    public void putValue(String key, float value) {
        edit.putFloat(key, value);
        edit.commit();
    }

    public void putValue(int resKeyId, float value) {
        String key = context.getString(resKeyId);
        putValue(key, value);
    }

    public void putValue(String key, int value) {
        edit.putInt(key, value);
        edit.commit();
    }

    public void putValue(int resKeyId, int value) {
        String key = context.getString(resKeyId);
        putValue(key, value);
    }

    public void putValue(String key, long value) {
        edit.putLong(key, value);
        edit.commit();
    }

    public void putValue(int resKeyId, long value) {
        String key = context.getString(resKeyId);
        putValue(key, value);
    }

    public void putValue(String key, String value) {
        edit.putString(key, value);
        edit.commit();
    }

    public void putValue(int resKeyId, String value) {
        String key = context.getString(resKeyId);
        putValue(key, value);
    }

    public boolean getValue(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }
    /**
     * Returns "" for a missing key; User relies on this to detect unset values.
     */
    public String getValue(String key) {
        return sp.getString(key,"");
    }

    public boolean getValue(int resKeyId, boolean defValue) {
        String key = context.getString(resKeyId);
        return getValue(key, defValue);
    }

    /**
     * Typed getters throw ClassCastException if the key holds another type, e.g. a string written
     * by putValue(String, Object).
     */
    public float getValue(String key, float defValue) {
        return sp.getFloat(key, defValue);
    }

    public float getValue(int resKeyId, float defValue) {
        String key = context.getString(resKeyId);
        return getValue(key, defValue);
    }

    public int getValue(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public int getValue(int resKeyId, int defValue) {
        String key = context.getString(resKeyId);
        return getValue(key, defValue);
    }

    public long getValue(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public long getValue(int resKeyId, long defValue) {
        String key = context.getString(resKeyId);
        return getValue(key, defValue);
    }

    public String getValue(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public String getValue(int resKeyId, String defValue) {
        String key = context.getString(resKeyId);
        return getValue(key, defValue);
    }

    public boolean isContains(String key) {
        return sp.contains(key);
    }

    public void remove(String key) {
        edit.remove(key);
        edit.commit();
    }

    public void clear() {
        edit.clear();
        edit.commit();
    }

    /**
     * Item count kept under the fixed key "number"; 0 when unset.
     */
    public int getSpFileItem() {
        return getValue("number", 0);
    }

    public void setSpFileItem(int items) {
        putValue("number", items);
    }

    /**
     * Same effect as clear, written as one chained call.
     */
    public void clearAll() {
        edit.clear().commit();
    }

}
