/*
 * Binds the quote button of MyQuotationListActivity from a layout source, and clears that
 * reference again on reset.
 */
package com.melnoro.jiayibao.activity.insurance;

import android.widget.Button;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class MyQuotationListActivity$$ViewInjector {
    /**
     * findRequiredView fails when the id is absent, so the layout must contain quotePriceBtn.
     */
    public static void inject(ButterKnife.Finder finder, final MyQuotationListActivity target, Object source) {
        target.quotePriceBtn = (Button) finder.findRequiredView(source, R.id.quotePriceBtn, "field 'quotePriceBtn'");
    }

    public static void reset(MyQuotationListActivity target) {
        target.quotePriceBtn = null;
    }
}
