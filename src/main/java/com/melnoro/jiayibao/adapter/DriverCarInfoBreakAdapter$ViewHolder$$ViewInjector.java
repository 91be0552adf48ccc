/*
 * Binds the single breakName text view of a DriverCarInfoBreakAdapter row holder, failing through
 * findRequiredView if the id is missing, and reset sets it back to null.
 */
package com.melnoro.jiayibao.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class DriverCarInfoBreakAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DriverCarInfoBreakAdapter.ViewHolder target, Object source) {
    target.breakName = (TextView) finder.findRequiredView(source, R.id.breakName, "field 'breakName'");
  }

  public static void reset(DriverCarInfoBreakAdapter.ViewHolder target) {
    target.breakName = null;
  }
}
