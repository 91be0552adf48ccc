/*
 * ButterKnife binding for GiftCenterActivity: inject looks up the giftBagListView id in the source
 * and stores it in the target, and reset clears it.
 */
package com.melnoro.jiayibao.activity.gift;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.view.NonScrollListView;

public class GiftCenterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.gift.GiftCenterActivity target, Object source) {
    // A missing id fails here, and the message names the field.
    target.giftBagListView = (NonScrollListView) finder.findRequiredView(source, R.id.giftBagListView, "field 'giftBagListView'");
  }

  public static void reset(com.melnoro.jiayibao.activity.gift.GiftCenterActivity target) {
    target.giftBagListView = null;
  }
}
