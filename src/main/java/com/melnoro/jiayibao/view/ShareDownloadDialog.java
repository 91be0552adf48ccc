/*
 * A modal dialog that downloads a list of URLs through FileDownloadUntil and shows their combined
 * progress on a bar. When the download ends, it shares the image files found in a "SharePictures"
 * folder to an external app with ACTION_SEND_MULTIPLE. Callers must construct it, call
 * setNeedDownloadUrls and then call show; show registers the listener and starts the download
 * after 500 ms. Listener callbacks only change cureentProgress and post messages, and the handler
 * does all view work. StepUpdate redraws the title and the bar, and StepDown builds the share list
 * and closes the dialog.
 */
package com.melnoro.jiayibao.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.util.FileDownloadUntil;
import com.melnoro.jiayibao.util.FileUtil;
import com.melnoro.jiayibao.util.MLog;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.util.ToastUtil;
import com.melnoro.jiayibao.view.dialog.SystemDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareDownloadDialog extends SystemDialog {

    /**
     * Message codes for the handler: StepUpdate refreshes the title counter and the bar, and
     * StepDown shares the files and dismisses.
     */
    private static final int StepUpdate = 1;
    private static final int StepDown = 2;

    /**
     * Running total over all files, where each file counts as 100 on a bar whose max is count *
     * 100.
     */
    private int cureentProgress = 0;
    private FileDownloadUntil downloadUntil;

    private String fileName = "";
    private NumberProgressBar progressBar;
    private String shareTitle = "";
    /**
     * A value of 2 picks the timeline share screen and adds the title; any other value picks the
     * plain image share screen.
     */
    private int shareType=1;

    public ShareDownloadDialog(Context context, String fileName,String title) {
        super(context);
        this.fileName = fileName;
        this.shareTitle=title;
        setView(context);
    }

    private void setView(Context context) {
        View view = View.inflate(context, R.layout.file_download_dialog,
                null);
        progressBar = view.findViewById(R.id.progressBar);


        setCustomView(view);
        setTitle("下载进度");
        hideSureBtn();
        // The user cannot close the dialog, so only the StepDown branch dismisses it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // The helper is built with fileName, so the constructor must assign fileName before
        // calling setView.
        downloadUntil = new FileDownloadUntil(context, fileName);
    }

    /**
     * Throws IllegalStateException on a null or empty list; for example, 3 URLs set the bar max to
     * 300.
     */
    public void setNeedDownloadUrls(List<String> downloadUrls,int shareType) {
        if (downloadUrls == null || (downloadUrls != null && downloadUrls.size() == 0)) {
            throw new IllegalStateException("下载的链接为空");
        }

        MLog.e("down_url", "===========" + downloadUrls.get(0));
        MLog.e("down_url", "======isze=====" + downloadUrls.size());

        this.shareType=shareType;
        downloadUntil.setDownloadUrls(downloadUrls);
        progressBar.setMax(downloadUrls.size() * 100);

        // With more than one file, one update is posted so the "(index/count)" title appears
        // before the download begins.
        if (downloadUrls.size() > 1) {
            handler.sendEmptyMessage(StepUpdate);
        }
    }


    @Override
    public void show() {
        super.show();
        // The total is reset and the listener re-registered on each show, so reopening the dialog
        // starts from zero.
        cureentProgress = 0;
        downloadUntil.setOnDownloadListener(new FileDownloadUntil.onDownLoadListener() {

            @Override
            public void onProgressUpdate(String url, File file) {

                // The media scan makes the saved file visible to other apps before the next
                // progress redraw.
                MyTools.sendMediaScanFileBroadcast(ctx, file);
                handler.sendEmptyMessageDelayed(StepUpdate, 2);

            }

            @Override
            public void onDownloadProgress(int progress) {
                // The reported value is added to the running total rather than replacing it.
                cureentProgress += progress;
                handler.sendEmptyMessageDelayed(StepUpdate, 2);

            }

            @Override
            public void onDownloadComplete() {
                ToastUtil.toast(ctx, "下载完成");
                // The bar is forced to full (3 files give 300) and sharing is delayed 500 ms, so
                // the final redraw comes first.
                cureentProgress = downloadUntil.getDowloadUrlsCount() * 100;
                handler.sendEmptyMessage(StepUpdate);
                handler.sendEmptyMessageDelayed(StepDown, 500);

            }
        });

        downloadUntil.startDownloadDelay(500);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case StepUpdate:
                    if (downloadUntil.getDowloadUrlsCount() > 1) {
                        setTitle("下载进度（" + downloadUntil.getCurrentDownloadIndex() + "/"
                                + downloadUntil.getDowloadUrlsCount() + "）");
                    }

                    progressBar.setProgress(cureentProgress);
                    break;
                case StepDown:
                    // Every image listed in this folder is shared, not only the files from this
                    // download.
                    String path = FileUtil.getImagePath(ctx,"SharePictures");

                    List<String> list = FileUtil.getImagePathFromSD(path);
                    File[] file = new File[list.size()];

                    for (int i = 0; i < list.size(); i++) {
                        String p = list.get(i);
                        file[i] = new File(p);
                    }

                    int mCount = file.length; //分享集合数量
                    ArrayList<Uri> shareUriList = new ArrayList<Uri>();
                    for (int j = 0; j < mCount; j++) {
                        File f = file[j];
                        // Zero-length files are left out of the share list.
                        if (f.length() > 0) {
                            shareUriList.add(Uri.fromFile(f));
                        }
                    }
                    try {
                        if(shareType==2) {
                            Intent it = new Intent();
                            ComponentName comp = new ComponentName("com.tencent.mm",
                                    "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                            it.setComponent(comp);
                            it.setAction(Intent.ACTION_SEND_MULTIPLE);
                            it.setType("image/*");
                            it.putExtra("Kdescription", shareTitle);
                            it.putParcelableArrayListExtra(Intent.EXTRA_STREAM, shareUriList);
                            ctx.startActivity(it);
                        } else {
                            Intent it = new Intent();
                            ComponentName comp = new ComponentName("com.tencent.mm",
                                    "com.tencent.mm.ui.tools.ShareImgUI");
                            it.setComponent(comp);
                            it.setAction(Intent.ACTION_SEND_MULTIPLE);
                            it.setType("image/*");
                            it.putParcelableArrayListExtra(Intent.EXTRA_STREAM, shareUriList);
                            ctx.startActivity(it);

                        }
                    } catch (Exception e){
                        ToastUtil.toast(ctx,"请先安装微信客户端");
                    }

                    // The dialog closes whether or not the share intent started.
                    dismiss();
                    break;
            }

        }
    };
}
