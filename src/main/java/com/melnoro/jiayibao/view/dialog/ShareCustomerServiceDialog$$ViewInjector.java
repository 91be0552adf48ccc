/*
 * Binds ShareCustomerServiceDialog's two layout fields to views found by id in the given source,
 * and reset sets them back to null. The string passed to findRequiredView names the field for
 * reporting when its view is absent.
 */
package com.melnoro.jiayibao.view.dialog;

import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class ShareCustomerServiceDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ShareCustomerServiceDialog target, Object source) {
    target.customerServiceLayout = (LinearLayout) finder.findRequiredView(source, R.id.customerServiceLayout, "field 'customerServiceLayout'");
    target.weixinLayout = (LinearLayout) finder.findRequiredView(source, R.id.weixinLayout, "field 'weixinLayout'");
  }

  public static void reset(ShareCustomerServiceDialog target) {
    target.customerServiceLayout = null;
    target.weixinLayout = null;
  }
}
