/*
 * Binds the name and result text views of a DriverCarInfoCheckAdapter row holder by resource id,
 * each required in the row layout, and reset clears both.
 */
package com.melnoro.jiayibao.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class DriverCarInfoCheckAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DriverCarInfoCheckAdapter.ViewHolder target, Object source) {
    target.checkName = (TextView) finder.findRequiredView(source, R.id.checkName, "field 'checkName'");
    target.checkResult = (TextView) finder.findRequiredView(source, R.id.checkResult, "field 'checkResult'");
  }

  public static void reset(DriverCarInfoCheckAdapter.ViewHolder target) {
    target.checkName = null;
    target.checkResult = null;
  }
}
