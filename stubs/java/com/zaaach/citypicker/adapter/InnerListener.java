// Stand-in for CityPicker 2.x, modified (not served): what the city list tells its screen.
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface InnerListener {
    void dismiss(int position, City data);

    void locate();
}
