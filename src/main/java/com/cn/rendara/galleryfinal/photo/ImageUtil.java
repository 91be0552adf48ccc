/*
 * Decodes scaled thumbnails from image files and writes bitmaps as JPEG into an app pictures
 * folder. extractThumbNail reads only the image bounds first, picks a subsample size from the
 * target and a pixel cap, decodes, scales keeping the aspect ratio, and for crop cuts the centre.
 * The save methods compress to a file and then recycle the given bitmap. getImageFile builds on
 * getImagePath, getDir and getRootDir, which prefers external storage and falls back to internal
 * files.
 */
package com.cn.rendara.galleryfinal.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片操作相关
 */
public class ImageUtil {

    /**
     * 快速解码Bitmap的最大限制。单位：pixel
     *
     * @see BitmapFactory.Options#inSampleSize
     */
    private static final int MAX_DECODE_PICTURE_SIZE = 1920 * 1440;
    
    /**
     * 从本地图片文件中按照一定的尺寸抽取图片的缩略图
     *
     * @param imagePath      文件全名(用于解析缩略图)
     * @param targetHeight   缩略图期望的高度
     * @param targetWidth    缩略图期望的宽度
     * @param crop           是否居中裁剪
     * @return 缩略图，{@code null} for error.
     */
    public static Bitmap extractThumbNail(final String imagePath, final int targetHeight, final int targetWidth,
            final boolean crop) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight.
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
            if (bitmap != null) {
                bitmap.recycle();
            }
            
            final double heightRatio = options.outHeight * 1.0 / targetHeight;
            final double widthRatio = options.outWidth * 1.0 / targetWidth;
            // Crop takes the smaller ratio so the image still covers the target before the centre
            // is cut; otherwise the larger, so it fits inside. Example: a 4000 x 3000 image and a
            // 300 x 300 target give 10 for height and 13.3 for width; crop picks 10.
            final double inSampleSize = crop ? (heightRatio > widthRatio ? widthRatio : heightRatio)
                    : (heightRatio < widthRatio ? widthRatio : heightRatio);
            
            options.inSampleSize = (int) inSampleSize;
            if (options.inSampleSize <= 1) {
                options.inSampleSize = 1;
            }
            
            // In the example 12,000,000 / 10 = 1,200,000 is already within the cap, so the size
            // stays 10.
            while ((options.outHeight * options.outWidth) / options.inSampleSize > MAX_DECODE_PICTURE_SIZE) {
                ++options.inSampleSize;
            }
            
            final int w, h; // 结果想要的Bitmap的size
            if (crop) {
                // The side with the smaller ratio gets its target and the other follows the aspect
                // ratio: in the example h = 300 and w = 300 * 4000 / 3000 = 400.
                if (heightRatio > widthRatio) {
                    w = targetWidth;
                    h = (int) (1.0 * targetWidth * options.outHeight / options.outWidth);
                } else {
                    h = targetHeight;
                    w = (int) (1.0 * targetHeight * options.outWidth / options.outHeight);
                }
            } else {
                if (heightRatio < widthRatio) {
                    w = targetWidth;
                    h = (int) (1.0 * targetWidth * options.outHeight / options.outWidth);
                } else {
                    h = targetHeight;
                    w = (int) (1.0 * targetHeight * options.outWidth / options.outHeight);
                }
            }
            
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(imagePath, options);
            if (bitmap == null) {
                return null;
            }
            
            // w and h come from the original bounds, so the subsampled bitmap is brought to that
            // exact size.
            Bitmap temp = Bitmap.createScaledBitmap(bitmap, w, h, true);
            // the scaled bitmap may be the source itself, which must not be recycled then
            if (temp != null && bitmap != temp) {
                bitmap.recycle();
                bitmap = temp;
            }
            
            // Output
            if (crop) {
                // Offsets centre the cut: (400 - 300) >> 1 = 50 on x and 0 on y, leaving 300 x
                // 300.
                temp = Bitmap.createBitmap(bitmap,
                        (bitmap.getWidth() - targetWidth) >> 1,
                        (bitmap.getHeight() - targetHeight) >> 1,
                        targetWidth,
                        targetHeight);
                if (temp != null && bitmap != temp) {
                    bitmap.recycle();
                    bitmap = temp;
                }
            }
            
            return bitmap;
        } catch (java.lang.OutOfMemoryError e) {
            return null;
        }
    }
    
    /**
     * 图片保存在本地
     */
    public static File saveBitmapToFile(Context context, Bitmap bm, File file) {
        FileOutputStream outStream = null;
        try {
            outStream = new FileOutputStream(file);
            // An existing file is overwritten; on failure the exception is printed and the file is
            // still returned.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.flush();
            outStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(outStream);
            // The caller's bitmap is recycled in every case, so it must not be used after this
            // call.
            bm.recycle();
            System.gc();
        }
        return file;
    }

    /**
     * 图片保存在本地
     */
    public static File saveBitmapToFile(Context context, Bitmap bm) {
        // 创建临时文件
        File file = getImageFile(context, "acme_crop_picutre");
        FileOutputStream outStream = null;
        try {
            // The name is fixed, so each call overwrites the previous result.
            outStream = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.flush();
            outStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike the other overload, a write failure returns null; the finally block still
            // closes and recycles.
            return null;
        } finally {
            closeQuietly(outStream);
            bm.recycle();
            System.gc();
        }
        return file;
    }

    /**
     * Closes the stream when an exception skipped the close in the try; errors are printed, not
     * thrown.
     */
    private static void closeQuietly(FileOutputStream stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 得到图片文件
     *
     * @param context Context
     * @param name    图片名字
     * @return 图片文件
     */

    public static File getImageFile(Context context, String name) {
        return new File(getImagePath(context) + File.separator + name + ".jpg");
    }

    /**
     * 得到图片路径
     *
     * @param context Context
     * @return 图片路径
     */
    public static String getImagePath(Context context) {
        return getDir(context, Environment.DIRECTORY_PICTURES).getAbsolutePath();
    }

    /**
     * 得到文件夹
     *
     * @param context Context
     * @param name    文件名字
     * @return 文件夹
     */
    public static File getDir(Context context, String name) {
        File dir = new File(getRootDir(context), name);
        // The mkdirs result is ignored, so the returned folder may not exist if creation failed.
        if (!dir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 得到跟目录
     *
     * @param context Context
     * @return 跟目录file
     */
    public static File getRootDir(Context context) {
        File rootDir = null;
        try {
            if (isExternalMemoryAvailable()) {
                rootDir = new File(Environment.getExternalStorageDirectory(),
                        "Android/data/" + context.getApplicationInfo().packageName + "/"
                                + "MicroShop");
                if (!rootDir.exists()) {
                    rootDir.mkdirs();
                }
            }
        } catch (Exception e) {
        }
        // An exception, an unmounted card or a failed mkdirs all lead to the app's internal files
        // folder.
        if (rootDir == null || !rootDir.exists()) {
            return context.getFilesDir();
        }
        return rootDir;
    }

    /**
     * 判断sd卡是否存在
     *
     * @return 存在情况
     */
    public static boolean isExternalMemoryAvailable() {
        boolean isAvailable = false;
        String externalStorageState = Environment.getExternalStorageState();
        // Only the mounted, writable state counts; a read-only mount reports false.
        if (externalStorageState.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            isAvailable = true;
        }
        return isAvailable;
    }

}
