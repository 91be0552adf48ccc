/*
 * Binds the nine views of SelectHirePerchaseInsuranceActivity from a layout source, and nulls them
 * all on reset. These are the down-payment and monthly price labels, the three down-payment
 * options, the three period options and the next button.
 */
package com.melnoro.jiayibao.activity.insurance;

import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class SelectHirePerchaseInsuranceActivity$$ViewInjector {
    /**
     * Each lookup uses findRequiredView, so any id absent from the layout makes injection fail
     * rather than leave a null field.
     */
    public static void inject(ButterKnife.Finder finder, final SelectHirePerchaseInsuranceActivity target, Object source) {
        target.downPaymentPrice = (TextView) finder.findRequiredView(source, R.id.downPaymentPrice, "field 'downPaymentPrice'");
        target.firstDownPaymentSelect = (TextView) finder.findRequiredView(source, R.id.firstDownPaymentSelect, "field 'firstDownPaymentSelect'");
        target.secondDownPaymentSelect = (TextView) finder.findRequiredView(source, R.id.secondDownPaymentSelect, "field 'secondDownPaymentSelect'");
        target.thirdDownPaymentSelect = (TextView) finder.findRequiredView(source, R.id.thirdDownPaymentSelect, "field 'thirdDownPaymentSelect'");
        target.payMonthlyPrice = (TextView) finder.findRequiredView(source, R.id.payMonthlyPrice, "field 'payMonthlyPrice'");
        target.sixMonthSelect = (TextView) finder.findRequiredView(source, R.id.sixMonthSelect, "field 'sixMonthSelect'");
        target.nineMonthSelect = (TextView) finder.findRequiredView(source, R.id.nineMonthSelect, "field 'nineMonthSelect'");
        target.twelveMonthSelect = (TextView) finder.findRequiredView(source, R.id.twelveMonthSelect, "field 'twelveMonthSelect'");
        target.nextStepBtn = (Button) finder.findRequiredView(source, R.id.nextStepBtn, "field 'nextStepBtn'");
    }

    /**
     * Clears every injected reference, so the activity holds no views after reset.
     */
    public static void reset(SelectHirePerchaseInsuranceActivity target) {
        target.downPaymentPrice = null;
        target.firstDownPaymentSelect = null;
        target.secondDownPaymentSelect = null;
        target.thirdDownPaymentSelect = null;
        target.payMonthlyPrice = null;
        target.sixMonthSelect = null;
        target.nineMonthSelect = null;
        target.twelveMonthSelect = null;
        target.nextStepBtn = null;
    }
}
