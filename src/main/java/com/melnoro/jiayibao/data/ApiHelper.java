/*
 * Wraps an asynchronous HTTP client, reached through HttpUtil, so that every request method
 * follows one flow: check the network, optionally show a shared loading dialog, build the final
 * URL, send the request, then turn the response into a Result for an ApiCallBack. When the network
 * is down, the callback receives NETWORK_TROBLE at once and no request is sent. Each response
 * handler stores its Result in its own field during onSuccess or onFailure and delivers it only in
 * onFinish, after the dialog has been dismissed. The static loadDialog is shared by all calls, so
 * whichever request finishes first hides it. A success body whose result code is 419 triggers
 * expire, which logs the user out and opens the login screen.
 */
package com.melnoro.jiayibao.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.activity.insurance.hengguang.HengGuanhHlper;
import com.melnoro.jiayibao.activity.me.LoginActivity;
import com.melnoro.jiayibao.base.Constants;
import com.melnoro.jiayibao.event.MainOrderRefreshEvent;
import com.melnoro.jiayibao.util.MLog;
import com.melnoro.jiayibao.util.NetUtil;
import com.melnoro.jiayibao.util.UserUtil;
import com.melnoro.jiayibao.view.dialog.LoadingDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.greenrobot.eventbus.EventBus;

public class ApiHelper {
    private final static String TAG = "ApiHelper";

    /**
     * Module path prefixes, each ending in '/'. They are public and not final, so any caller can
     * reassign them.
     */
    public static String USER = "user/";
    public static String ITEM = "item/";
    public static String CUSTOM = "custom/";
    public static String SNS = "sns/";
    public static String PAY = "pay/";

    /**
     * Builds a request envelope that holds the module, class and method names, a fixed version
     * "v1" and the caller's params nested under "params". For example, getParams(USER, "a", "b",
     * p) gives module "user/", version "v1", class "a", method "b" and params p. The object is
     * only returned, not sent.
     */
    public static JSONObject getParams(String module, String clazz,
                                       String method,
                                       JSONObject params) {
        JSONObject object = new com.alibaba.fastjson.JSONObject();
        object.put("module", module);
        object.put("version", "v1");
        object.put("class", clazz);
        object.put("method", method);
        object.put("params", params);
        return object;
    }


    /**
     * Inflates the loading layout with a null parent, so the view is attached to nothing until it
     * is added to a container. Every call makes a new view.
     */
    private static View getProgressView(Context context) {
        View root = View.inflate(context, R.layout.activity_custom_loding_dialog_layout,
                null);
        return root;
    }

    /**
     * Adds the view to the FrameLayout with id activityContent in the activity's window. The
     * context must be an Activity or the cast throws ClassCastException. Nothing happens if the
     * layout or the view is missing.
     */
    private static void ShowProgressView(Context context, View progress) {
        FrameLayout layout = (FrameLayout) ((Activity) context).getWindow().getDecorView()
                .findViewById(R.id.activityContent);
        if (layout != null && progress != null) {
            layout.addView(progress);
        }
    }

    /**
     * Removes the view from the same activityContent container, with the same Activity requirement
     * and the same null checks as ShowProgressView.
     */
    private static void DissProgressView(Context context, View progress) {
        FrameLayout layout = (FrameLayout) ((Activity) context).getWindow().getDecorView()
                .findViewById(R.id.activityContent);
        if (layout != null && progress != null) {
            layout.removeView(progress);
        }
    }

    /**
     * One dialog shared by every request method. Each method creates it only when it is absent or
     * hidden, and every handler dismisses it and sets it to null. Overlapping requests therefore
     * share one dialog, and the first request to finish hides it.
     */
    private static LoadingDialog loadDialog;

    /**
     * Shorthand for the full get with no loading dialog.
     */
    public static void get(final Context context, String tag,
                           final ApiParams params, final String url, final ApiCallBack callback) {
        get(context, tag, params, url, false, callback);
    }

