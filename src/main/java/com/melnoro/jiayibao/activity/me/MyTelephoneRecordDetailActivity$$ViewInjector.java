/*
 * Holds the one view field of the telephone charge record screen. inject finds the required button
 * by id in the source and casts it into the target.
 */
package com.melnoro.jiayibao.activity.me;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class MyTelephoneRecordDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.me.MyTelephoneRecordDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phoneChargeBtn, "field 'phoneChargeBtn'");
    target.phoneChargeBtn = (Button) view;
  }

  /**
   * Nulls the same field inject set, so the activity no longer holds the view.
   */
  public static void reset(com.melnoro.jiayibao.activity.me.MyTelephoneRecordDetailActivity target) {
    target.phoneChargeBtn = null;
  }
}
