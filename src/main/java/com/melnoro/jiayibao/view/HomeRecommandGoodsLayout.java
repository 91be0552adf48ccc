/*
 * Shows one recommended product card. Three constructors inflate item_home_recommand into this
 * LinearLayout, onFinishInflate looks up its child views, and fill(bean, position) writes a
 * GoodsBean into them. fill uses those lookups, so it must run after inflation has finished.
 */
package com.melnoro.jiayibao.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.MyApplication;
import com.melnoro.jiayibao.bean.GoodsBean;

public class HomeRecommandGoodsLayout extends LinearLayout{

    TextView nameLabel;
    TextView priceLabel;
    TextView oldPriceLabel;
    ImageView goodsImageView;
    GoodsBean goodsBean;
    RatioRelativeLayout imageContainer;

    public HomeRecommandGoodsLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.item_home_recommand, this);
    }

    public HomeRecommandGoodsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.item_home_recommand, this);
    }

    public HomeRecommandGoodsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.item_home_recommand, this);
    }

    /**
     * Unlike the other constructors, this one inflates no layout.
     */
    public HomeRecommandGoodsLayout(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        nameLabel = findViewById(R.id.nameLabel);
        priceLabel = findViewById(R.id.priceLabel);
        oldPriceLabel = findViewById(R.id.oldPriceLabel);
        goodsImageView = findViewById(R.id.goodsImageView);
        imageContainer = findViewById(R.id.imageContainer);
    }

    public void fill(GoodsBean bean,int position){
        // Even positions shrink the image container to scale 0.85 (position 4: 4 % 2 == 0); odd
        // positions such as 3 leave its current scale unchanged.
        if(position%2==0){
            imageContainer.setScale(0.85f);
            imageContainer.invalidate();
        }

        this.goodsBean=bean;
        nameLabel.setText(bean.getGoodsName());
        // Both prices get a leading yuan sign through %s, so a value that prints as 12.5 shows as
        // ¥12.5.
        priceLabel.setText(String.format("¥%s",bean.getSalesPrice()));
        String oldPrice=String.format("¥%s",bean.getOriginalPrice());
        SpannableStringBuilder ssb=new SpannableStringBuilder(oldPrice);
        // The strikethrough runs from index 0 to the string's length; EXCLUSIVE_EXCLUSIVE keeps
        // text inserted at either end unstruck.
        ssb.setSpan(new StrikethroughSpan(),0,oldPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        oldPriceLabel.setText(ssb);

        // The application context ties this request to the app's lifetime rather than to an
        // activity or fragment.
        Glide.with(MyApplication.getAppLication()).load(bean.getImageUrl()).into(goodsImageView);
    }
}
