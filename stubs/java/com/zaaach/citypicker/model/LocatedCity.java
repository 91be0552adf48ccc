// Stand-in for CityPicker 2.x, modified (not served): the city the device is in.
package com.zaaach.citypicker.model;

public class LocatedCity extends City {
    public LocatedCity(String name, String province, String code, String lat, String lng) {
        super(name, "", lat, lng);
    }

    @Override
    public String getSection() {
        return "定位";
    }
}
