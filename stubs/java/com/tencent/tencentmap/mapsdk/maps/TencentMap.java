// Stand-in for the Tencent map SDK (its native library can't load here): keeps markers, lines and camera, draws nothing.
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class TencentMap {
    private final List<Marker> markers = new ArrayList<>();
    private final List<PolylineOptions> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10, 0, 0);
    private OnCameraChangeListener onCameraChangeListener;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
    }

    /**
     * Jumps at once and posts one change and one finish call, where the SDK animates and reports
     * along the way.
     */
    public void animateCamera(CameraUpdate update) {
        camera = update.applyTo(camera);
        CameraPosition moved = camera;
        if (onCameraChangeListener != null) {
            OnCameraChangeListener listener = onCameraChangeListener;
            new Handler(Looper.getMainLooper()).post(() -> {
                listener.onCameraChange(moved);
                listener.onCameraChangeFinished(moved);
            });
        }
    }

    public void clear() {
        markers.clear();
        polylines.clear();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Ignores its argument, unlike the SDK, which redraws the map.
     */
    public void setHandDrawMapEnable(boolean enabled) {
    }

    public void setMapType(int type) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setSatelliteEnabled(boolean enabled) {
    }

    public void setTrafficEnabled(boolean enabled) {
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    /**
     * Dropped, so taps never call back, unlike the SDK.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinished(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }
}
