// Stand-in for CityPicker 2.x, modified (not served): a city with its position.
package com.zaaach.citypicker.model;

public class City {
    private final String name;
    private final String pinyin;
    private final String lat;
    private final String lng;

    /**
     * Unlike the library's City (name, province, pinyin, code), this stores coordinates.
     */
    public City(String name, String pinyin, String lat, String lng) {
        this.name = name;
        this.pinyin = pinyin;
        this.lat = lat;
        this.lng = lng;
    }

    public String getName() {
        return name;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getSection() {
        char first = pinyin.isEmpty() ? '#' : Character.toUpperCase(pinyin.charAt(0));
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }
}
