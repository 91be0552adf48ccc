/*
 * Binds the seven view fields of DriverInfoRecordActivity to views looked up by id in a source,
 * and clears them again; the activity's map, buttons, date label, drawer anchor, shadow layer and
 * title bar all come from here.
 */
package com.melnoro.jiayibao.activity.car;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;
import com.tencent.tencentmap.mapsdk.maps.MapView;

public class DriverInfoRecordActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted field name if the id is
   * absent; shadowColorLayout needs no cast because its field is a plain View.
   */
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.car.DriverInfoRecordActivity target, Object source) {
    target.mapView = (MapView) finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.backTobtn = (ImageView) finder.findRequiredView(source, R.id.backTobtn, "field 'backTobtn'");
    target.dateTime = (TextView) finder.findRequiredView(source, R.id.dateTime, "field 'dateTime'");
    target.contrailBtn = (ImageView) finder.findRequiredView(source, R.id.contrailBtn, "field 'contrailBtn'");
    target.main_drawable_layout = (LinearLayout) finder.findRequiredView(source, R.id.main_drawable_layout, "field 'main_drawable_layout'");
    target.shadowColorLayout = finder.findRequiredView(source, R.id.shadowColorLayout, "field 'shadowColorLayout'");
    target.titleBarLayout = (RelativeLayout) finder.findRequiredView(source, R.id.titleBarLayout, "field 'titleBarLayout'");
  }

  /**
   * Sets every field bound by inject back to null.
   */
  public static void reset(com.melnoro.jiayibao.activity.car.DriverInfoRecordActivity target) {
    target.mapView = null;
    target.backTobtn = null;
    target.dateTime = null;
    target.contrailBtn = null;
    target.main_drawable_layout = null;
    target.shadowColorLayout = null;
    target.titleBarLayout = null;
  }
}
