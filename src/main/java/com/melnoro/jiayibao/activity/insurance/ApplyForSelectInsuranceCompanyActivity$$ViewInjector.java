/*
 * Binds the company list and next-step button of ApplyForSelectInsuranceCompanyActivity from the
 * laid-out views by id, and reset sets both fields back to null.
 */
package com.melnoro.jiayibao.activity.insurance;

import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class ApplyForSelectInsuranceCompanyActivity$$ViewInjector
{
  /**
   * Each lookup names its field so that a missing view is reported with that name.
   */
  public static void inject(ButterKnife.Finder finder, final ApplyForSelectInsuranceCompanyActivity activity, Object source)
  {
    activity.companyList = ((ListView)finder.findRequiredView(source, R.id.companyList, "field 'companyList'"));
    activity.nextStepBtn = ((Button)finder.findRequiredView(source, R.id.nextStepBtn, "field 'nextStepBtn'"));
  }
  
  public static void reset(ApplyForSelectInsuranceCompanyActivity activity)
  {
    activity.companyList = null;
    activity.nextStepBtn = null;
  }
}
