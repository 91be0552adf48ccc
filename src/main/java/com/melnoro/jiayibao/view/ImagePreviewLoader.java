/*
 * Supplies image loading to the preview library through Glide. displayImage loads a still image
 * and reports success or failure to the library's callback. displayGifImage starts a load and
 * reports readiness at once, while onStop and clearMemory pass lifecycle and cache requests on to
 * Glide.
 */
package com.melnoro.jiayibao.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

public class ImagePreviewLoader implements IZoomMediaLoader {
    @Override
    public void displayImage(Fragment fragment, String url, ImageView imageView, MySimpleTarget loadCallback) {
        // The callback fires once the image has finished loading or has failed.
        Glide.with(fragment).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Failure is forwarded with null instead of the GlideException; returning false
                // lets Glide carry on with its usual failure handling.
                loadCallback.onLoadFailed(null);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false leaves Glide to set the drawable into imageView itself.
                loadCallback.onResourceReady();
                return false;
            }
        }).into(imageView);
    }

    @Override
    public void displayGifImage(Fragment fragment, String url, ImageView imageView, MySimpleTarget simpleTarget) {
        Glide.with(fragment).load(url).into(imageView);
        // This runs right after the request starts, so readiness is reported before the GIF has
        // loaded.
        simpleTarget.onResourceReady();
    }

    @Override
    public void onStop(Fragment fragment) {
        Glide.with(fragment).onStop();
    }

    @Override
    public void clearMemory(Context c) {
        Glide.get(c).clearMemory();
    }
}
