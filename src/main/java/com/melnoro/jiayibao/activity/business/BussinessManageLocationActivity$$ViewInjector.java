/*
 * Binds and clears the map view of BussinessManageLocationActivity: inject looks up the required
 * MapView by its layout id and stores it in the activity's field, and reset sets that field back
 * to null.
 */
package com.melnoro.jiayibao.activity.business;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;
import com.tencent.tencentmap.mapsdk.maps.MapView;

public class BussinessManageLocationActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder paramFinder, BussinessManageLocationActivity paramBussinessManageLocationActivity, Object paramObject)
  {
    paramBussinessManageLocationActivity.mapView = ((MapView)paramFinder.findRequiredView(paramObject, R.id.mapView, "field 'mapView'"));
  }

  public static void reset(BussinessManageLocationActivity paramBussinessManageLocationActivity)
  {
    paramBussinessManageLocationActivity.mapView = null;
  }
}
