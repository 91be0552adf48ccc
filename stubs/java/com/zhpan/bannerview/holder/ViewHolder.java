// Stand-in for BannerViewPager 2.x (not served): binds one page's data to its inflated layout.
package com.zhpan.bannerview.holder;

import android.view.View;

public interface ViewHolder<T> {
    int getLayoutId();

    void onBind(View itemView, T data, int position, int size);
}
