// Stand-in for ZoomPreviewPicture (not served): told when a preview picture is ready.
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

public interface MySimpleTarget {
    void onResourceReady();

    default void onLoadFailed(Drawable errorDrawable) {
    }
}
