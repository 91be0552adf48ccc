/*
 * Renders text as QR code bitmaps with ZXing. It offers a fixed 400-pixel code built through the
 * journeyapps BarcodeEncoder, plain black-on-white codes of a chosen size, and codes with a scaled
 * logo pasted over the centre. The one-argument overloads pass 500 pixels. IMAGE_HALFWIDTH is
 * static state that createQRCodeWithLogo overwrites before using it. A WriterException is logged
 * and the method returns null.
 */
package com.melnoro.jiayibao.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.util.Hashtable;

public class ZxingUtils {
    /**
     * LOGO 图标宽高的一半
     */
    private static int IMAGE_HALFWIDTH = 50;


    public static Bitmap createBitmap(String content) {
        // 生成二维矩阵,编码时指定大小,不要生成过大的图片,否则会非常占内存
        Bitmap bitmap = null;
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            // Empty content makes ZXing throw IllegalArgumentException, which returns null at
            // once. A WriterException is only logged, and bitmap stays null.
            BitMatrix matrix = multiFormatWriter.encode(content, BarcodeFormat.QR_CODE, 400, 400);
            // 二维矩阵转为一维像素数组,也就是一直横着排了
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            bitmap = barcodeEncoder.createBitmap(matrix);
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            return null;
        }
        return bitmap;
    }

    /**
     * 生成普通色彩的二维码
     */
    public static Bitmap createQRCode(String content) {
        return createQRCode(content, 500);
    }

    /**
     * 生成指定大小的二维码
     */
    public static Bitmap createQRCode(String content, int widthPix) {
        try {
            // 配置参数
            Hashtable<EncodeHintType, Object> hint = new Hashtable<EncodeHintType, Object>();
            // UTF-8 lets non-Latin text, such as Chinese, be encoded byte for byte instead of
            // through the library's default charset.
            hint.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 生成二维矩阵,编码时指定大小,不要生成过大的图片,否则会非常占内存
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, widthPix, hint);
            // 二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[widthPix * widthPix];
            // Row-major fill: pixel (x, y) goes to index y * widthPix + x, so with widthPix 500
            // the point (3, 2) is index 1003. Set modules become opaque black and all others
            // opaque white.
            for (int y = 0; y < widthPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * widthPix + x] = 0xff000000;
                    } else {
                        pixels[y * widthPix + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(widthPix, widthPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, widthPix);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 生成中间带 LOGO 的二维码
     *
     * @param content 需要转换成二维码的文字内容
     * @param logo    二维码中间的 LOGO 图片
     */
    public static Bitmap createQRCodeWithLogo(String content, Bitmap logo) {
        return createQRCodeWithLogo(content, 500, logo);
    }

    /**
     * 生成中间带 LOGO 的二维码
     *
     * @param content 需要转换成二维码的文字内容
     * @param widthPix 二维码尺寸
     * @param logo 二维码中间的 LOGO 图片
     */
    public static Bitmap createQRCodeWithLogo(String content, int widthPix, Bitmap logo) {
        try {
            // 配置参数
            IMAGE_HALFWIDTH = widthPix / 10;
            Hashtable<EncodeHintType, Object> hint = new Hashtable<EncodeHintType, Object>();
            // Error correction level H lets a reader recover about 30% of damaged codewords, which
            // keeps the code readable with the centre covered by the logo.
            hint.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 容错级别
            hint.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // 生成二维矩阵,编码时指定大小,不要生成过大的图片,否则会非常占内存
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, widthPix, hint);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // 二维矩阵转为一维像素数组,也就是一直横着排了
            int halfW = width / 2;
            int halfH = height / 2;
            // 缩放图片
            Matrix m = new Matrix();
            // Scales each axis separately to fill a 2 * IMAGE_HALFWIDTH square. A 200 by 100 logo
            // at half-width 50 gets sx 0.5 and sy 1.0, so both sides become 100 pixels and the
            // aspect ratio is not kept.
            float sx = 2.0f * IMAGE_HALFWIDTH / logo.getWidth();
            float sy = 2.0f * IMAGE_HALFWIDTH / logo.getHeight();
            m.setScale(sx, sy);
            // 按 LOGO 区域大小重新构造图片
            logo = Bitmap.createBitmap(logo, 0, 0, logo.getWidth(), logo.getHeight(), m, false);
            int[] pixels = new int[widthPix * widthPix];
            for (int y = 0; y < widthPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    // The strict bounds cover the centre plus or minus IMAGE_HALFWIDTH - 1. With
                    // width 500 and half-width 50, x runs from 201 to 299, so logo columns 1 to 99
                    // are drawn and column 0 is not.
                    if (x > halfW - IMAGE_HALFWIDTH && x < halfW + IMAGE_HALFWIDTH && y > halfH - IMAGE_HALFWIDTH && y < halfH + IMAGE_HALFWIDTH) {
                        pixels[y * width + x] = logo.getPixel(x - halfW + IMAGE_HALFWIDTH, y - halfH + IMAGE_HALFWIDTH);
                    } else {
                        if (matrix.get(x, y)) {
                            pixels[y * widthPix + x] = 0xff000000;
                        } else {
                            pixels[y * widthPix + x] = 0xffffffff;
                        }
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(widthPix, widthPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, widthPix);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }
}
