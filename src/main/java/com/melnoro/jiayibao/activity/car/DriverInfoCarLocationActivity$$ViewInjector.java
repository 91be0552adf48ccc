/*
 * Binds the car-location screen's layout views to the activity's package-visible fields, and
 * clears those fields again. inject looks up each id in the source through the ButterKnife finder
 * and casts the view to the field's type. findRequiredView treats every lookup as required, and
 * the quoted field name is used in the error it raises when a view is absent. reset nulls the same
 * ten fields so the activity holds no view references after unbinding.
 */
package com.melnoro.jiayibao.activity.car;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;
import com.tencent.tencentmap.mapsdk.maps.MapView;

public class DriverInfoCarLocationActivity$$ViewInjector {
  /**
   * titleBarView is the only field assigned without a cast, because the activity declares it as a
   * plain View.
   */
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.car.DriverInfoCarLocationActivity target, Object source) {
    target.backTobtn = (ImageView) finder.findRequiredView(source, R.id.backTobtn, "field 'backTobtn'");
    target.customTitle = (TextView) finder.findRequiredView(source, R.id.customTitle, "field 'customTitle'");
    target.mapView = (MapView) finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.findCarBtn = (ImageView) finder.findRequiredView(source, R.id.findCarBtn, "field 'findCarBtn'");
    target.carSpeedText = (TextView) finder.findRequiredView(source, R.id.carSpeedText, "field 'carSpeedText'");
    target.carRevolutionText = (TextView) finder.findRequiredView(source, R.id.carRevolutionText, "field 'carRevolutionText'");
    target.carMileageText = (TextView) finder.findRequiredView(source, R.id.carMileageText, "field 'carMileageText'");
    target.carFuelText = (TextView) finder.findRequiredView(source, R.id.carFuelText, "field 'carFuelText'");
    target.carAccStatus = (TextView) finder.findRequiredView(source, R.id.carAccStatus, "field 'carAccStatus'");
    target.titleBarView = finder.findRequiredView(source, R.id.titleBarView, "field 'titleBarView'");
  }

  /**
   * reset must clear exactly the fields that inject sets; a field added to inject but not here
   * would keep its view alive.
   */
  public static void reset(com.melnoro.jiayibao.activity.car.DriverInfoCarLocationActivity target) {
    target.backTobtn = null;
    target.customTitle = null;
    target.mapView = null;
    target.findCarBtn = null;
    target.carSpeedText = null;
    target.carRevolutionText = null;
    target.carMileageText = null;
    target.carFuelText = null;
    target.carAccStatus = null;
    target.titleBarView = null;
  }
}
