// Stand-in for the Tencent map SDK (its native library can't load here): a camera move.
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class CameraUpdate {
    private final CameraPosition position;
    private final LatLng target;

    CameraUpdate(CameraPosition position, LatLng target) {
        this.position = position;
        this.target = target;
    }

    CameraPosition applyTo(CameraPosition from) {
        return position != null ? position : new CameraPosition(target, from.zoom, from.tilt, from.bearing);
    }
}
