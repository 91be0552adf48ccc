/*
 * Binds the six views of a ComplaintAndFeedBackAdapter row holder: a service-side and a
 * client-side layout, each with a text view and a round avatar image. Each lookup goes through
 * findRequiredView, which throws when the id is absent from the row layout.
 */
package com.melnoro.jiayibao.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.view.CircleImageView;

public class ComplaintAndFeedBackAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ComplaintAndFeedBackAdapter.ViewHolder target, Object source) {
    target.serviceLayout = (LinearLayout) finder.findRequiredView(source, R.id.serviceLayout, "field 'serviceLayout'");
    target.clientLayout = (LinearLayout) finder.findRequiredView(source, R.id.clientLayout, "field 'clientLayout'");
    target.serviceContent = (TextView) finder.findRequiredView(source, R.id.serviceContent, "field 'serviceContent'");
    target.clientContent = (TextView) finder.findRequiredView(source, R.id.clientContent, "field 'clientContent'");
    target.serviceHeaderImg = (CircleImageView) finder.findRequiredView(source, R.id.serviceHeaderImg, "field 'serviceHeaderImg'");
    target.clientHeaderImg = (CircleImageView) finder.findRequiredView(source, R.id.clientHeaderImg, "field 'clientHeaderImg'");
  }

  /**
   * Nulls every bound field; after this the holder must not be passed to setView until inject runs
   * again.
   */
  public static void reset(ComplaintAndFeedBackAdapter.ViewHolder target) {
    target.serviceLayout = null;
    target.clientLayout = null;
    target.serviceContent = null;
    target.clientContent = null;
    target.serviceHeaderImg = null;
    target.clientHeaderImg = null;
  }
}