    /**
     * Sends a GET and reports at most one Result to callBack: NETWORK_TROBLE at once when offline,
     * otherwise the Result built by the handler below, delivered in onFinish.
     */
    public static void get(final Context ctx, String tag, final ApiParams params,
                           final String Url, final boolean isShowProgress, final ApiCallBack callBack) {
        Result result;
        // The offline check comes first, so no dialog is shown and no request is made. In that
        // case the callback runs synchronously on the caller's thread.
        if (!NetUtil.isNetworkAvailable(ctx)) {
            result = new Result(ResultCode.NETWORK_TROBLE, "网络未连接");
            if (callBack != null)
                callBack.receive(result);
            return;
        }
        // The view is inflated even when isShowProgress is false; onFinish removes it from the
        // activity container only when the flag is set.
        final View progress = getProgressView(ctx);
        if (isShowProgress) {
            try {
                // A dialog already showing for another request is reused. A missing or hidden one
                // is replaced by a new dialog bound to ctx.
                if (loadDialog == null || !loadDialog.isShowing()) {
                    loadDialog = new LoadingDialog(ctx);
                }
                if (!loadDialog.isShowing()) {
                    loadDialog.show();
                }
            } catch (Exception e) {
                // If creating or showing the dialog throws, the reference is dropped so later
                // calls start fresh, and the request still goes ahead.
                loadDialog = null;
            }
        }
        String result1;
        // URL rules run in order and the last match wins. A relative path gets ServerAddress
        // prepended, and a Url starting with "http" is used as it is. A Url that
        // HengGuanhHlper.isHengGuangApi accepts gets the fixed host prefix instead, even if it was
        // absolute. For example, Url "item/list" becomes ServerAddress + "item/list".
        result1 = Constants.ServerAddress + Url;
        if (Url.startsWith("http")) {
            result1 = Url;
        }
        if (HengGuanhHlper.isHengGuangApi(Url)) {
            result1 = "http://h5.hgbaoxian.cn/hkbapi" + Url;
        }
        MLog.e(TAG, "Url:\n" + result1);
        // Besides the full URL, HttpUtil.get also receives the relative Url with a leading '/'.
        HttpUtil.get(ctx, tag, result1, "/" + Url, params,
                new AsyncHttpResponseHandler() {
                    // Holds the outcome between onSuccess or onFailure and onFinish. Each request
                    // gets its own handler instance, so results never mix across requests.
                    private Result result;

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        try {
                            // Dismissal is wrapped in try, so an exception from dismissing is
                            // ignored and the response is still processed.
                            if (loadDialog != null && loadDialog.isShowing()) {
                                loadDialog.dismiss();
                                loadDialog = null;
                            }
                        } catch (Exception e) {

                        }
                        // A null body becomes an empty string. The raw bytes are kept in the
                        // Result alongside the text.
                        String resultStr = responseBody == null ? "" : new String(responseBody);
                        MLog.e(TAG, "成功返回:" + resultStr);
                        result = new Result(ResultCode.RESULT_OK, resultStr, responseBody);
                        // The result code is read only when the body text contains "code". A code
                        // of 419 ends the session through expire before the callback runs in
                        // onFinish.
                        if (resultStr.contains("code")) {
                            int resultCode = result.getResultCode();
                            if (resultCode == 419) {
                                expire(ctx);
                            }
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {
                        try {
                            if (loadDialog != null && loadDialog.isShowing()) {
                                loadDialog.dismiss();
                                loadDialog = null;
                            }
                        } catch (Exception e) {

                        }
                        // The raw failure body is only logged. The finally block replaces result
                        // with the fixed friendly message, so the callback always gets
                        // RESULT_FAILED with that message, whatever the server sent.
                        try {
                            MLog.e(TAG, "失败返回:" + new String(responseBody));
                            result = new Result(ResultCode.RESULT_FAILED, new String(responseBody));
                        } catch (Exception e) {
                        } finally {
                            //失败时统一返回友好提示
                            result = new Result(ResultCode.RESULT_FAILED, "请稍后,系统升级维护中...");
                        }
                    }

                    @Override
                    public void onFinish() {
                        // onFinish runs after onSuccess or onFailure, so result is already set by
                        // then. The dialog is dismissed again here in case neither of those
                        // handlers did it.
                        super.onFinish();
                        try {

                            if (loadDialog != null && loadDialog.isShowing()) {
                                loadDialog.dismiss();
                                loadDialog = null;
                            }
                        } catch (Exception e) {

                        }
                        if (isShowProgress) {
                            DissProgressView(ctx, progress);
                        }
                        // The callback fires only when a result was set, so a request that ends
                        // without onSuccess or onFailure reports nothing.
                        if (callBack != null && result != null) {
                            callBack.receive(result);
                        }
                    }
                });
    }

    /**
     * Same flow as get, except that Url is passed to HttpUtil.get unchanged, with no server prefix
     * and no tag. The success Result also holds only the text, not the raw bytes.
     */
    public static void getExternalRequest(final Context ctx, final ApiParams params,
                                          final String Url, final boolean isShowProgress, final ApiCallBack callBack) {
        Result result;
        if (!NetUtil.isNetworkAvailable(ctx)) {
            result = new Result(ResultCode.NETWORK_TROBLE, "网络未连接");
            if (callBack != null)
                callBack.receive(result);
            return;
        }
        final View progress = getProgressView(ctx);
        if (isShowProgress) {
            // Unlike in get, a failure while creating or showing the dialog leaves loadDialog as
            // it was.
            try {
                if (loadDialog == null || !loadDialog.isShowing()) {
                    loadDialog = new LoadingDialog(ctx);
                }
                if (!loadDialog.isShowing()) {
                    loadDialog.show();
                }
            } catch (Exception e) {

            }
        }

        MLog.e(TAG, "Url:\n" + Url);
        HttpUtil.get(ctx, Url, params,
                new AsyncHttpResponseHandler() {
                    private Result result;

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        try {
                            if (loadDialog != null && loadDialog.isShowing()) {
                                loadDialog.dismiss();
                                loadDialog = null;
                            }
                        } catch (Exception e) {

                        }
                        // The body is decoded with the platform default charset, and the 419 check
                        // below matches the one in get.
                        String resultStr = new String(responseBody);
                        MLog.e(TAG, "成功返回:" + resultStr);
                        result = new Result(ResultCode.RESULT_OK, resultStr);
                        if (resultStr.contains("code")) {
                            int resultCode = result.getResultCode();
                            if (resultCode == 419) {
                                expire(ctx);
                            }
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {
                        try {
                            if (loadDialog != null && loadDialog.isShowing()) {
                                loadDialog.dismiss();
                                loadDialog = null;
                            }
                        } catch (Exception e) {

                        }
                        try {
                            MLog.e(TAG, "失败返回:" + new String(responseBody));
                            result = new Result(ResultCode.RESULT_FAILED, new String(responseBody));
                        } catch (Exception e) {
                        } finally {
                            //失败时统一返回友好提示
                            result = new Result(ResultCode.RESULT_FAILED, "请稍后,系统升级维护中...");
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        try {

                            if (loadDialog != null && loadDialog.isShowing()) {
                                loadDialog.dismiss();
                                loadDialog = null;
                            }
                        } catch (Exception e) {

                        }
                        if (isShowProgress) {
                            DissProgressView(ctx, progress);
                        }
                        if (callBack != null && result != null) {
                            callBack.receive(result);
                        }
                    }
                });
    }

    public static void postTest(ApiCallBack callBack, boolean isShowProgress) {

    }


    /**
     * POSTs form params from ApiParams. The URL is built as in get but without the HengGuang rule,
     * and no progress view is used, so only the shared dialog shows loading.
     */
    public static void post(Context context, String tag, ApiParams params,
                            final String Url,
                            boolean isShowProgress, final ApiCallBack callBack) {
        Result rs;
        if (!NetUtil.isNetworkAvailable(context)) {
            rs = new Result(ResultCode.NETWORK_TROBLE, "网络未连接");
            if (callBack != null)
                callBack.receive(rs);
            return;
        }
        final Context ctx = context;

        if (isShowProgress) {
            try {
                if (loadDialog == null || !loadDialog.isShowing()) {
                    loadDialog = new LoadingDialog(ctx);
                }
                if (!loadDialog.isShowing()) {
                    loadDialog.show();
                }
            } catch (Exception e) {

            }
        }
        String result;
        result = Constants.ServerAddress + Url;
        if (Url.startsWith("http")) {
            result = Url;
        }
        MLog.e(TAG, "Url:\n" + result);
        // params is dereferenced for logging, so a null params throws here before any request is
        // sent.
        MLog.e(TAG, "param:\n" + params.toString());
        String urlTemp = result;
        // A trailing "/not" is cut from any URL that contains "order/app". For example,
        // ServerAddress + "order/app/list/not" is sent as ServerAddress + "order/app/list". The
        // URL logged above still shows "/not".
        if (urlTemp.contains("order/app") && urlTemp.endsWith("/not")) {
            urlTemp = urlTemp.substring(0, urlTemp.length() - 4);
        }
        HttpUtil.post(context, tag, urlTemp, params,
                new AsyncHttpResponseHandler() {
                    private Result result;

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        try {
                            if (loadDialog != null && loadDialog.isShowing()) {
                                loadDialog.dismiss();
                                loadDialog = null;
                            }
                        } catch (Exception e) {

                        }
                        String resultStr = new String(responseBody);
                        MLog.e(TAG, "成功返回:" + resultStr);
                        result = new Result(ResultCode.RESULT_OK, resultStr);
                        if (resultStr.contains("code")) {
                            int resultCode = result.getResultCode();
                            if (resultCode == 419) {
                                expire(ctx);
                            }
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {
                        try {
                            if (loadDialog != null && loadDialog.isShowing()) {
                                loadDialog.dismiss();
                                loadDialog = null;
                            }
                        } catch (Exception e) {

                        }
                        try {
                            // Unlike the other handlers, this failure log includes the requested
                            // Url.
                            MLog.e(TAG, Url + "失败返回:" + new String(responseBody));
                            result = new Result(ResultCode.RESULT_FAILED, new String(responseBody));
                        } catch (Exception e) {
                        } finally {
                            //失败时统一返回友好提示
                            result = new Result(ResultCode.RESULT_FAILED, "请稍后,系统升级维护中...");
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        try {
                            if (loadDialog != null && loadDialog.isShowing()) {
                                loadDialog.dismiss();
                                loadDialog = null;
                            }
                        } catch (Exception e) {

                        }
                        if (callBack != null && result != null) {
                            callBack.receive(result);
                        }
                    }
                });
    }


    /**
     * Same as post, but sends an org.json.JSONObject body through HttpUtil.postJson and does not
     * log the parameters.
     */
    public static void postJSON(Context context, String tag, org.json.JSONObject params,
                                final String Url,
                                boolean isShowProgress, final ApiCallBack callBack) {
        Result rs;
        if (!NetUtil.isNetworkAvailable(context)) {
            rs = new Result(ResultCode.NETWORK_TROBLE, "网络未连接");
            if (callBack != null)
                callBack.receive(rs);
            return;
        }
        final Context ctx = context;

        if (isShowProgress) {
            try {
                if (loadDialog == null || !loadDialog.isShowing()) {
                    loadDialog = new LoadingDialog(ctx);
                }
                if (!loadDialog.isShowing()) {
                    loadDialog.show();
                }
            } catch (Exception e) {

            }
        }
        String result;
        result = Constants.ServerAddress + Url;
        if (Url.startsWith("http")) {
            result = Url;
        }
        MLog.e(TAG, "Url:\n" + result);
        String urlTemp = result;
        // The same "/not" trimming as post, so both POST forms reach the same endpoint for such
        // URLs.
        if (urlTemp.contains("order/app") && urlTemp.endsWith("/not")) {
            urlTemp = urlTemp.substring(0, urlTemp.length() - 4);
        }
        HttpUtil.postJson(context, tag, urlTemp, params,
                new AsyncHttpResponseHandler() {
                    private Result result;

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        try {
                            if (loadDialog != null && loadDialog.isShowing()) {
                                loadDialog.dismiss();
                                loadDialog = null;
                            }
                        } catch (Exception e) {

                        }
                        String resultStr = new String(responseBody);
                        MLog.e(TAG, "成功返回:" + resultStr);
                        result = new Result(ResultCode.RESULT_OK, resultStr);
                        if (resultStr.contains("code")) {
                            int resultCode = result.getResultCode();
                            if (resultCode == 419) {
                                expire(ctx);
                            }
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {
                        try {
                            if (loadDialog != null && loadDialog.isShowing()) {
                                loadDialog.dismiss();
                                loadDialog = null;
                            }
                        } catch (Exception e) {

                        }
                        try {
                            MLog.e(TAG, "失败返回:" + new String(responseBody));
                            result = new Result(ResultCode.RESULT_FAILED, new String(responseBody));
                        } catch (Exception e) {
                        } finally {
                            //失败时统一返回友好提示
                            result = new Result(ResultCode.RESULT_FAILED, "请稍后,系统升级维护中...");
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        try {
                            if (loadDialog != null && loadDialog.isShowing()) {
                                loadDialog.dismiss();
                                loadDialog = null;
                            }
                        } catch (Exception e) {

                        }
                        if (callBack != null && result != null) {
                            callBack.receive(result);
                        }
                    }
                });
    }

    /**
     * Ends the session in a fixed order. UserUtil.logout runs first, then a MainOrderRefreshEvent
     * is posted on the default EventBus, then LoginActivity is started from the given context. It
     * is called inside onSuccess, so all of this happens before the caller's callback receives the
     * 419 Result.
     */
    static void expire(Context context) {
        UserUtil.logout(context);
        EventBus.getDefault().post(new MainOrderRefreshEvent());
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * Form POST to HuzhuServerAddress. Url is always appended to that base, so an absolute Url is
     * not detected and no "/not" trimming is done.
     */
    public static void huzhuPost(Context context, String tag, ApiParams params,
                                 final String Url,
                                 boolean isShowProgress, final ApiCallBack callBack) {
        Result rs;
        if (!NetUtil.isNetworkAvailable(context)) {
            rs = new Result(ResultCode.NETWORK_TROBLE, "网络未连接");
            if (callBack != null)
                callBack.receive(rs);
            return;
        }
        final Context ctx = context;

        if (isShowProgress) {
            try {
                if (loadDialog == null || !loadDialog.isShowing()) {
                    loadDialog = new LoadingDialog(ctx);
                }
                if (!loadDialog.isShowing()) {
                    loadDialog.show();
                }
            } catch (Exception e) {

            }
        }
        String result;
        result = Constants.HuzhuServerAddress + Url;

        MLog.e(TAG, "Url:\n" + result);
        HttpUtil.post(context, tag, result, params,
                new AsyncHttpResponseHandler() {
                    private Result result;

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        try {
                            if (loadDialog != null && loadDialog.isShowing()) {
                                loadDialog.dismiss();
                                loadDialog = null;
                            }
                        } catch (Exception e) {

                        }
                        String resultStr = new String(responseBody);
                        MLog.e(TAG, "成功返回:" + resultStr);
                        result = new Result(ResultCode.RESULT_OK, resultStr);
                        if (resultStr.contains("code")) {
                            int resultCode = result.getResultCode();
                            if (resultCode == 419) {
                                expire(ctx);
                            }
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {
                        try {
                            if (loadDialog != null && loadDialog.isShowing()) {
                                loadDialog.dismiss();
                                loadDialog = null;
                            }
                        } catch (Exception e) {

                        }
                        try {
                            MLog.e(TAG, "失败返回:" + new String(responseBody));
                            result = new Result(ResultCode.RESULT_FAILED, new String(responseBody));
                        } catch (Exception e) {
                        } finally {
                            //失败时统一返回友好提示
                            result = new Result(ResultCode.RESULT_FAILED, "请稍后,系统升级维护中...");
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        try {
                            if (loadDialog != null && loadDialog.isShowing()) {
                                loadDialog.dismiss();
                                loadDialog = null;
                            }
                        } catch (Exception e) {

                        }
                        if (callBack != null && result != null) {
                            callBack.receive(result);
                        }
                    }
                });
    }

    /**
     * Posts RequestParams to the upload path. The success handler does no 419 check, and any
     * exception while reading the body yields RESULT_FAILED with "异常".
     */
    public static void uploadFile(Context context, String tag, final String url,
                                  RequestParams params, final boolean isShowProgress,
                                  final ApiCallBack callBack) {
        Result rs;
        if (!NetUtil.isNetworkAvailable(context)) {
            rs = new Result(ResultCode.NETWORK_TROBLE, "网络未连接");
            if (callBack != null)
                callBack.receive(rs);
            return;
        }
        final Context ctx = context;

        final View progress = getProgressView(ctx);
        if (isShowProgress) {
            try {
                if (loadDialog == null || !loadDialog.isShowing()) {
                    loadDialog = new LoadingDialog(ctx);
                }
                if (!loadDialog.isShowing()) {
                    loadDialog.show();
                }
            } catch (Exception e) {

            }
        }

        // The query separator is appended here; url "head" becomes uploadImagePath + "head?".
        // params is dereferenced in the log below, so it must not be null.
        String paraUrl = Constants.uploadImagePath + url + "?";
        paraUrl.trim();
        MLog.e(TAG, "调用接口 #" + url
                + "# 全路径:\r\n" + paraUrl + params.toString());


        HttpUtil.post(context, tag, paraUrl, params,
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        try {
                            if (loadDialog != null && loadDialog.isShowing()) {
                                loadDialog.dismiss();
                                loadDialog = null;
                            }
                        } catch (Exception e) {

                        }


                        try {
                            String res = new String(responseBody);

                            MLog.e(TAG, "上传图片成功返回 #" + url
                                    + "# 返回:\r\n" + res);
                            result = new Result(ResultCode.RESULT_OK, res);
                        } catch (Exception e) {
                            result = new Result(ResultCode.RESULT_FAILED, "异常");
                        }
                    }

                    // Although it is declared after onSuccess, this is a field of the handler,
                    // shared by both callbacks and onFinish.
                    private Result result;

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {
                        try {
                            if (loadDialog != null && loadDialog.isShowing()) {
                                loadDialog.dismiss();
                                loadDialog = null;
                            }
                        } catch (Exception e) {

                        }
                        // The log uses error.getMessage(), not the body, and the callback gets a
                        // fixed message asking for a new upload.
                        MLog.e(TAG, "上传图片失败返回" + url
                                + "# 返回:\r\n" + error.getMessage());
                        result = new Result(ResultCode.RESULT_FAILED, "上传图片失败,请重新上传");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        try {
                            if (loadDialog != null && loadDialog.isShowing()) {
                                loadDialog.dismiss();
                                loadDialog = null;
                            }
                        } catch (Exception e) {

                        }
                        // As in get, the progress view is removed only when isShowProgress is set.
                        if (isShowProgress) {
                            DissProgressView(ctx, progress);
                        }
                        if (callBack != null && result != null) {
                            callBack.receive(result);
                        }
                    }

                });
    }
}
