// Stand-in for the Tencent map SDK (its native library can't load here): a marker on the map.
package com.tencent.tencentmap.mapsdk.maps.model;

public class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public Object getTag() {
        return options.tag;
    }
}
