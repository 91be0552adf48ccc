/*
 * Binds the three view fields of RefuelChargeAdapter.ViewHolder. inject finds each view by
 * resource id in the given source through the ButterKnife finder. reset sets the same fields back
 * to null so the holder stops referencing those views.
 */
package com.melnoro.jiayibao.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class RefuelChargeAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RefuelChargeAdapter.ViewHolder target, Object source) {
    // The quoted field name is handed to the finder to describe which field a failed required
    // lookup was for.
    target.refuelOneChargeText = (TextView) finder.findRequiredView(source, R.id.refuelOneChargeText, "field 'refuelOneChargeText'");
    target.refuelOneChargeImg = (ImageView) finder.findRequiredView(source, R.id.refuelOneChargeImg, "field 'refuelOneChargeImg'");
    target.refuelOneChargeLayout = (RelativeLayout) finder.findRequiredView(source, R.id.refuelOneChargeLayout, "field 'refuelOneChargeLayout'");
  }

  public static void reset(RefuelChargeAdapter.ViewHolder target) {
    target.refuelOneChargeText = null;
    target.refuelOneChargeImg = null;
    target.refuelOneChargeLayout = null;
  }
}
