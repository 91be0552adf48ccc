// Stand-in for the Tencent location SDK (its native library can't load here): a reported position.
package com.tencent.map.geolocation;

import android.os.Bundle;

public interface TencentLocation {
    int ERROR_OK = 0;

    double getLatitude();

    double getLongitude();

    String getAddress();

    String getProvince();

    String getCity();

    String getCityCode();

    String getDistrict();

    String getStreet();

    Bundle getExtra();
}
