// Stand-in for CityPicker 2.x, modified (not served): a city offered in the hot-cities row.
package com.zaaach.citypicker.model;

public class HotCity extends City {
    public HotCity(String name, String province, String code, String lat, String lng) {
        super(name, "", lat, lng);
    }

    @Override
    public String getSection() {
        return "热门";
    }
}
