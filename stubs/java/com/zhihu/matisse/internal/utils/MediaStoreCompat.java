// Stand-in for Matisse (not served): takes a photo with the system camera into a file of its own.
package com.zhihu.matisse.internal.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;

public class MediaStoreCompat {
    private final Activity activity;
    private CaptureStrategy captureStrategy;
    private Uri currentPhotoUri;

    public MediaStoreCompat(Activity activity) {
        this.activity = activity;
    }

    public void setCaptureStrategy(CaptureStrategy strategy) {
        captureStrategy = strategy;
    }

    public void dispatchCaptureIntent(Context context, int requestCode) {
        File dir = captureStrategy.isPublic
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                : context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File photo = new File(dir, "JPEG_" + System.currentTimeMillis() + ".jpg");
        currentPhotoUri = FileProvider.getUriForFile(context, captureStrategy.authority, photo);
        // Started without checking that a camera app resolves the intent, which Matisse checks
        // first; with none, startActivityForResult throws ActivityNotFoundException.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, currentPhotoUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    public Uri getCurrentPhotoUri() {
        return currentPhotoUri;
    }
}
