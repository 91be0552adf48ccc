/*
 * Binds the views of RefuelChargeActivity for ButterKnife. inject looks up each required view by
 * resource id in the given source and casts it into the matching field of the target activity.
 * reset sets the same twenty-three fields back to null. Both methods list the same fields in the
 * same order, so a field added to one must be added to the other, and inject has to run before the
 * activity reads any of these fields.
 */
package com.melnoro.jiayibao.activity.refuel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.view.NonScrollGridView;
import com.melnoro.jiayibao.view.bandcard.BandCardEditText;

public class RefuelChargeActivity$$ViewInjector {
  /**
   * source is the object the views are searched in, and target receives them. findRequiredView
   * throws when an id is absent from the inflated layout, naming the field through the description
   * string, so a missing view fails here rather than later as a null field. Each cast throws
   * ClassCastException if the layout declares a different widget class for that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.refuel.RefuelChargeActivity target, Object source) {
    // One local is reused for every lookup; each result is cast and stored before the next lookup
    // overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.zhongshiyouLayout, "field 'zhongshiyouLayout'");
    target.zhongshiyouLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.zhongshiyouImg, "field 'zhongshiyouImg'");
    target.zhongshiyouImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.zhongshiyouText, "field 'zhongshiyouText'");
    target.zhongshiyouText = (TextView) view;
    view = finder.findRequiredView(source, R.id.zhongshihuaLayout, "field 'zhongshihuaLayout'");
    target.zhongshihuaLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.zhongshihuaImg, "field 'zhongshihuaImg'");
    target.zhongshihuaImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.zhongshihuaText, "field 'zhongshihuaText'");
    target.zhongshihuaText = (TextView) view;
    view = finder.findRequiredView(source, R.id.refuelCard, "field 'refuelCard'");
    // The card number field is the custom BandCardEditText, so the layout element for refuelCard
    // must be that class and not a plain EditText.
    target.refuelCard = (BandCardEditText) view;
    view = finder.findRequiredView(source, R.id.phoneNumber, "field 'phoneNumber'");
    target.phoneNumber = (EditText) view;
    view = finder.findRequiredView(source, R.id.wxChargeBtn, "field 'wxChargeBtn'");
    target.wxChargeBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.chargeRecordBtn, "field 'chargeRecordBtn'");
    target.chargeRecordBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.attentionText, "field 'attentionText'");
    target.attentionText = (TextView) view;
    view = finder.findRequiredView(source, R.id.refuelCardLayout, "field 'refuelCardLayout'");
    target.refuelCardLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.historyRecordLayout, "field 'historyRecordLayout'");
    target.historyRecordLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rechargeNameText, "field 'rechargeNameText'");
    target.rechargeNameText = (EditText) view;
    view = finder.findRequiredView(source, R.id.rechargeIdCardText, "field 'rechargeIdCardText'");
    target.rechargeIdCardText = (EditText) view;
    view = finder.findRequiredView(source, R.id.chargeGridView, "field 'chargeGridView'");
    // chargeGridView must likewise be the custom NonScrollGridView in the layout.
    target.chargeGridView = (NonScrollGridView) view;
    view = finder.findRequiredView(source, R.id.jbLabel, "field 'jbLabel'");
    target.jbLabel = (TextView) view;
    view = finder.findRequiredView(source, R.id.jbDecoutionLabel, "field 'jbDecoutionLabel'");
    target.jbDecoutionLabel = (TextView) view;
    view = finder.findRequiredView(source, R.id.jbBtn, "field 'jbBtn'");
    target.jbBtn = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.balanceLabel, "field 'balanceLabel'");
    target.balanceLabel = (TextView) view;
    view = finder.findRequiredView(source, R.id.balanceDecoutionLabel, "field 'balanceDecoutionLabel'");
    target.balanceDecoutionLabel = (TextView) view;
    view = finder.findRequiredView(source, R.id.balanceBtn, "field 'balanceBtn'");
    target.balanceBtn = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.redTipLabel, "field 'redTipLabel'");
    target.redTipLabel = (TextView) view;
  }

  /**
   * Drops the activity's references to its views so they are no longer held after unbinding; after
   * this call every injected field is null and must not be read until inject runs again.
   */
  public static void reset(com.melnoro.jiayibao.activity.refuel.RefuelChargeActivity target) {
    target.zhongshiyouLayout = null;
    target.zhongshiyouImg = null;
    target.zhongshiyouText = null;
    target.zhongshihuaLayout = null;
    target.zhongshihuaImg = null;
    target.zhongshihuaText = null;
    target.refuelCard = null;
    target.phoneNumber = null;
    target.wxChargeBtn = null;
    target.chargeRecordBtn = null;
    target.attentionText = null;
    target.refuelCardLayout = null;
    target.historyRecordLayout = null;
    target.rechargeNameText = null;
    target.rechargeIdCardText = null;
    target.chargeGridView = null;
    target.jbLabel = null;
    target.jbDecoutionLabel = null;
    target.jbBtn = null;
    target.balanceLabel = null;
    target.balanceDecoutionLabel = null;
    target.balanceBtn = null;
    target.redTipLabel = null;
  }
}
