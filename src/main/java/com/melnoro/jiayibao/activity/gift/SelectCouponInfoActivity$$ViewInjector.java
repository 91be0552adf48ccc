/*
 * Fills the three view fields of SelectCouponInfoActivity from a source view hierarchy, casting
 * each found view to its widget type, and clears them again on reset.
 */
package com.melnoro.jiayibao.activity.gift;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.view.NonScrollListView;

public class SelectCouponInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SelectCouponInfoActivity target, Object source) {
    View view;
    // These ids match those of the gift detail screen, since both activities inflate the same
    // layout.
    view = finder.findRequiredView(source, R.id.giftList, "field 'giftList'");
    target.giftList = (NonScrollListView) view;
    view = finder.findRequiredView(source, R.id.giftUseText, "field 'giftUseText'");
    target.giftUseText = (TextView) view;
    view = finder.findRequiredView(source, R.id.buyGiftLayout, "field 'buyGiftLayout'");
    target.buyGiftLayout = (LinearLayout) view;
  }

  public static void reset(SelectCouponInfoActivity target) {
    target.giftList = null;
    target.giftUseText = null;
    target.buyGiftLayout = null;
  }
}
