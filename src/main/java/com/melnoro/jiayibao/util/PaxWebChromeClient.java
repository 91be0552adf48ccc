/*
 * A WebChromeClient tied to one AppCompatActivity and ProgressBar. It shows page-load progress and
 * asks the user before granting location or camera/microphone requests. It also answers HTML file
 * inputs. A file request stores the page's callback in a field, then launches a video recorder,
 * sound recorder, camera or Matisse image picker with a request code. The host activity must pass
 * its onActivityResult here so the stored callback gets its Uri(s) and is cleared. A newer request
 * overwrites a callback that has not yet been answered.
 */
package com.melnoro.jiayibao.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cn.rendara.galleryfinal.permission.EasyPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.utils.MediaStoreCompat;

import java.util.Arrays;
import java.util.List;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

public class PaxWebChromeClient extends WebChromeClient {
    private String LOG_TAG = "LOG_TAG";
    /**
     * Single-Uri callback from the openFileChooser overloads; it is answered with null in
     * onActivityResult's default branch and on cancel.
     */
    private ValueCallback<Uri> uploadFile;
    /**
     * Multi-Uri callback from onShowFileChooser; it is answered by the camera and gallery path
     * (request 0x9001) and on cancel.
     */
    private ValueCallback<Uri[]> uploadFiles;
    /**
     * Holds the same callback as uploadFiles, but is read by the audio, video and 0x64 branches
     * and cleared on its own, so the two fields can disagree.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private ValueCallback<Uri> mUploadMessage;
    private AppCompatActivity mActivity;
    private ProgressBar bar;
    /**
     * Used as the single result when a PHOTO_REQUEST result arrives with no intent.
     */
    private Uri imageUri;
    /**
     * 0x78 is 120; onActivityResult matches it by literal, next to 0x3e9 (1001), the code used for
     * sound recording.
     */
    private static final int VIDEO_REQUEST = 0x78;
    /**
     * Created by takePhoto. When it is non-null on a 0x9001 result, the result came from the
     * direct camera capture rather than from Matisse. It is cleared after use and on cancel.
     */
    MediaStoreCompat mMediaStoreCompat;
    private static final int PHOTO_REQUEST = 0x64;//拍照
    /**
     * 0x9001 (36865) is shared by takePhoto and the Matisse picker, so the request code alone
     * can't tell them apart.
     */
    private static final int CHOOSE_REQUEST_CODE = 0x9001;
    boolean isCapture;

    /**
     * The activity launches every picker and must forward results; bar is shown, advanced and
     * hidden by onProgressChanged.
     */
    public PaxWebChromeClient(AppCompatActivity mActivity, ProgressBar bar) {
        this.mActivity = mActivity;
        this.bar = bar;
    }

