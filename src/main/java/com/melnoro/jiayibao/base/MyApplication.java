package com.melnoro.jiayibao.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.melnoro.jiayibao.util.DeviceUtil;
import com.melnoro.jiayibao.util.SP;
import com.melnoro.jiayibao.util.SPUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: sets up the image loader, keeps the open activities (for exit) and holds the
 * app-wide settings: first use and privacy consent, the chosen and located city, notification
 * switches, and a small key-value cache of server answers.
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    /**
     * Server time in milliseconds, set from the home data and advanced by the home countdown.
     */
    public static long serverTimestamp;

    private final List<Activity> activities = new ArrayList<>();
    private boolean isNeedLogin;
    private Cache cache;

    public static MyApplication getAppLication() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * Closes every open activity.
     */
    public void exit() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    public Cache getCache() {
        if (cache == null) {
            cache = new Cache(getSharedPreferences("cache", Context.MODE_PRIVATE));
        }
        return cache;
    }

    /**
     * Push id of this device.
     */
    public String getUmToken() {
        return DeviceUtil.getUUID(this);
    }

    // ---------- first use, privacy, login prompt ----------

    public boolean isFirstUse() {
        return SP.getSp(this).getBoolean(SP.isFist, true);
    }

    /**
     * Ends the first use: the guide is not shown again.
     */
    public void MarketUse() {
        SP.getEdit(this).putBoolean(SP.isFist, false).commit();
    }

    public boolean IsAgreePrivacy() {
        return SP.getSp(this).getBoolean("agreePrivacy", false);
    }

    public void setAgreePrivacy(boolean agree) {
        SP.getEdit(this).putBoolean("agreePrivacy", agree).commit();
    }

    public boolean getIsNeedLogin() {
        return isNeedLogin;
    }

    public void setIsNeedLogin(boolean isNeedLogin) {
        this.isNeedLogin = isNeedLogin;
    }

    /**
     * True once for each new home ad id, so an ad shows only the first time.
     */
    public boolean getHomeIsShowAd(Object adId) {
        String id = String.valueOf(adId);
        if (id.equals(SP.getSp(this).getString("homeAdId", null))) {
            return false;
        }
        SP.getEdit(this).putString("homeAdId", id).commit();
        return true;
    }

    public boolean isOffLineDebug() {
        return SP.getSp(this).getBoolean("offLineDebug", false);
    }

    public void setOffLineDebug(boolean offLineDebug) {
        SP.getEdit(this).putBoolean("offLineDebug", offLineDebug).commit();
    }

    // ---------- location ----------

    private SPUtil location() {
        return new SPUtil(this, SPUtil.LOCATION_BASE_INFO, Context.MODE_PRIVATE);
    }

    public String getLocationCity() {
        return location().getValue("city");
    }

    public void setLocationCity(String city) {
        location().putValue("city", city);
    }

    /**
     * Id of the city the app shows (chosen or located), "" before the first one.
     */
    public String getLocationCityId() {
        return location().getValue("cityId");
    }

    public void setLocationCityId(String cityId) {
        location().putValue("cityId", cityId);
    }

    public double getLocationLat() {
        return Double.parseDouble(location().getValue("lat", "0"));
    }

    public void setLocationLat(double lat) {
        location().putValue("lat", String.valueOf(lat));
    }

    public double getLocationLng() {
        return Double.parseDouble(location().getValue("lng", "0"));
    }

    public void setLocationLng(double lng) {
        location().putValue("lng", String.valueOf(lng));
    }

    /**
     * Id of the city of the last location fix, "" before the first fix.
     */
    public String getSelectLocationCityCode() {
        return location().getValue("currentCityId");
    }

    public void setCurrentLocationCityId(String cityId) {
        location().putValue("currentCityId", cityId);
    }

    // ---------- notification settings (all on until switched off) ----------

    private SPUtil notice() {
        return new SPUtil(this, SPUtil.MESSAGE_NOTIFICATION_SETTING_CODE, Context.MODE_PRIVATE);
    }

    public boolean getIgnitionNotice() {
        return notice().getValue("ignition", true);
    }

    public void setIgnitionNotice(boolean on) {
        notice().putValue("ignition", on);
    }

    public boolean getFlameoutIgnitionNotice() {
        return notice().getValue("flameout", true);
    }

    public void setFlameoutIgnitionNotice(boolean on) {
        notice().putValue("flameout", on);
    }

    public boolean getFaultIgnitionNotice() {
        return notice().getValue("fault", true);
    }

    public void setFaultIgnitionNotice(boolean on) {
        notice().putValue("fault", on);
    }

    public boolean getVibratiuncleShake() {
        return notice().getValue("slightShake", true);
    }

    public void setVibratiuncleShake(boolean on) {
        notice().putValue("slightShake", on);
    }

    public boolean getAbnormalVibrationShake() {
        return notice().getValue("abnormalShake", true);
    }

    public void setAbnormalVibrationShake(boolean on) {
        notice().putValue("abnormalShake", on);
    }

    public boolean getSharpPoundingShake() {
        return notice().getValue("sharpShake", true);
    }

    public void setSharpPoundingShake(boolean on) {
        notice().putValue("sharpShake", on);
    }

    public boolean getCollisionShake() {
        return notice().getValue("collisionShake", true);
    }

    public void setCollisionShake(boolean on) {
        notice().putValue("collisionShake", on);
    }

    /**
     * Server answers kept between runs, by key; getAsString gives null for a key never put.
     */
    public static class Cache {
        private final SharedPreferences sp;

        Cache(SharedPreferences sp) {
            this.sp = sp;
        }

        public String getAsString(String key) {
            return sp.getString(key, null);
        }

        public void put(String key, String value) {
            sp.edit().putString(key, value).commit();
        }
    }
}
