/*
 * Binds the location picker's search box, search button, map view, relocate button and
 * current-location image by view id into the activity's fields through ButterKnife's finder. reset
 * sets the same fields back to null.
 */
package com.melnoro.jiayibao.activity.property;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;
import com.tencent.tencentmap.mapsdk.maps.MapView;

public class PropertySelectMapLocationActivity$$ViewInjector
{
    /**
     * Each view is required, so an id missing from source makes findRequiredView fail with the
     * quoted field name.
     */
    public static void inject(ButterKnife.Finder finder, final PropertySelectMapLocationActivity activity,
            Object source)
    {
        activity.shopContent=(EditText) finder.findRequiredView(source,R.id.shopContent,"field 'shopContent'");
        activity.searchBtn=(TextView) finder.findRequiredView(source,R.id.searchBtn,"field 'searchBtn'");
        activity.mapView=(MapView) finder.findRequiredView(source,R.id.mapView,"field 'mapView'");
        activity.reLocationBtn=(ImageView) finder.findRequiredView(source,R.id.reLocationBtn,"field 'reLocationBtn'");
        activity.currentLocationBtnImg=(ImageView) finder.findRequiredView(source,R.id.currentLocationBtnImg,"field 'currentLocationBtnImg'");
    }

    public static void reset(PropertySelectMapLocationActivity activity)
    {

      activity.shopContent=null;
      activity.searchBtn=null;
      activity.mapView=null;
      activity.reLocationBtn=null;
      activity.currentLocationBtnImg=null;
    }
}
