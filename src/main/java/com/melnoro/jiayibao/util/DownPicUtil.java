/*
 * Downloads one image on a new background thread and reports its local path on the main thread.
 * The target file comes from FileUtil: it is named from the url alone when fileName is empty,
 * otherwise from both the url and fileName. Bytes are copied in 8 KB chunks. On any failure the
 * error is logged and the thread returns, so the listener is never called for that download.
 * fileName must not be null.
 */
package com.melnoro.jiayibao.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Second try at a picture download: a plain connection, the file goes where FileUtil keeps
 * product pictures, and its path is handed back on the main thread.
 */
public class DownPicUtil {

    public interface DownFinishListener {
        void getDownPath(String str);
    }

    public static void downPic(final Context context, final String fileName, final String url, final DownFinishListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = fileName.equals("") ? FileUtil.getProductImageCachFile(context, url)
                        : FileUtil.getProductImageCachFile(context, url, fileName);
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Try-with-resources closes both streams before the finally block disconnects,
                    // and it runs whether the copy succeeds or throws.
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    MLog.e("down", "downPic failed " + e);
                    return;
                }
                // Posting through a main-looper Handler lets the listener update views with the
                // path.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.getDownPath(file.getAbsolutePath());
                    }
                });
            }
        }).start();
    }
}
