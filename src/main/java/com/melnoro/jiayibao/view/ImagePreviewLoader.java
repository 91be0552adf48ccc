package com.melnoro.jiayibao.view;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

public class ImagePreviewLoader implements IZoomMediaLoader {
    @Override
    public void displayImage(Fragment fragment, String url, ImageView imageView, MySimpleTarget loadCallback) {
        Glide.with(fragment).load(url).into(imageView);
        // This fires right after the request is queued, not when the image has finished loading.
        loadCallback.onResourceReady();
    }

    @Override
    public void displayGifImage(Fragment fragment, String url, ImageView imageView, MySimpleTarget simpleTarget) {
        Glide.with(fragment).load(url).into(imageView);
        simpleTarget.onResourceReady();
    }

    @Override
    public void onStop(Fragment fragment) {
        // Pauses the requests of this fragment's Glide request manager.
        Glide.with(fragment).onStop();
    }

    @Override
    public void clearMemory(Context c) {
        Glide.get(c).clearMemory();
    }
}
