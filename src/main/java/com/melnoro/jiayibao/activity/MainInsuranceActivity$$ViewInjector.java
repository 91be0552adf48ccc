/*
 * Fills and clears the four clickable sections of the insurance screen. inject finds each view by
 * id and casts it to the matching MainInsuranceActivity field type. reset nulls the same four
 * fields.
 */
package com.melnoro.jiayibao.activity;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class MainInsuranceActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MainInsuranceActivity target, Object source) {
        target.myPolicyLayout = (LinearLayout) finder.findRequiredView(source, R.id.myPolicyLayout, "field 'myPolicyLayout'");
        target.xiaojiaInsuranceLayout = (LinearLayout) finder.findRequiredView(source, R.id.xiaojiaInsuranceLayout, "field 'xiaojiaInsuranceLayout'");
        // The last two views are cast to RelativeLayout, so the layout XML must use RelativeLayout
        // for these ids. They match the activity's field types.
        target.originalInsuranceLayout = (RelativeLayout) finder.findRequiredView(source, R.id.originalInsuranceLayout, "field 'originalInsuranceLayout'");
        target.myQuotationLayout = (RelativeLayout) finder.findRequiredView(source, R.id.myQuotationLayout, "field 'myQuotationLayout'");
    }

    /**
     * After this call, code in the activity that runs and uses these fields would hit null.
     */
    public static void reset(MainInsuranceActivity target) {
        target.myPolicyLayout = null;
        target.xiaojiaInsuranceLayout = null;
        target.originalInsuranceLayout = null;
        target.myQuotationLayout = null;
    }
}