    /**
     * The dialog can't be dismissed with back or an outside tap, so a button answers the callback
     * rather than leaving it pending.
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        // The user answers for the page's origin, as for the camera below; invoke's second
        // argument grants location, the third would have the kernel remember it.
        new AlertDialog.Builder(mActivity)
                .setMessage(origin + " 请求获取您的位置")
                .setCancelable(false)
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                })
                .show();
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    //监听接受当前网页的进度
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar hides; any lower value makes it visible again and sets it, e.g. 45 shows
        // the bar at 45, so the next navigation re-shows it.
        if (newProgress == 100) {
            bar.setVisibility(View.GONE);
        } else {
            if (View.VISIBLE != bar.getVisibility()) {
                bar.setVisibility(View.VISIBLE);
            }
            bar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    /**
     * Allow grants every resource the page listed at once, e.g. both camera and microphone, so the
     * answer is all-or-nothing; the dialog can't be cancelled.
     */
    @Override
    public void onPermissionRequest(final PermissionRequest request) {
        new AlertDialog.Builder(mActivity)
                .setMessage(request.getOrigin() + " 请求使用摄像头或麦克风")
                .setCancelable(false)
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.grant(request.getResources());
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.deny();
                    }
                })
                .show();
    }

    /**
     * The three openFileChooser overloads store the single-Uri callback and open the same image
     * picker, ignoring the accept type and capture arguments.
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {

        uploadFile = valueCallback;
        openFileChooseProcess();
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        uploadFile = valueCallback;
        openFileChooseProcess();
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        uploadFile = valueCallback;
        openFileChooseProcess();
    }

    /**
     * Dispatches on the exact accept-types array and returns true on every path, telling WebView
     * the callback will be invoked later.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // The same callback goes into two fields because the image branches answer uploadFiles
        // while audio and video answer mUploadCallbackAboveL.
        uploadFiles = filePathCallback;
        mUploadCallbackAboveL = filePathCallback;
        //录制视频
        String[] videoType = {"video/*"};
        //照相
        String[] imageType = {"image/*"};
        //录制音频
        String[] audioType = {"audio/*"};
        if (Arrays.equals(fileChooserParams.getAcceptTypes(), videoType)) {
            recordVideo();
        } else if (Arrays.equals(fileChooserParams.getAcceptTypes(), audioType)) {
            // Without RECORD_AUDIO, it requests the permission and answers the page with null at
            // once so the input isn't left waiting; the user must pick again.
            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
                mUploadCallbackAboveL = null;
            } else {
                // The recorder's result returns as 0x3e9 and is handled with the video branch.
                Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
                mActivity.startActivityForResult(intent, 0x3e9);
            }
        } else if (Arrays.equals(fileChooserParams.getAcceptTypes(), imageType)) {
            // The capture attribute opens the camera directly; otherwise the gallery picker (with
            // its own camera tile) opens.
            if (fileChooserParams.isCaptureEnabled()) {
                takePhoto();
                return true;
            } else {
                openFileChooseProcess();
            }
        } else {
            // Any other accept list, including an empty one, opens the image-only picker.
            openFileChooseProcess();
        }
        return true;
    }

    //录制视频
    private void recordVideo() {
        // Quality 1 is MediaStore's high quality, and the duration limit is 10 seconds; the result
        // comes back as VIDEO_REQUEST.
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
        mActivity.startActivityForResult(intent, VIDEO_REQUEST);
    }

    //拍照
    private void takePhoto() {
        // Needs both storage and camera permission. MediaStoreCompat creates the output file and
        // remembers its Uri, which is read back with getCurrentPhotoUri when the result arrives.
        // The authority must match a FileProvider declared for the app.
        String[] perms = {WRITE_EXTERNAL_STORAGE, CAMERA};
        if (EasyPermissions.hasPermissions(mActivity, perms)) {
            if (mMediaStoreCompat == null) {
                mMediaStoreCompat = new MediaStoreCompat(mActivity);
            }
            mMediaStoreCompat.setCaptureStrategy(new CaptureStrategy(false, "com.melnoro.jiayibao.updatefileprovider"));
            mMediaStoreCompat.dispatchCaptureIntent(mActivity, CHOOSE_REQUEST_CODE);
        } else {
            // Without permission the page receives null so the input is released.
            ToastUtil.toast("请先开启存储卡和照相机权限");
            uploadFiles.onReceiveValue(null);
            uploadFiles = null;
        }
    }

    /**
     * Opens Matisse for one image with a camera tile in portrait, loading thumbnails with
     * Glide4Engine. It checks camera permission too because capture(true) offers the camera.
     */
    private void openFileChooseProcess() {
        if (ContextCompat.checkSelfPermission(mActivity, WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            Matisse.from(mActivity)
                    .choose(MimeType.ofImage(), false)// 图片类型
                    .showSingleMediaType(true)
                    .countable(true)
                    .maxSelectable(1)
                    .gridExpectedSize(400)
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(false, "com.melnoro.jiayibao.updatefileprovider"))
                    .restrictOrientation(SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.85f)
                    .imageEngine(new Glide4Engine())
                    .forResult(CHOOSE_REQUEST_CODE);
        } else {
            ToastUtil.toast("请先开启存储卡和照相机权限");
            uploadFiles.onReceiveValue(null);
            uploadFiles = null;
        }
    }

    /**
     * Acts only on RESULT_OK or RESULT_CANCELED; any other result code leaves the callbacks
     * pending.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0x9001://拍照或相册选择
                    // A non-null capture helper means takePhoto ran, so the Uri is the file it
                    // created rather than data. It is cleared so a later gallery pick isn't taken
                    // as a capture.
                    if (mMediaStoreCompat != null) {
                        Uri uri = mMediaStoreCompat.getCurrentPhotoUri();
                        uploadFiles.onReceiveValue(new Uri[]{uri});
                        uploadFiles = null;
                        mMediaStoreCompat = null;
                        return;
                    }
                    if (data == null) {
                        uploadFiles.onReceiveValue(null);
                        uploadFiles = null;
                        return;
                    }
                    if (mMediaStoreCompat != null) {
                        Uri uri = mMediaStoreCompat.getCurrentPhotoUri();
                        uploadFiles.onReceiveValue(new Uri[]{uri});
                        return;
                    }
                    // Copies Matisse's selected Uris into an array; with maxSelectable(1) this is
                    // normally one element.
                    List<Uri> array = Matisse.obtainResult(data);
                    if (array.size() == 0) {
                        uploadFiles.onReceiveValue(null);
                        uploadFiles = null;
                        return;
                    }
                    Uri[] uris = new Uri[array.size()];
                    for (int i = 0; i < array.size(); i++) {
                        uris[i] = array.get(i);
                    }
                    uploadFiles.onReceiveValue(uris);
                    uploadFiles = null;
                    break;
                // 0x64 is PHOTO_REQUEST. Nothing happens unless a callback is still pending, and
                // the multi-Uri callback is preferred.
                case 0x64:
                    if (mUploadMessage == null && mUploadCallbackAboveL == null) {
                        return;
                    }
                    Uri uri = null;
                    if ((data != null) && (resultCode == Activity.RESULT_OK)) {
                        uri = data.getData();
                    }
                    if (mUploadCallbackAboveL != null) {
                        onActivityResultAboveL(requestCode, resultCode, data);
                    } else if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(uri);
                        mUploadMessage = null;
                    }
                    break;
                // Audio and video share this path; if data is missing the page receives a
                // one-element array holding null.
                case 0x3e9://录制音频
                case 0x78://录制视频
                    if (mUploadMessage == null && mUploadCallbackAboveL == null) {
                        return;
                    }
                    Uri results1 = null;
                    if ((data != null) && (resultCode == Activity.RESULT_OK)) {
                        results1 = data.getData();
                    }
                    if (mUploadCallbackAboveL != null) {
                        if (resultCode == Activity.RESULT_OK) {
                            mUploadCallbackAboveL.onReceiveValue(new Uri[]{results1});
                            mUploadCallbackAboveL = null;
                        } else {
                            mUploadCallbackAboveL.onReceiveValue(new Uri[]{});
                            mUploadCallbackAboveL = null;
                        }
                    } else if (mUploadMessage != null) {
                        if (resultCode == Activity.RESULT_OK) {
                            mUploadMessage.onReceiveValue(results1);
                            mUploadMessage = null;
                        } else {
                            mUploadMessage.onReceiveValue(Uri.EMPTY);
                            mUploadMessage = null;
                        }
                    }
                    break;
                // Other request codes only release a pending single-Uri callback with null.
                default:
                    if (uploadFile != null) {
                        uploadFile.onReceiveValue(null);
                        uploadFile = null;
                    }
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            mMediaStoreCompat = null;
            if (uploadFile != null) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (uploadFiles != null) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }
    }

    /**
     * Builds results for PHOTO_REQUEST only. With no intent it uses imageUri; otherwise it uses
     * the ClipData items, which a data string replaces. For example, two clip items plus a data
     * string yield one Uri. A non-OK result yields null.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != PHOTO_REQUEST || mUploadCallbackAboveL == null) {
            return;
        }

        Uri[] results = null;

        if (resultCode == RESULT_OK) {
            if (intent == null) {
                results = new Uri[]{imageUri};
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }

        mUploadCallbackAboveL.onReceiveValue(results);
        mUploadCallbackAboveL = null;
    }
}
