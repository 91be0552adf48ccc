/*
 * Uploads a local image file to an OSS bucket asynchronously and reports the result through a
 * CallBack. Each call builds a fresh client from plain-text credentials and the configured
 * endpoint. The object key comes from the current time in milliseconds. On success the callback
 * gets false and the public object URL; on failure it gets true and null, and the errors are then
 * logged. The returned task lets the caller cancel the upload or wait for it.
 */
package com.melnoro.jiayibao.util;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.melnoro.jiayibao.base.Constants;
import com.melnoro.jiayibao.base.MyApplication;
import com.melnoro.jiayibao.listener.CallBack;

import java.util.Date;

public class OssManager {
    final static String accessKeyId = "YOUR_ACCESS_KEY_ID";
    final static String accessKeySecret = "YOUR_ACCESS_KEY_SECRET";

    /**
     * Read once when the class is initialised, so the endpoint does not follow later changes to
     * Constants.ServerAddress.
     */
    final static String endpoint = Constants.ServerAddress;

    /**
     * 上传文件
     *
     * @param imgUri   地址uri
     * @param callBack 回调接口
     */
    public OSSAsyncTask upload(final String imgUri, CallBack<String> callBack) {
        // A new credential provider and client are created on every upload, so no client state is
        // shared between calls.
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        OSS oss = new OSSClient(MyApplication.getAppLication(), endpoint, credentialProvider);
        // 构造上传请求
        String name = String.format("car/%d.jpg", new Date().getTime());

        // The key is the millisecond timestamp under "car/", such as car/1234.jpg at 1234 ms; two
        // uploads in the same millisecond get the same key. imgUri is used as the local file path
        // to read.
        PutObjectRequest put = new PutObjectRequest("jyb-tbhuzhu", name, imgUri);

        //异步上传时设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Progress is only logged and is not passed to the caller.
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        return oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Builds the plain public URL for the same bucket and key; it opens only if the
                // bucket allows public reads.
                String url = oss.presignPublicObjectURL("jyb-tbhuzhu", name);
                // The first argument is the error flag, so false means the upload succeeded.
                callBack.run(false, url);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                callBack.run(true, null);
                // The callback has already been told of the failure; either exception may be null,
                // so each is checked before logging.
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }
}
