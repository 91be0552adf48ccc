/*
 * Sets the gift image and day-count views of a SignAppGiftAdapter.ViewHolder from a source through
 * ButterKnife, and reset clears both fields. findRequiredView fails with an error naming the field
 * when an id is missing.
 */
package com.melnoro.jiayibao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class SignAppGiftAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SignAppGiftAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.giftBagImg, "field 'giftBagImg'");
    target.giftBagImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.giftBagDays, "field 'giftBagDays'");
    target.giftBagDays = (TextView) view;
  }

  public static void reset(SignAppGiftAdapter.ViewHolder target) {
    target.giftBagImg = null;
    target.giftBagDays = null;
  }
}
