/*
 * Binds the goods detail screen's views to the activity's fields by looking each one up by its
 * layout id, and later clears those fields again. inject has to run after the layout is in place
 * and before any code reads these fields. reset nulls the same fields so the activity stops
 * holding its views. Every lookup uses findRequiredView, so an id absent from the layout fails at
 * inject time instead of leaving a field null.
 */
package com.melnoro.jiayibao.activity.shoppingmall;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.coorchice.library.SuperTextView;
import com.melnoro.jiayibao.R;
import com.youth.banner.Banner;

public class GoodsDetailActivity$$ViewInjector {
    /**
     * Each found view is cast to the field's declared type. The quoted text passed with each
     * lookup only names the field in the error raised when the id is missing from source.
     */
    public static void inject(ButterKnife.Finder finder, final GoodsDetailActivity target, Object source) {
        target.bannerContainer = (RelativeLayout) finder.findRequiredView(source, R.id.bannerContainer, "field 'bannerContainer'");
        target.nameLabel = (TextView) finder.findRequiredView(source, R.id.nameLabel, "field 'nameLabel'");
        target.returnJbLabel = (TextView) finder.findRequiredView(source, R.id.returnJbLabel, "field 'returnJbLabel'");

        target.oldPriceLabel = (TextView) finder.findRequiredView(source, R.id.oldPriceLabel, "field 'oldPriceLabel'");
        target.priceLabel = (TextView) finder.findRequiredView(source, R.id.priceLabel, "field 'priceLabel'");
        target.descLabel = (TextView) finder.findRequiredView(source, R.id.descLabel, "field 'descLabel'");
        target.infoContainer = (RelativeLayout) finder.findRequiredView(source, R.id.infoContainer, "field 'infoContainer'");
        target.webView = (WebView) finder.findRequiredView(source, R.id.webView, "field 'webView'");
        // The buy button is looked up once and serves both as the field and as the click source.
        // Its listener sends every tap to the activity's no-argument onClick, which starts the buy
        // flow.
        View view = finder.findRequiredView(source, R.id.buyBtn, "field 'buyBtn' and method 'onClick'");
        target.buyBtn = (SuperTextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                target.onClick();
            }
        });

        target.banner = (Banner) finder.findRequiredView(source, R.id.banner, "field 'banner'");
        target.coverImageView = (ImageView) finder.findRequiredView(source, R.id.coverImageView, "field 'coverImageView'");
        target.expressFareLabel=(TextView) finder.findRequiredView(source, R.id.expressFareLabel, "field 'expressFareLabel'");
        target.coinRatioLabel=(TextView) finder.findRequiredView(source, R.id.coinRatioLabel, "field 'coinRatioLabel'");
        target.jbContainer=(LinearLayout) finder.findRequiredView(source, R.id.jbContainer, "field 'jbContainer'");

        target.actContainr=(LinearLayout) finder.findRequiredView(source, R.id.actContainr, "field 'actContainr'");
        target.jbTipLabel=(TextView) finder.findRequiredView(source, R.id.jbTipLabel, "field 'jbTipLabel'");

    }

    /**
     * Nulls exactly the sixteen fields that inject assigns, so none of them keeps a view reference
     * after the reset.
     */
    public static void reset(GoodsDetailActivity target) {
        target.bannerContainer = null;
        target.nameLabel = null;
        target.returnJbLabel = null;

        target.oldPriceLabel = null;
        target.priceLabel = null;
        target.descLabel = null;
        target.infoContainer = null;
        target.webView = null;
        target.buyBtn = null;

        target.banner = null;
        target.coverImageView = null;
        target.expressFareLabel=null;
        target.coinRatioLabel=null;
        target.jbContainer=null;

        target.actContainr=null;
        target.jbTipLabel=null;
    }
}
