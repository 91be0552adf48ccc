/*
 * Connects MyGiftBagCategoryAdapter.ViewHolder to its row layout. inject finds each of the seven
 * ids in the source view, casts it to the field's TextView or ImageView type and stores it, and
 * reset sets the same seven fields back to null.
 */
package com.melnoro.jiayibao.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class MyGiftBagCategoryAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyGiftBagCategoryAdapter.ViewHolder target, Object source) {
    target.couponName = (TextView) finder.findRequiredView(source, R.id.couponName, "field 'couponName'");
    target.firstText = (TextView) finder.findRequiredView(source, R.id.firstText, "field 'firstText'");
    target.secondText = (TextView) finder.findRequiredView(source, R.id.secondText, "field 'secondText'");
    target.thirdText = (TextView) finder.findRequiredView(source, R.id.thirdText, "field 'thirdText'");
    target.couponDate = (TextView) finder.findRequiredView(source, R.id.couponDate, "field 'couponDate'");
    // discountImg is the only ImageView here. Each cast must match the view's real type in the
    // layout, or it throws a ClassCastException at runtime.
    target.discountImg = (ImageView) finder.findRequiredView(source, R.id.discountImg, "field 'discountImg'");
    target.couponContent = (TextView) finder.findRequiredView(source, R.id.couponContent, "field 'couponContent'");
  }

  public static void reset(MyGiftBagCategoryAdapter.ViewHolder target) {
    target.couponName = null;
    target.firstText = null;
    target.secondText = null;
    target.thirdText = null;
    target.couponDate = null;
    target.discountImg = null;
    target.couponContent = null;
  }
}
