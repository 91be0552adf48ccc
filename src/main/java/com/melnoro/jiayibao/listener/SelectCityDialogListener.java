/*
 * Callback receiving a city name and a city code, in that order.
 */
package com.melnoro.jiayibao.listener;

public interface SelectCityDialogListener {
    void onChlidClick(String cityName, String cityCode);
}
