/*
 * Wires the eleven views of a nearby-merchant row holder by id. inject looks each one up in source
 * through the ButterKnife Finder and stores it in the holder's package-visible field. reset sets
 * the same eleven fields back to null. inject must run before the holder's views are used, and
 * reset drops the references when the binding is released.
 */
package com.melnoro.jiayibao.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class MainHomeNearbyShoperAdapter$ViewHolder$$ViewInjector {
    public MainHomeNearbyShoperAdapter$ViewHolder$$ViewInjector() {
    }

    /**
     * findRequiredView fails with the quoted field name in its message when an id is absent from
     * source, so a layout lacking any of these views stops here at injection.
     */
    public static void inject(ButterKnife.Finder finder, final MainHomeNearbyShoperAdapter.ViewHolder target, Object source) {
        target.shopImg = (ImageView)finder.findRequiredView(source, R.id.shopImg, "field 'shopImg'");
        target.shopName = (TextView)finder.findRequiredView(source, R.id.shopName, "field 'shopName'");
        target.keepFitLayout = (LinearLayout)finder.findRequiredView(source, R.id.keepFitLayout, "field 'keepFitLayout'");
        target.beautyLayout = (LinearLayout)finder.findRequiredView(source, R.id.beautyLayout, "field 'beautyLayout'");
        target.washLayout = (LinearLayout)finder.findRequiredView(source, R.id.washLayout, "field 'washLayout'");
        target.repairLayout = (LinearLayout)finder.findRequiredView(source, R.id.repairLayout, "field 'repairLayout'");
        target.helpLayout = (LinearLayout)finder.findRequiredView(source, R.id.helpLayout, "field 'helpLayout'");
        target.shopAddress = (TextView)finder.findRequiredView(source, R.id.shopAddress, "field 'shopAddress'");
        target.shopDistance = (TextView)finder.findRequiredView(source, R.id.shopDistance, "field 'shopDistance'");
        target.timeLabel = (TextView)finder.findRequiredView(source, R.id.time_label, "field 'timeLabel'");
        target.shutUpShopBtn = (ImageView)finder.findRequiredView(source, R.id.shutUpShopBtn, "field 'shutUpShopBtn'");
    }

    /**
     * Clears exactly the fields that inject assigned.
     */
    public static void reset(MainHomeNearbyShoperAdapter.ViewHolder target) {
        target.shopImg = null;
        target.shopName = null;
        target.keepFitLayout = null;
        target.beautyLayout = null;
        target.washLayout = null;
        target.repairLayout = null;
        target.helpLayout = null;
        target.shopAddress = null;
        target.shopDistance = null;
        target.timeLabel = null;
        target.shutUpShopBtn = null;
    }
}
