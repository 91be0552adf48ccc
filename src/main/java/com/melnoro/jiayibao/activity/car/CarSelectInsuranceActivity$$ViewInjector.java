/*
 * Binds the car-selection screen's views: inject looks up the required NonScrollListView and
 * confirm Button by their ids into carList and confirmBtn, and reset clears both fields to null.
 */
package com.melnoro.jiayibao.activity.car;

import android.widget.Button;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.view.NonScrollListView;

public class CarSelectInsuranceActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder paramFinder, CarSelectInsuranceActivity paramCarSelectInsuranceActivity, Object paramObject)
  {
    paramCarSelectInsuranceActivity.carList = ((NonScrollListView)paramFinder.findRequiredView(paramObject, R.id.carList, "field 'carList'"));
    paramCarSelectInsuranceActivity.confirmBtn = ((Button)paramFinder.findRequiredView(paramObject, R.id.confirmBtn, "field 'confirmBtn'"));
  }

  public static void reset(CarSelectInsuranceActivity paramCarSelectInsuranceActivity)
  {
    paramCarSelectInsuranceActivity.carList = null;
    paramCarSelectInsuranceActivity.confirmBtn = null;
  }
}
