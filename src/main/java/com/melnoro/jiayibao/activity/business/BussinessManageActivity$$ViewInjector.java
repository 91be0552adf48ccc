/*
 * Connects the activity's search and summary views to its fields, and disconnects them again.
 * inject looks up each view by resource id in the given source, casts it, and stores it in the
 * matching field of the target. reset sets those same six fields to null.
 */
package com.melnoro.jiayibao.activity.business;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class BussinessManageActivity$$ViewInjector {
  /**
   * findRequiredView fails when the id is absent from the source. The quoted field name is used
   * only to identify the field in that error.
   */
  public static void inject(ButterKnife.Finder finder, final BussinessManageActivity target, Object source) {
    target.searchCarNum = (EditText) finder.findRequiredView(source, R.id.searchCarNum, "field 'searchCarNum'");
    target.searchBtn = (TextView) finder.findRequiredView(source, R.id.searchBtn, "field 'searchBtn'");
    target.carTotalNumberLayout = (LinearLayout) finder.findRequiredView(source, R.id.carTotalNumberLayout, "field 'carTotalNumberLayout'");
    target.carNumberCount = (TextView) finder.findRequiredView(source, R.id.carNumberCount, "field 'carNumberCount'");
    target.carLocationLayout = (LinearLayout) finder.findRequiredView(source, R.id.carLocationLayout, "field 'carLocationLayout'");
    target.carCurrentMonthDayLayout = (LinearLayout) finder.findRequiredView(source, R.id.carCurrentMonthDayLayout, "field 'carCurrentMonthDayLayout'");
  }

  /**
   * Drops the six view references so the activity no longer holds them after unbinding.
   */
  public static void reset(BussinessManageActivity target) {
    target.searchCarNum = null;
    target.searchBtn = null;
    target.carTotalNumberLayout = null;
    target.carNumberCount = null;
    target.carLocationLayout = null;
    target.carCurrentMonthDayLayout = null;
  }
}
