// Stand-in for the popup ad library (not served): shows no ad.
package com.uuch.adlibrary;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.uuch.adlibrary.bean.AdInfo;

import java.util.List;

public class AdManager {
    public AdManager(Activity activity, List<AdInfo> ads) {
    }

    public void setDialogCloseable(boolean closeable) {
    }

    public void setOverScreen(boolean overScreen) {
    }

    public void setPageTransformer(ViewPager.PageTransformer transformer) {
    }

    /**
     * Dropped; the library calls it when an ad image is tapped.
     */
    public void setOnImageClickListener(OnImageClickListener listener) {
    }

    public void showAdDialog(int animType) {
    }

    public interface OnImageClickListener {
        void onImageClick(View view, AdInfo info);
    }
}
