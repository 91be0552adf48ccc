// Stand-in for the Mob ad SDK (not served): loads no ad.
package com.mob.adsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class AdSdk {
    private static final AdSdk INSTANCE = new AdSdk();
    private static final int NO_AD = -1;

    public static AdSdk getInstance() {
        return INSTANCE;
    }

    public void setUserId(String userId) {
    }

    public void loadSplashAd(Activity activity, String spaceId, ViewGroup container, int timeout, SplashAdListener listener) {
        // Unlike the real SDK, nothing is loaded: only onError with code -1 is posted to the main
        // looper, so onAdLoad and onAdShow never fire.
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(spaceId, NO_AD, "no ad"));
    }

    public void loadBannerAd(Activity activity, String spaceId, ViewGroup container, float width, float height, BannerAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(spaceId, NO_AD, "no ad"));
    }

    public interface SplashAdListener {
        void onAdLoad(String spaceId);

        void onAdShow(String spaceId);

        void onAdClick(String spaceId);

        void onAdDismiss(String spaceId);

        void onError(String spaceId, int code, String message);
    }

    public interface BannerAdListener {
        void onAdLoad(String spaceId, BannerAd ad);

        void onError(String spaceId, int code, String message);

        void onAdClick(String spaceId);

        void onAdClose(String spaceId);

        void onAdShow(String spaceId);
    }

    public interface BannerAd {
        void setRefreshInterval(int seconds);
    }
}
