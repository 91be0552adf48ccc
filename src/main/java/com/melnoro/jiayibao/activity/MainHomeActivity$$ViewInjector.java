/*
 * Binds the home screen's views to the activity's fields and clears them again. inject looks up
 * each layout id through the ButterKnife finder and assigns the view, cast to its field's type,
 * directly onto the MainHomeActivity instance. This only works because those fields are
 * package-visible and this class sits in the same package. reset nulls the same 40 fields in the
 * same order, so any field added to inject must also be added to reset.
 */
package com.melnoro.jiayibao.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.coorchice.library.SuperTextView;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.view.HomeRecommandGoodsLayout;
import com.melnoro.jiayibao.view.NonScrollListView;
import com.melnoro.jiayibao.view.RatioRelativeLayout;
import com.youth.banner.Banner;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Its two static methods are the only members. It holds no state of its own, and all results land
 * in the target activity.
 */
public class MainHomeActivity$$ViewInjector {
    /**
     * source is the object whose view tree is searched, usually the activity itself, and finder
     * decides how to search it. Each lookup is required: if an id is missing from the inflated
     * layout, ButterKnife throws, and the quoted field name in the third argument appears in the
     * message. The layout must therefore be set before this runs.
     */
    public static void inject(ButterKnife.Finder finder, final MainHomeActivity target, Object source) {
        // Each cast must match the real view class in the layout XML. If the layout used a
        // different widget for topBanner, this line would throw a ClassCastException instead of
        // returning null.
        target.topBanner = (BannerViewPager) finder.findRequiredView(source, R.id.topBanner, "field 'topBanner'");
        target.homeBannerLayout = (RelativeLayout) finder.findRequiredView(source, R.id.homeBannerLayout, "field 'homeBannerLayout'");
        target.locationText = (TextView) finder.findRequiredView(source, R.id.locationText, "field 'locationText'");
        target.moreBpBtn = (TextView) finder.findRequiredView(source, R.id.moreBpBtn, "field 'moreBpBtn'");
        target.moreGoodsLitBtn = (ImageView) finder.findRequiredView(source, R.id.moreGoodsLitBtn, "field 'moreGoodsLitBtn'");
        target.searchBtn = (RelativeLayout) finder.findRequiredView(source, R.id.searchBtn, "field 'searchBtn'");
        // shopList is a custom list type, so the XML tag for this id must be that class, not a
        // plain ListView.
        target.shopList = (NonScrollListView) finder.findRequiredView(source, R.id.shopList, "field 'shopList'");
        target.locationBtn = (TextView) finder.findRequiredView(source, R.id.locationBtn, "field 'locationBtn'");
        target.countLabel = (TextView) finder.findRequiredView(source, R.id.countLabel, "field 'countLabel'");
        // The field name and the id differ here: layout id refresh fills refreshLayout. Renaming
        // either side needs this line changed.
        target.refreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.refresh, "field 'refreshLayout'");
        target.reLocationLayout = (LinearLayout) finder.findRequiredView(source, R.id.reLocationLayout, "field 'reLocationLayout'");
        target.seckillContainer = (LinearLayout) finder.findRequiredView(source, R.id.seckillContainer, "field 'seckillContainer'");
        target.bpContainer = (LinearLayout) finder.findRequiredView(source, R.id.bpContainer, "field 'bpContainer'");
        target.reLocationBtn = (TextView) finder.findRequiredView(source, R.id.reLocationBtn, "field 'reLocationBtn'");
        target.scrollView = (NestedScrollView) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.shopListLayout = (LinearLayout) finder.findRequiredView(source, R.id.shopListLayout, "field 'shopListLayout'");
        target.toolBarLayout = (LinearLayout) finder.findRequiredView(source, R.id.toolBarLayout, "field 'toolBarLayout'");
        target.toolBarTopLayout = (LinearLayout) finder.findRequiredView(source, R.id.toolBarTopLayout, "field 'toolBarTopLayout'");
        // Another name mismatch: id customeRecyclerView is stored in mRecyclerView.
        target.mRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.customeRecyclerView, "field 'mRecyclerView'");
        target.bpRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.bpRecyclerView, "field 'bpRecyclerView'");
        // No cast is made here, so messageHotDot stays a plain View and the layout may use any
        // widget for it.
        target.messageHotDot = finder.findRequiredView(source, R.id.messageHotDot, "field 'messageHotDot'");
        target.xiaojiaGiftLayout = (LinearLayout) finder.findRequiredView(source, R.id.xiaojiaGiftLayout, "field 'xiaojiaGiftLayout'");
        target.carLayout = (LinearLayout) finder.findRequiredView(source, R.id.carLayout, "field 'carLayout'");
        target.shopJoinBtn = (TextView) finder.findRequiredView(source, R.id.shopJoinBtn, "field 'shopJoinBtn'");
        // carViewPager and packViewPager share the BannerViewPager type with topBanner, while
        // banner below uses a different banner library's class.
        target.carViewPager = (BannerViewPager) finder.findRequiredView(source, R.id.carViewPager, "field 'carViewPager'");
        target.packViewPager = (BannerViewPager) finder.findRequiredView(source, R.id.packViewPager, "field 'packViewPager'");
        target.aidImageView = (ImageView) finder.findRequiredView(source, R.id.aidImageView, "field 'aidImageView'");
        target.sampleRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.sampleRecyclerView, "field 'sampleRecyclerView'");
        // The six recommendation slots are bound one per id, recommand0 through recommand5, rather
        // than as a list. Adding a seventh means a new field, a new line here and a new line in
        // reset.
        target.recommand0 = (HomeRecommandGoodsLayout) finder.findRequiredView(source, R.id.recommand0, "field 'recommand0'");
        target.recommand1 = (HomeRecommandGoodsLayout) finder.findRequiredView(source, R.id.recommand1, "field 'recommand1'");
        target.recommand2 = (HomeRecommandGoodsLayout) finder.findRequiredView(source, R.id.recommand2, "field 'recommand2'");
        target.recommand3 = (HomeRecommandGoodsLayout) finder.findRequiredView(source, R.id.recommand3, "field 'recommand3'");
        target.recommand4 = (HomeRecommandGoodsLayout) finder.findRequiredView(source, R.id.recommand4, "field 'recommand4'");
        target.recommand5 = (HomeRecommandGoodsLayout) finder.findRequiredView(source, R.id.recommand5, "field 'recommand5'");
        target.adContainer = (LinearLayout) finder.findRequiredView(source, R.id.adContainer, "field 'adContainer'");
        // indicator comes from a third-party text view class, so the XML must declare that class
        // for this id.
        target.indicator = (SuperTextView) finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
        target.mutualBtn = (RatioRelativeLayout) finder.findRequiredView(source, R.id.mutualBtn, "field 'mutualBtn'");
        target.carserviceBtn = (RatioRelativeLayout) finder.findRequiredView(source, R.id.carserviceBtn, "field 'carserviceBtn'");
        // Layout id centerBanner maps to the field named banner, and its class is the youth
        // Banner, not BannerViewPager.
        target.banner = (Banner) finder.findRequiredView(source, R.id.centerBanner, "field 'banner'");
        // This is the last of the 40 lookups. Order does not matter, since each lookup is
        // independent.
        target.seckRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.seckRecyclerView, "field 'seckRecyclerView'");
    }

    /**
     * Releases the view references after the activity's views are gone. Views read after this call
     * are null, so code touching these fields must not run once reset has been called.
     */
    public static void reset(MainHomeActivity target) {
        // Each null here mirrors one assignment in inject, field for field.
        target.topBanner = null;
        target.homeBannerLayout = null;
        target.locationText = null;
        target.moreBpBtn = null;
        target.moreGoodsLitBtn = null;
        target.searchBtn = null;
        target.shopList = null;
        target.locationBtn = null;
        target.countLabel = null;
        target.refreshLayout = null;
        target.reLocationLayout = null;
        target.seckillContainer = null;
        target.bpContainer = null;
        target.reLocationBtn = null;
        target.scrollView = null;
        target.shopListLayout = null;
        target.toolBarLayout = null;
        target.toolBarTopLayout = null;
        target.mRecyclerView = null;
        target.bpRecyclerView = null;
        target.messageHotDot = null;
        target.xiaojiaGiftLayout = null;
        target.carLayout = null;
        target.shopJoinBtn = null;
        target.carViewPager = null;
        target.packViewPager = null;
        target.aidImageView = null;
        target.sampleRecyclerView = null;
        target.recommand0 = null;
        target.recommand1 = null;
        target.recommand2 = null;
        target.recommand3 = null;
        target.recommand4 = null;
        target.recommand5 = null;
        target.adContainer = null;
        target.indicator = null;
        target.mutualBtn = null;
        target.carserviceBtn = null;
        target.banner = null;
        // This is the last cleared field and matches the last lookup in inject. Both methods must
        // keep the same field set.
        target.seckRecyclerView = null;
    }
}
