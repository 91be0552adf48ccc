// Stand-in for BannerViewPager 2.x (not served): a ViewPager of pages inflated and bound by the app's holders.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;

import java.util.List;

public class BannerViewPager<T, VH extends ViewHolder<T>> extends FrameLayout {
    private final ViewPager pager;
    private HolderCreator<VH> holderCreator;
    private OnPageClickListener onPageClickListener;
    private int revealWidth;

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setClipToPadding(false);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T, VH> setIndicatorVisibility(int visibility) {
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderColor(int normalColor, int checkedColor) {
        return this;
    }

    /**
     * Interval, looping, auto-play, page style and scroll duration are ignored, so pages never
     * turn by themselves and the last page does not wrap to the first, unlike the library.
     */
    public BannerViewPager<T, VH> setInterval(int interval) {
        return this;
    }

    public BannerViewPager<T, VH> setCanLoop(boolean canLoop) {
        return this;
    }

    public BannerViewPager<T, VH> setAutoPlay(boolean autoPlay) {
        return this;
    }

    public BannerViewPager<T, VH> setPageStyle(int pageStyle) {
        return this;
    }

    public BannerViewPager<T, VH> setPageMargin(int pageMargin) {
        pager.setPageMargin(pageMargin);
        return this;
    }

    public BannerViewPager<T, VH> setRevealWidth(int revealWidth) {
        this.revealWidth = revealWidth;
        return this;
    }

    public BannerViewPager<T, VH> setScrollDuration(int scrollDuration) {
        return this;
    }

    public BannerViewPager<T, VH> setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pager.addOnPageChangeListener(listener);
        return this;
    }

    public BannerViewPager<T, VH> setHolderCreator(HolderCreator<VH> holderCreator) {
        this.holderCreator = holderCreator;
        return this;
    }

    public BannerViewPager<T, VH> setOnPageClickListener(OnPageClickListener onPageClickListener) {
        this.onPageClickListener = onPageClickListener;
        return this;
    }

    public void create(List<T> data) {
        // Reveal width plus margin becomes side padding on every create call, whereas the library
        // applies the reveal width only in the multi-page styles that setPageStyle ignores here.
        int side = revealWidth + pager.getPageMargin();
        pager.setPadding(side, 0, side, 0);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup parent, int position) {
                VH holder = holderCreator.createViewHolder();
                View page = LayoutInflater.from(getContext()).inflate(holder.getLayoutId(), parent, false);
                holder.onBind(page, data.get(position), position, data.size());
                page.setOnClickListener(v -> {
                    if (onPageClickListener != null) {
                        onPageClickListener.onPageClick(position);
                    }
                });
                parent.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup parent, int position, Object object) {
                parent.removeView((View) object);
            }
        });
    }

    public interface OnPageClickListener {
        void onPageClick(int position);
    }
}
