/*
 * Binds the five views of RescueShopAdapter.ViewHolder — name, logo, rescue phone, address and
 * distance — by finding each resource id in the source through the ButterKnife finder. reset sets
 * the same five fields to null. Both methods must cover the same set of fields.
 */
package com.melnoro.jiayibao.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class RescueShopAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RescueShopAdapter.ViewHolder target, Object source) {
    target.shopName = (TextView) finder.findRequiredView(source, R.id.shopName, "field 'shopName'");
    target.shopImg = (ImageView) finder.findRequiredView(source, R.id.shopImg, "field 'shopImg'");
    target.rescuePhoneNumber = (TextView) finder.findRequiredView(source, R.id.rescuePhoneNumber, "field 'rescuePhoneNumber'");
    target.shopAddress = (TextView) finder.findRequiredView(source, R.id.shopAddress, "field 'shopAddress'");
    target.shopDistance = (TextView) finder.findRequiredView(source, R.id.shopDistance, "field 'shopDistance'");
  }

  public static void reset(RescueShopAdapter.ViewHolder target) {
    target.shopName = null;
    target.shopImg = null;
    target.rescuePhoneNumber = null;
    target.shopAddress = null;
    target.shopDistance = null;
  }
}
