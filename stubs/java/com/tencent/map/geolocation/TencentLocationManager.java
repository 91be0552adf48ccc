// Stand-in for the Tencent location SDK (its native library can't load here): reports once per request the position in system properties jiayibao.location.lat/lng (default 0/0) and its city and city code in jiayibao.location.city/citycode (default 北京市/110100, the seed's city), other address fields empty.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class TencentLocationManager {
    private static final TencentLocationManager INSTANCE = new TencentLocationManager();
    private final Set<TencentLocationListener> listeners = new HashSet<>();

    public static TencentLocationManager getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * The request's level and interval are ignored: one fix is posted to the looper, while the
     * Tencent SDK keeps reporting until removeUpdates.
     */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        listeners.add(listener);
        TencentLocation location = new Fix(Double.parseDouble(System.getProperty("jiayibao.location.lat", "0")),
                Double.parseDouble(System.getProperty("jiayibao.location.lng", "0")));
        new Handler(looper).post(() -> {
            if (listeners.contains(listener)) {
                listener.onLocationChanged(location, TencentLocation.ERROR_OK, "OK");
            }
        });
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        listeners.remove(listener);
    }

    private static class Fix implements TencentLocation {
        private final double latitude;
        private final double longitude;

        Fix(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getAddress() {
            return "";
        }

        public String getProvince() {
            return "";
        }

        public String getCity() {
            // Read from system properties rather than derived from the coordinates as the SDK
            // would.
            return System.getProperty("jiayibao.location.city", "北京市");
        }

        public String getCityCode() {
            return System.getProperty("jiayibao.location.citycode", "110100");
        }

        public String getDistrict() {
            return "";
        }

        public String getStreet() {
            return "";
        }

        public Bundle getExtra() {
            return new Bundle();
        }
    }
}
