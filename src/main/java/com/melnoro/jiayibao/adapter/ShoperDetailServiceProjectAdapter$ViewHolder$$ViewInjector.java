/*
 * Binds the seven child views of a ShoperDetailServiceProjectAdapter.ViewHolder by id from a
 * source through ButterKnife. reset sets them all back to null. inject looks each id up in turn
 * and casts it to the field's widget type: one CheckBox, one ImageView and five TextViews.
 */
package com.melnoro.jiayibao.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class ShoperDetailServiceProjectAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShoperDetailServiceProjectAdapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the id is missing from source. A
    // view of the wrong type fails at the cast instead.
    view = finder.findRequiredView(source, R.id.serviceCheck, "field 'serviceCheck'");
    target.serviceCheck = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.serviceName, "field 'serviceName'");
    target.serviceName = (TextView) view;
    view = finder.findRequiredView(source, R.id.serviceTicket, "field 'serviceTicket'");
    target.serviceTicket = (ImageView) view;
    view = finder.findRequiredView(source, R.id.serviceContent, "field 'serviceContent'");
    target.serviceContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.payPrice, "field 'payPrice'");
    target.payPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.marketPrice, "field 'marketPrice'");
    target.marketPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.serviceDesc, "field 'serviceDesc'");
    target.serviceDesc = (TextView) view;
  }

  /**
   * After reset the holder's fields are null, so they must be injected again before the holder is
   * bound.
   */
  public static void reset(ShoperDetailServiceProjectAdapter.ViewHolder target) {
    target.serviceCheck = null;
    target.serviceName = null;
    target.serviceTicket = null;
    target.serviceContent = null;
    target.payPrice = null;
    target.marketPrice = null;
    target.serviceDesc = null;
  }
}
