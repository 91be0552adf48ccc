/*
 * Binds the five view fields of SignPosterAdapter.ViewHolder to the views of one inflated row, and
 * clears them again. inject looks up each view by its resource id through the finder and casts it
 * to the field's type. reset sets every field back to null, so the holder stops referring to the
 * row's views.
 */
package com.melnoro.jiayibao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class SignPosterAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup passes a field description with the id, which the finder uses in its error when
   * the required view is absent.
   */
  public static void inject(ButterKnife.Finder finder, final SignPosterAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shareToImgLayout, "field 'shareToImgLayout'");
    target.shareToImgLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.posterOfDay, "field 'posterOfDay'");
    target.posterOfDay = (TextView) view;
    view = finder.findRequiredView(source, R.id.posterOfMonth, "field 'posterOfMonth'");
    target.posterOfMonth = (TextView) view;
    view = finder.findRequiredView(source, R.id.posterImg, "field 'posterImg'");
    target.posterImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.twoCodeImg, "field 'twoCodeImg'");
    target.twoCodeImg = (ImageView) view;
  }

  public static void reset(SignPosterAdapter.ViewHolder target) {
    target.shareToImgLayout = null;
    target.posterOfDay = null;
    target.posterOfMonth = null;
    target.posterImg = null;
    target.twoCodeImg = null;
  }
}
