/*
 * Fills the three view fields of MyGiftBagDetailActivity from a source view hierarchy, casting
 * each found view to its widget type, and clears them again on reset.
 */
package com.melnoro.jiayibao.activity.gift;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.view.NonScrollListView;

public class MyGiftBagDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyGiftBagDetailActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted string names the field in its
    // error.
    view = finder.findRequiredView(source, R.id.giftList, "field 'giftList'");
    target.giftList = (NonScrollListView) view;
    view = finder.findRequiredView(source, R.id.giftUseText, "field 'giftUseText'");
    target.giftUseText = (TextView) view;
    view = finder.findRequiredView(source, R.id.buyGiftLayout, "field 'buyGiftLayout'");
    target.buyGiftLayout = (LinearLayout) view;
  }

  public static void reset(MyGiftBagDetailActivity target) {
    target.giftList = null;
    target.giftUseText = null;
    target.buyGiftLayout = null;
  }
}
