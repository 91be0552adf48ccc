/*
 * ButterKnife binding for MyGiftBagActivity: inject looks up the list, the empty-state layout and
 * the buy button by their required ids and casts each one, and reset sets all three fields back to
 * null.
 */
package com.melnoro.jiayibao.activity.gift;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class MyGiftBagActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.gift.MyGiftBagActivity target, Object source) {
    target.giftList = (ListView) finder.findRequiredView(source, R.id.giftList, "field 'giftList'");
    target.buyGiftLayout = (LinearLayout) finder.findRequiredView(source, R.id.buyGiftLayout, "field 'buyGiftLayout'");
    // buyGiftBtn is bound as a TextView, so the layout may use a Button or any other TextView
    // subclass under this id.
    target.buyGiftBtn = (TextView) finder.findRequiredView(source, R.id.buyGiftBtn, "field 'buyGiftBtn'");
  }

  public static void reset(com.melnoro.jiayibao.activity.gift.MyGiftBagActivity target) {
    target.giftList = null;
    target.buyGiftLayout = null;
    target.buyGiftBtn = null;
  }
}
