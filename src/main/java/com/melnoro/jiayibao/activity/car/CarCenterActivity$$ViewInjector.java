/*
 * Binds the activity's add-car row: inject looks up the required LinearLayout by its id into
 * addNewCarLayout, and reset clears the field to null.
 */
package com.melnoro.jiayibao.activity.car;

import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class CarCenterActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder paramFinder, CarCenterActivity paramCarCenterActivity, Object paramObject)
  {
    paramCarCenterActivity.addNewCarLayout = ((LinearLayout)paramFinder.findRequiredView(paramObject, R.id.addNewCarLayout, "field 'addNewCarLayout'"));
  }

  public static void reset(CarCenterActivity paramCarCenterActivity)
  {
    paramCarCenterActivity.addNewCarLayout = null;
  }
}
