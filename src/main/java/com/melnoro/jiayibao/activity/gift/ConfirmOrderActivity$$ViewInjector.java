/*
 * Copies views found by resource id into the matching fields of a ConfirmOrderActivity, and clears
 * them again. inject looks up each field through the ButterKnife Finder against the given source
 * and casts it to the field's declared widget type. reset sets the same fields back to null so the
 * activity holds no view references after teardown. inject must run once the views exist in source
 * and before any code reads these fields.
 */
package com.melnoro.jiayibao.activity.gift;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.coorchice.library.SuperTextView;
import com.melnoro.jiayibao.R;

/**
 * Sits in the same package as ConfirmOrderActivity so it can assign the activity's non-private
 * view fields directly; making one of those fields private would stop this class from compiling.
 */
public class ConfirmOrderActivity$$ViewInjector {
  /**
   * Each lookup is required: if an id is absent from source, the Finder fails with a message
   * naming the field. A layout edit that drops one of these ids therefore shows up here rather
   * than as a later null dereference. The cast ties each field to a widget type, so changing a
   * view's class in the layout means changing the field's type as well.
   */
  public static void inject(ButterKnife.Finder finder, final ConfirmOrderActivity target, Object source) {
    target.giftName = (TextView) finder.findRequiredView(source, R.id.giftName, "field 'giftName'");
    target.giftPayPrice = (TextView) finder.findRequiredView(source, R.id.giftPayPrice, "field 'giftPayPrice'");
    target.payBtn = (SuperTextView) finder.findRequiredView(source, R.id.payBtn, "field 'payBtn'");
    target.installXiaoJiaCakeLayout = (RelativeLayout) finder.findRequiredView(source, R.id.installXiaoJiaCakeLayout, "field 'installXiaoJiaCakeLayout'");
    target.addressContainer = (LinearLayout) finder.findRequiredView(source, R.id.addressContainer, "field 'addressContainer'");
    target.phoneContainer = (LinearLayout) finder.findRequiredView(source, R.id.phoneContainer, "field 'phoneContainer'");
    target.nameContainer = (LinearLayout) finder.findRequiredView(source, R.id.nameContainer, "field 'nameContainer'");
    target.installXiaoJiaCakeText = (TextView) finder.findRequiredView(source, R.id.installXiaoJiaCakeText, "field 'installXiaoJiaCakeText'");
    target.installSelectLayout = (LinearLayout) finder.findRequiredView(source, R.id.installSelectLayout, "field 'installSelectLayout'");
    target.installUserName = (EditText) finder.findRequiredView(source, R.id.installUserName, "field 'installUserName'");
    target.installPhoneNumber = (EditText) finder.findRequiredView(source, R.id.installPhoneNumber, "field 'installPhoneNumber'");
    target.installAddress = (EditText) finder.findRequiredView(source, R.id.installAddress, "field 'installAddress'");
    target.installXiaoJiaCakeRightIcon = (ImageView) finder.findRequiredView(source, R.id.installXiaoJiaCakeRightIcon, "field 'installXiaoJiaCakeRightIcon'");
    target.goodsImageView = (ImageView) finder.findRequiredView(source, R.id.goodsImageView, "field 'goodsImageView'");
    target.reduceBtn = (ImageView) finder.findRequiredView(source, R.id.reduceBtn, "field 'reduceBtn'");
    target.numLabel = (TextView) finder.findRequiredView(source, R.id.numLabel, "field 'numLabel'");
    target.addBtn = (ImageView) finder.findRequiredView(source, R.id.addBtn, "field 'addBtn'");
    target.jbLabel = (TextView) finder.findRequiredView(source, R.id.jbLabel, "field 'jbLabel'");
    target.balanceLabel = (TextView) finder.findRequiredView(source, R.id.balanceLabel, "field 'balanceLabel'");
    target.totalPriceLabel = (TextView) finder.findRequiredView(source, R.id.totalPriceLabel, "field 'totalPriceLabel'");
    target.jbDecutionLabel = (TextView) finder.findRequiredView(source, R.id.jbDecutionLabel, "field 'jbDecutionLabel'");
    target.balanceDecutionLabel = (TextView) finder.findRequiredView(source, R.id.balanceDecutionLabel, "field 'balanceDecutionLabel'");
    target.payPriceLabel = (TextView) finder.findRequiredView(source, R.id.payPriceLabel, "field 'payPriceLabel'");
    target.bottomPayPriceLabel = (TextView) finder.findRequiredView(source, R.id.bottomPayPriceLabel, "field 'bottomPayPriceLabel'");
    target.jbDeDuctionContainer = (LinearLayout) finder.findRequiredView(source, R.id.jbDeDuctionContainer, "field 'jbDeDuctionContainer'");
    target.balanceDeDutionContainer = (LinearLayout) finder.findRequiredView(source, R.id.balanceDeDutionContainer, "field 'balanceDeDutionContainer'");
    // The only lookup whose id is not spelled like its field, so renaming either side must keep
    // this pair in step.
    target.expressWayLabel = (TextView) finder.findRequiredView(source, R.id.express_way_label, "field 'expressWayLabel'");
    target.expressFareContainer = (LinearLayout) finder.findRequiredView(source, R.id.expressFareContainer, "field 'expressFareContainer'");
    target.expressFareLabel = (TextView) finder.findRequiredView(source, R.id.expressFareLabel, "field 'expressFareLabel'");
  }

  /**
   * Must clear exactly the set of fields that inject fills; a field added to one method and not
   * the other leaves a stale or unset reference.
   */
  public static void reset(ConfirmOrderActivity target) {
    target.giftName = null;
    target.giftPayPrice = null;
    target.payBtn = null;
    target.installXiaoJiaCakeLayout = null;
    target.addressContainer = null;
    target.phoneContainer = null;
    target.nameContainer = null;
    target.installXiaoJiaCakeText = null;
    target.installSelectLayout = null;
    target.installUserName = null;
    target.installPhoneNumber = null;
    target.installAddress = null;
    target.installXiaoJiaCakeRightIcon = null;
    target.goodsImageView = null;
    target.reduceBtn = null;
    target.numLabel = null;
    target.addBtn = null;
    target.jbLabel = null;
    target.balanceLabel = null;
    target.totalPriceLabel = null;
    target.jbDecutionLabel = null;
    target.balanceDecutionLabel = null;
    target.payPriceLabel = null;
    target.bottomPayPriceLabel = null;
    target.jbDeDuctionContainer = null;
    target.balanceDeDutionContainer = null;
    target.expressWayLabel = null;
    target.expressFareContainer = null;
    target.expressFareLabel = null;
  }
}
