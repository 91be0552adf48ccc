/*
 * Glide bitmap transformation that crops first and rounds corners second, identified for caching
 * by its class ID string and radius.
 */
package com.melnoro.jiayibao.util;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Centre-crops the image to the target size, then rounds its corners by radius pixels.
 */
public class CenterCropRoundCornerTransform extends BitmapTransformation {
    /**
     * ID and radius together form the disk-cache key, so two transforms with the same radius share
     * cached results.
     */
    private static final String ID = "com.melnoro.jiayibao.util.CenterCropRoundCornerTransform";
    private final int radius;

    public CenterCropRoundCornerTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // The radius is written as four big-endian bytes; without it, transforms with different
        // radii would share one disk-cache key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }

    @Override
    public boolean equals(Object o) {
        // equals compares only radius, matching updateDiskCacheKey and hashCode, because Glide
        // uses equals and hashCode for its memory cache keys.
        return o instanceof CenterCropRoundCornerTransform && ((CenterCropRoundCornerTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // For radius 8 this is ID.hashCode() * 31 + 8, so equal radii always hash alike, as equals
        // requires.
        return ID.hashCode() * 31 + radius;
    }
}
