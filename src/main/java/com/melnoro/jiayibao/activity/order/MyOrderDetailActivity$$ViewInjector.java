/*
 * Wires MyOrderDetailActivity's fifteen view fields to the views of its layout, and later clears
 * them. inject looks up each view by its R.id in the given source and casts it to the field's
 * type, so the layout must declare every one of those ids with a compatible widget class.
 * ButterKnife's findRequiredView fails with the quoted field description when an id is missing.
 * reset sets the same fields back to null, so the activity stops holding the views once it is
 * unbound.
 */
package com.melnoro.jiayibao.activity.order;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class MyOrderDetailActivity$$ViewInjector
{
    /**
     * cancelOrderBtn and backHomeBtn are bound as TextView, while confirmPayBtn is a Button.
     * Changing a widget's class in the layout therefore means changing both the field type and its
     * cast here.
     */
    public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.order.MyOrderDetailActivity target, Object source)
    {
        target.orderNumber = (TextView)finder.findRequiredView(source, R.id.orderNumber, "field 'orderNumber'");
        target.orderDate = (TextView)finder.findRequiredView(source, R.id.orderDate, "field 'orderDate'");
        target.orderStatus = (TextView)finder.findRequiredView(source, R.id.orderStatus, "field 'orderStatus'");
        target.shopName = (TextView)finder.findRequiredView(source, R.id.shopName, "field 'shopName'");
        target.suitName = (TextView)finder.findRequiredView(source, R.id.suitName, "field 'suitName'");
        target.suitPrice = (TextView)finder.findRequiredView(source, R.id.suitPrice, "field 'suitPrice'");
        target.suitContent = (TextView)finder.findRequiredView(source, R.id.suitContent, "field 'suitContent'");
        target.payLayout = (LinearLayout)finder.findRequiredView(source, R.id.payLayout, "field 'payLayout'");
        target.payTotalPrice = (TextView)finder.findRequiredView(source, R.id.payTotalPrice, "field 'payTotalPrice'");
        target.confirmPayBtn = (Button)finder.findRequiredView(source, R.id.confirmPayBtn, "field 'confirmPayBtn'");
        target.cancelOrderBtn = (TextView)finder.findRequiredView(source, R.id.cancelOrderBtn, "field 'cancelOrderBtn'");
        target.backHomeBtn = (TextView)finder.findRequiredView(source, R.id.backHomeBtn, "field 'backHomeBtn'");
        target.payQrCodeImg = (ImageView)finder.findRequiredView(source, R.id.payQrCodeImg, "field 'payQrCodeImg'");
        target.carNumber = (TextView)finder.findRequiredView(source, R.id.carNumber, "field 'carNumber'");
        target.shopGuideMap = (ImageView)finder.findRequiredView(source, R.id.shopGuideMap, "field 'shopGuideMap'");
    }

    public static void reset(com.melnoro.jiayibao.activity.order.MyOrderDetailActivity target)
    {
        target.orderNumber = null;
        target.orderDate = null;
        target.orderStatus = null;
        target.shopName = null;
        target.suitName = null;
        target.suitPrice = null;
        target.suitContent = null;
        target.payLayout = null;
        target.payTotalPrice = null;
        target.confirmPayBtn = null;
        target.cancelOrderBtn = null;
        target.backHomeBtn = null;
        target.payQrCodeImg = null;
        target.carNumber = null;
        target.shopGuideMap = null;
    }
}
