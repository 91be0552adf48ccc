/*
 * Binds the failure screen's single text field by id and sets it back to null on reset.
 */
package com.melnoro.jiayibao.activity.refuel;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class RefuelChargePayFailureActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RefuelChargePayFailureActivity target, Object source) {
    // findRequiredView fails with the field name if the layout has no view with this id.
    target.jiaCoinName = (TextView) finder.findRequiredView(source, R.id.jiaCoinName, "field 'jiaCoinName'");
  }

  public static void reset(RefuelChargePayFailureActivity target) {
    target.jiaCoinName = null;
  }
}
