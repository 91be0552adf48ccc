/*
 * Opens a companion app, identified by a fixed package name, and signs the user in with an auth
 * code fetched from the server. toMaShang first sends logged-out users to login, and users without
 * a bound mobile number to the phone-binding screen. It then shows a loading dialog and posts the
 * mobile number. The callback unwraps the returned string, reads its ssid and launches the app's
 * deep link. If haveApp reports that the package is absent, it opens the store listing instead.
 * Any failure inside the callback ends in a toast.
 */
package com.melnoro.jiayibao.activity.msjy;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.melnoro.jiayibao.activity.me.LoginActivity;
import com.melnoro.jiayibao.activity.me.MyBindPhoneActivity;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.util.ToastUtil;
import com.melnoro.jiayibao.util.UserUtil;
import com.melnoro.jiayibao.view.dialog.LoadingDialog;

import org.json.JSONObject;

public class MSJYHelper {

    /**
     * Used both for the installed check and for the store listing link, so both always refer to
     * the same app.
     */
    private static final String packageName = "com.vip.housekeeper.mslm";

    public static void toMaShang(final Context context) {
        if (!UserUtil.isLogin(context)) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        //如果没有绑定手机号
        if (UserUtil.getUserMobile(context).equals("")) {
            ToastUtil.toast(context, "请先绑定手机号");
            context.startActivity(new Intent(context, MyBindPhoneActivity.class));
            return;
        }
        final LoadingDialog dialog = new LoadingDialog(context);
        // A failure to show the dialog is swallowed so that the request is still sent.
        try {
            dialog.show();
        } catch (Exception e) {
        }
        ApiParams params = new ApiParams();
        params.put("phone", UserUtil.getUserMobile(context));
        ApiHelper.post(context, "MSJYHelper", params, "/appindex/getAuthCode", true, new ApiCallBack() {
            @Override
            public void receive(final Result r) {
                try {
                    // Dismissed before any branch, so the dialog closes on every outcome,
                    // including the exceptions caught below.
                    dialog.dismiss();
                    String result = r.getAllResult();
                    if (TextUtils.isEmpty(result)) {
                        ToastUtil.toast(context, "获取授权码失败");
                        return;
                    }
                    // 去掉转义符和首尾的引号
                    result = result.replace("\\", "");
                    // Example: the raw text "{\"ssid\":\"a\"}", quotes included, loses its
                    // backslashes and becomes "{"ssid":"a"}". Dropping the first and last
                    // characters then leaves {"ssid":"a"}. A one-character result makes the next
                    // substring end at -1, which throws and is reported by the outer catch.
                    result = result.substring(1);
                    result = result.substring(0, result.length() - 1);
                    if (haveApp(context, packageName)) {
                        // optString returns an empty string rather than throwing when ssid is
                        // absent, so the deep link still opens, with an empty ssid.
                        String ssid = new JSONObject(result).optString("ssid");
                        String appUrl = String.format("mslmapp://oil?ssid=%s", ssid);
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(appUrl));
                        intent.setAction(Intent.ACTION_VIEW);
                        // NEW_TASK is needed because the context need not be an Activity, and
                        // starting an activity from a non-activity context without this flag
                        // throws.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        // 本地无app，引导用户到应用商店下载
                        try {
                            // If no activity handles the market URI, startActivity throws. The
                            // inner catch then shows an install hint instead of the generic
                            // failure toast.
                            Uri uri = Uri.parse(String.format("market://details?id=%s", packageName));
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            //无法打开应用商店则提示
                            ToastUtil.toast(context, "请先安装App");
                        }
                    }

                } catch (Exception e) {
                    // JSON parsing, substring and launch errors all end up here and produce the
                    // same auth-code failure message.
                    ToastUtil.toast(context, "获取授权码失败");
                }
            }
        });
    }

    /***
     * 判断是否拥有app
     *
     * @param context
     * @param AppName 应用包名
     */
    public static boolean haveApp(Context context, String AppName) {
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed.
            // packageInfo then stays null and the method returns false.
            packageInfo = context.getPackageManager().getPackageInfo(AppName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packageInfo != null;
    }
}
