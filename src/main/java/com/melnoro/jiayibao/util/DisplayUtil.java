package com.melnoro.jiayibao.util;

import android.content.res.Resources;
import android.util.TypedValue;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class DisplayUtil {

    /**
     * Options for ImageLoader.displayImage: the given drawable shows while loading, for an empty
     * url and on failure; images are cached in memory and on disk.
     */
    public static DisplayImageOptions getDisplayImageOptions(int placeholderRes) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholderRes)
                .showImageForEmptyUri(placeholderRes)
                .showImageOnFail(placeholderRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    public static int dipToPixels(int dip, Resources resources) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, resources.getDisplayMetrics());
    }
}
