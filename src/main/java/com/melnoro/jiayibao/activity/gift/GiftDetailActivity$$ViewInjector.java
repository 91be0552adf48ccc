/*
 * ButterKnife binding for GiftDetailActivity's ten view fields. inject looks up each id in the
 * source through the finder and casts it to the field's type, and reset sets all ten back to null.
 * Every lookup is required, so a layout without any one of these ids fails injection, and the
 * quoted field name appears in the message.
 */
package com.melnoro.jiayibao.activity.gift;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.view.HeadZoomScrollView;

public class GiftDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.gift.GiftDetailActivity target, Object source) {
    // Each cast follows the field's declared type, so a view of an incompatible class under the
    // same id fails with ClassCastException.
    target.giftName = (TextView) finder.findRequiredView(source, R.id.giftName, "field 'giftName'");
    target.giftPrice = (TextView) finder.findRequiredView(source, R.id.giftPrice, "field 'giftPrice'");
    target.giftDesList = (LinearLayout) finder.findRequiredView(source, R.id.giftDesList, "field 'giftDesList'");
    target.giftUseDes = (TextView) finder.findRequiredView(source, R.id.giftUseDes, "field 'giftUseDes'");
    target.buyBtn = (Button) finder.findRequiredView(source, R.id.buyBtn, "field 'buyBtn'");
    target.giftTitleName = (TextView) finder.findRequiredView(source, R.id.giftTitleName, "field 'giftTitleName'");
    target.giftTitleCount = (TextView) finder.findRequiredView(source, R.id.giftTitleCount, "field 'giftTitleCount'");
    target.mainScrollView = (HeadZoomScrollView) finder.findRequiredView(source, R.id.mainScrollView, "field 'mainScrollView'");
    target.bgImageView = (ImageView) finder.findRequiredView(source, R.id.bgImageView, "field 'bgImageView'");
    target.bottomBarContainer = (LinearLayout) finder.findRequiredView(source, R.id.bottomBarContainer, "field 'bottomBarContainer'");
  }

  /**
   * After this the target's view fields are null until inject runs again, so nothing may touch
   * them in between.
   */
  public static void reset(com.melnoro.jiayibao.activity.gift.GiftDetailActivity target) {
    target.giftName = null;
    target.giftPrice = null;
    target.giftDesList = null;
    target.giftUseDes = null;
    target.buyBtn = null;
    target.giftTitleName = null;
    target.giftTitleCount = null;
    target.mainScrollView = null;
    target.bgImageView = null;
    target.bottomBarContainer = null;
  }
}
