/*
 * Connects the nearby-shops map activity to its layout, then disconnects it. inject looks up each
 * of the thirty view fields by resource id in the given source and casts the result to that
 * field's type. reset sets those same thirty fields back to null. The activity's other state, such
 * as the map, the shop list and the selection, is not touched by either method.
 */
package com.melnoro.jiayibao.activity.shop;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;
import com.tencent.tencentmap.mapsdk.maps.MapView;

public class ShopHomeMapLocationActivity$$ViewInjector {
    /**
     * Fields are assigned in declaration order. findRequiredView takes the field name as its last
     * argument so that a missing id can be reported by name. If a lookup fails, or a cast throws
     * ClassCastException because the layout uses a different widget class, the fields already
     * assigned stay set and the later ones remain unassigned. Any added view field needs a
     * matching lookup here and a matching null in reset.
     */
    public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.shop.ShopHomeMapLocationActivity target, Object source) {
        target.shopContent = (EditText) finder.findRequiredView(source, R.id.shopContent, "field 'shopContent'");
        target.searchBtn = (TextView) finder.findRequiredView(source, R.id.searchBtn, "field 'searchBtn'");
        target.shopInfoLayout = (LinearLayout) finder.findRequiredView(source, R.id.shopInfoLayout, "field 'shopInfoLayout'");
        target.shopImg = (ImageView) finder.findRequiredView(source, R.id.shopImg, "field 'shopImg'");
        target.shopName = (TextView) finder.findRequiredView(source, R.id.shopName, "field 'shopName'");
        target.keepFitLayout = (LinearLayout) finder.findRequiredView(source, R.id.keepFitLayout, "field 'keepFitLayout'");
        target.beautyLayout = (LinearLayout) finder.findRequiredView(source, R.id.beautyLayout, "field 'beautyLayout'");
        target.repairLayout = (LinearLayout) finder.findRequiredView(source, R.id.repairLayout, "field 'repairLayout'");
        target.helpLayout = (LinearLayout) finder.findRequiredView(source, R.id.helpLayout, "field 'helpLayout'");
        target.washLayout = (LinearLayout) finder.findRequiredView(source, R.id.washLayout, "field 'washLayout'");
        target.shopAddress = (TextView) finder.findRequiredView(source, R.id.shopAddress, "field 'shopAddress'");
        target.shopDistance = (TextView) finder.findRequiredView(source, R.id.shopDistance, "field 'shopDistance'");
        target.mapView = (MapView) finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
        target.reLocationBtn = (ImageView) finder.findRequiredView(source, R.id.reLocationBtn, "field 'reLocationBtn'");
        target.currentLocationBtnImg = (ImageView) finder.findRequiredView(source, R.id.currentLocationBtnImg, "field 'currentLocationBtnImg'");
        target.allLayout = (RelativeLayout) finder.findRequiredView(source, R.id.allLayout, "field 'allLayout'");
        target.allText = (TextView) finder.findRequiredView(source, R.id.allText, "field 'allText'");
        // The five tab underlines (allLine, wishLine, keepFitLine, beautyLine, repairLine) are
        // stored as plain View with no cast. Any widget type with these ids will therefore bind.
        target.allLine = finder.findRequiredView(source, R.id.allLine, "field 'allLine'");
        target.wishLayout = (RelativeLayout) finder.findRequiredView(source, R.id.wishLayout, "field 'wishLayout'");
        target.wishText = (TextView) finder.findRequiredView(source, R.id.wishText, "field 'wishText'");
        target.wishLine = finder.findRequiredView(source, R.id.wishLine, "field 'wishLine'");
        target.keepFitsLayout = (RelativeLayout) finder.findRequiredView(source, R.id.keepFitsLayout, "field 'keepFitsLayout'");
        target.keepFitText = (TextView) finder.findRequiredView(source, R.id.keepFitText, "field 'keepFitText'");
        target.keepFitLine = finder.findRequiredView(source, R.id.keepFitLine, "field 'keepFitLine'");
        target.beautysLayout = (RelativeLayout) finder.findRequiredView(source, R.id.beautysLayout, "field 'beautysLayout'");
        target.beautyText = (TextView) finder.findRequiredView(source, R.id.beautyText, "field 'beautyText'");
        target.beautyLine = finder.findRequiredView(source, R.id.beautyLine, "field 'beautyLine'");
        target.repairsLayout = (RelativeLayout) finder.findRequiredView(source, R.id.repairsLayout, "field 'repairsLayout'");
        target.repairText = (TextView) finder.findRequiredView(source, R.id.repairText, "field 'repairText'");
        target.repairLine = finder.findRequiredView(source, R.id.repairLine, "field 'repairLine'");
    }

    /**
     * Only the view references are cleared. After this runs, any activity code that touches a view
     * field gets a NullPointerException, so reset must come after the last use of the views.
     */
    public static void reset(com.melnoro.jiayibao.activity.shop.ShopHomeMapLocationActivity target) {
        target.shopContent = null;
        target.searchBtn = null;
        target.shopInfoLayout = null;
        target.shopImg = null;
        target.shopName = null;
        target.keepFitLayout = null;
        target.beautyLayout = null;
        target.repairLayout = null;
        target.helpLayout = null;
        target.washLayout = null;
        target.shopAddress = null;
        target.shopDistance = null;
        target.mapView = null;
        target.reLocationBtn = null;
        target.currentLocationBtnImg = null;
        target.allLayout = null;
        target.allText = null;
        target.allLine = null;
        target.wishLayout = null;
        target.wishText = null;
        target.wishLine = null;
        target.keepFitsLayout = null;
        target.keepFitText = null;
        target.keepFitLine = null;
        target.beautysLayout = null;
        target.beautyText = null;
        target.beautyLine = null;
        target.repairsLayout = null;
        target.repairText = null;
        target.repairLine = null;
    }
}
