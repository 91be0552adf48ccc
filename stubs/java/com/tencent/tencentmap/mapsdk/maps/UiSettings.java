// Stand-in for the Tencent map SDK (its native library can't load here): map controls, none of which are drawn.
package com.tencent.tencentmap.mapsdk.maps;

public class UiSettings {
    public void setCompassEnabled(boolean enabled) {
    }

    public void setLogoPosition(int position) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setScaleViewEnabled(boolean enabled) {
    }

    public void setScaleViewPosition(int position) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }

    public void setZoomPosition(int position) {
    }
}
