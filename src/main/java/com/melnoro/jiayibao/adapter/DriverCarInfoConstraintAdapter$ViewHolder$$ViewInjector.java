/*
 * Binds the seven views of a DriverCarInfoConstraintAdapter row holder: six text views for
 * mileage, date, and the start and end times and addresses, plus one plain view for the block that
 * only the selected row shows. reset nulls all seven, so the holder keeps no view references
 * afterwards.
 */
package com.melnoro.jiayibao.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class DriverCarInfoConstraintAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DriverCarInfoConstraintAdapter.ViewHolder target, Object source) {
    target.routeMile = (TextView) finder.findRequiredView(source, R.id.routeMile, "field 'routeMile'");
    target.dateTime = (TextView) finder.findRequiredView(source, R.id.dateTime, "field 'dateTime'");
    target.startTime = (TextView) finder.findRequiredView(source, R.id.startTime, "field 'startTime'");
    target.startAddress = (TextView) finder.findRequiredView(source, R.id.startAddress, "field 'startAddress'");
    target.endTime = (TextView) finder.findRequiredView(source, R.id.endTime, "field 'endTime'");
    target.endAddress = (TextView) finder.findRequiredView(source, R.id.endAddress, "field 'endAddress'");
    // No cast is applied here because the holder's allLayout field is typed as a plain View;
    // setView only changes its visibility.
    target.allLayout = finder.findRequiredView(source, R.id.allLayout, "field 'allLayout'");
  }

  public static void reset(DriverCarInfoConstraintAdapter.ViewHolder target) {
    target.routeMile = null;
    target.dateTime = null;
    target.startTime = null;
    target.startAddress = null;
    target.endTime = null;
    target.endAddress = null;
    target.allLayout = null;
  }
}
