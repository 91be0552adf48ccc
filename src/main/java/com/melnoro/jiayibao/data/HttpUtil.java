/*
 * Sends GET and POST requests through one shared asynchronous client, after stamping each request
 * with the stored login token and a common set of user and device fields. A static initializer
 * runs once to give the client a TLS socket factory and a long timeout. Every send method then
 * changes that same client, so the headers and proxy it sets stay in effect for later calls from
 * any caller. Each method optionally routes through a proxy and adds user id, phone and union id
 * only when they are known. It then overwrites channel, app version, device details and a
 * millisecond timestamp before handing the request to the client.
 */
package com.melnoro.jiayibao.data;

import android.content.Context;
import android.text.TextUtils;

import com.melnoro.jiayibao.activity.insurance.hengguang.HengGuanhHlper;
import com.melnoro.jiayibao.base.Constants;
import com.melnoro.jiayibao.util.MLog;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.util.UserUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;
import cz.msebera.android.httpclient.entity.ByteArrayEntity;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONObject;

public class HttpUtil {

    /**
     * Shared by every request in this class and also returned by getClient, so header or proxy
     * changes made here affect outside users of the client as well.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();
    public static String Token = "YOUR_TOKEN";

    static {
        // If building the socket factory throws, the stack trace is printed and the client keeps
        // its default socket factory; the timeout below is set either way.
        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null input creates an empty key store, which only feeds the superclass
            // constructor; sockets actually come from the subclass's own TLS context.
            trustStore.load(null, null);
            SSLSocketFactory sf = new SSLSocketFactoryEx(trustStore);
            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            client.setSSLSocketFactory(sf);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // AsyncHttpClient takes milliseconds here, so this is 100 seconds.
        client.setTimeout(100000);
    }

    public static void get(Context context, String funcode, String urlStr, String method, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        List<Header> headers = new ArrayList<>();
        headers.add(new BasicHeader("token", UserUtil.getToken(context)));
        // The proxy is set on the shared client and not cleared anywhere here, so once set it
        // applies to every later request, whichever method sends it.
        if (Constants.isOpenSurvery) {
            client.setProxy(Constants.surveryIpAddress, 8888);
        }

        Header[] headerArray = new Header[headers.size()];
        for (int i = 0; i < headers.size(); i++) {
            headerArray[i] = headers.get(i);
        }
        // URLs the HengGuang helper recognises drop the shared token header and get a single
        // bearer Authorization header for this call only; all other URLs put the token on the
        // shared client and pass no per-call headers.
        if (HengGuanhHlper.isHengGuangApi(urlStr)) {
            client.removeHeader("token");
            headerArray = new Header[]{new BasicHeader("Authorization", String.format("Bearer %s", "YOUR_BEARER_TOKEN"))};
        } else {
            client.addHeader("token", UserUtil.getToken(context));
            headerArray = null;
        }

        // A missing, empty or "0" user id is treated as no logged-in user and left out; a known id
        // replaces any userId the caller already put in params.
        if (UserUtil.getUserId(context) != null && !UserUtil.getUserId(context).equals("") && !UserUtil.getUserId(context).equals("0")) {
            params.put("userId", UserUtil.getUserId(context));
        }
        // The caller's phone wins: the stored mobile is added only when params has no phone.
        if (UserUtil.getUserMobile(context) != null && !UserUtil.getUserMobile(context).equals("") && !params.has("phone")) {
            params.put("phone", UserUtil.getUserMobile(context));
        }
        // A stored union id always replaces any unionid the caller supplied.
        if (UserUtil.getUnionId(context) != null && !UserUtil.getUnionId(context).equals("")) {
            params.put("unionid", UserUtil.getUnionId(context));
        }
        // These fields are written last on every call, so they replace any same-named values the
        // caller put in params.
        params.put("chanles", "android");
        params.put("versions", MyTools.getVersionStr(context));
        params.put("phoneModel", MyTools.getSystemModel());
        params.put("phoneVersion", MyTools.getSystemVersion());
        params.put("phoneBrand", MyTools.getDeviceBrand());
        params.put("phoneIMEI", MyTools.getIMEI(context));
        params.put("time", System.currentTimeMillis());
        MLog.e("Params", "参数:\n" + params.toString());
        client.get(context, urlStr, headerArray, params, responseHandler);
    }


    /**
     * Same field enrichment as the funcode overload, but with no HengGuang branch: the token
     * always goes on the shared client and no per-call headers are passed.
     */
    public static void get(Context context, String urlStr, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        List<Header> headers = new ArrayList<>();
        headers.add(new BasicHeader("token", UserUtil.getToken(context)));
        if (Constants.isOpenSurvery) {
            client.setProxy(Constants.surveryIpAddress, 8888);
        }

        Header[] headerArray = new Header[headers.size()];
        for (int i = 0; i < headers.size(); i++) {
            headerArray[i] = headers.get(i);
        }

        // Added to the shared client rather than to this request alone, so it also rides on later
        // requests.
        client.addHeader("token", UserUtil.getToken(context));

        if (UserUtil.getUserId(context) != null && !UserUtil.getUserId(context).equals("") && !UserUtil.getUserId(context).equals("0")) {
            params.put("userId", UserUtil.getUserId(context));
        }
        if (UserUtil.getUserMobile(context) != null && !UserUtil.getUserMobile(context).equals("") && !params.has("phone")) {
            params.put("phone", UserUtil.getUserMobile(context));
        }
        if (UserUtil.getUnionId(context) != null && !UserUtil.getUnionId(context).equals("")) {
            params.put("unionid", UserUtil.getUnionId(context));
        }
        params.put("chanles", "android");
        params.put("versions", MyTools.getVersionStr(context));
        params.put("phoneModel", MyTools.getSystemModel());
        params.put("phoneVersion", MyTools.getSystemVersion());
        params.put("phoneBrand", MyTools.getDeviceBrand());
        params.put("phoneIMEI", MyTools.getIMEI(context));
        params.put("time", System.currentTimeMillis());
        MLog.e("Params", "参数:\n" + params.toString());
        client.get(context, urlStr, params, responseHandler);
    }

    /**
     * Sends jsonParams as a UTF-8 JSON body; the caller's JSONObject is changed in place by the
     * fields added below.
     */
    public static void postJson(Context context, String funcode, String urlStr, JSONObject jsonParams, AsyncHttpResponseHandler responseHandler) {
        List<Header> headers = new ArrayList<>();
        headers.add(new BasicHeader("token", UserUtil.getToken(context)));
        if (Constants.isOpenSurvery) {
            client.setProxy(Constants.surveryIpAddress, 8888);
        }

        Header[] headerArray = new Header[headers.size()];
        for (int i = 0; i < headers.size(); i++) {
            headerArray[i] = headers.get(i);
        }
        client.addHeader("token", UserUtil.getToken(context));

        // Stays null if anything below throws, in which case the post is still sent, with no body.
        ByteArrayEntity entity = null;
        try {
            // optString yields an empty string for a missing key, so unlike the GET version a
            // non-empty userId already in the JSON is kept.
            if (UserUtil.getUserId(context) != null && !UserUtil.getUserId(context).equals("") && !UserUtil.getUserId(context).equals("0") && TextUtils.isEmpty(jsonParams.optString("userId"))) {
                jsonParams.put("userId", UserUtil.getUserId(context));
            }
            if (TextUtils.isEmpty(jsonParams.optString("phone")) && UserUtil.getUserMobile(context) != null && !UserUtil.getUserMobile(context).equals("")) {
                jsonParams.put("phone", UserUtil.getUserMobile(context));
            }
            if (UserUtil.getUnionId(context) != null && !UserUtil.getUnionId(context).equals("")) {
                jsonParams.put("unionid", UserUtil.getUnionId(context));
            }
            jsonParams.put("chanles", "android");
            jsonParams.put("versions", MyTools.getVersionStr(context));
            jsonParams.put("phoneModel", MyTools.getSystemModel());
            jsonParams.put("phoneVersion", MyTools.getSystemVersion());
            jsonParams.put("phoneBrand", MyTools.getDeviceBrand());
            jsonParams.put("phoneIMEI", MyTools.getIMEI(context));
            jsonParams.put("time", System.currentTimeMillis());
            entity = new ByteArrayEntity(jsonParams.toString().getBytes("UTF-8"));
            entity.setContentType(new BasicHeader("Content-Type", "application/json"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        client.post(context, urlStr, entity, "application/json", responseHandler);
    }


    /**
     * Form POST with the same enrichment; here both a caller-supplied userId and a caller-supplied
     * phone are kept.
     */
    public static void post(Context context, String funcode, String urlStr, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        if (Constants.isOpenSurvery) {
            client.setProxy(Constants.surveryIpAddress, 8888);
        }
        MLog.e(" url：" + urlStr);
        client.addHeader("token", UserUtil.getToken(context));

        if (UserUtil.getUserId(context) != null && !UserUtil.getUserId(context).equals("") && !UserUtil.getUserId(context).equals("0") && !params.has("userId")) {
            params.put("userId", UserUtil.getUserId(context));
        }
        if (UserUtil.getUserMobile(context) != null && !UserUtil.getUserMobile(context).equals("") && !params.has("phone")) {
            params.put("phone", UserUtil.getUserMobile(context));
        }
        if (UserUtil.getUnionId(context) != null && !UserUtil.getUnionId(context).equals("")) {
            params.put("unionid", UserUtil.getUnionId(context));
        }
        params.put("chanles", "android");
        params.put("versions", MyTools.getVersionStr(context));
        params.put("phoneModel", MyTools.getSystemModel());
        params.put("phoneVersion", MyTools.getSystemVersion());
        params.put("phoneBrand", MyTools.getDeviceBrand());
        params.put("phoneIMEI", MyTools.getIMEI(context));
        params.put("time", System.currentTimeMillis());
        MLog.e("Params", "参数:\n" + params.toString());
        client.post(context, urlStr, params, responseHandler);
    }


    /**
     * @Description: 返回client实例
     */
    public static AsyncHttpClient getClient() {
        return client;
    }

    /**
     * Socket factory whose sockets come from a TLS context built on the platform's default trust
     * managers, not from the key store handed to the superclass.
     */
    static class SSLSocketFactoryEx extends SSLSocketFactory {

        /**
         * Created with the instance; the constructor must init it before any createSocket call can
         * use it.
         */
        SSLContext sslContext = SSLContext.getInstance("TLS");


        public SSLSocketFactoryEx(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
            super(truststore);

            // Validate server certificates against the system trust store
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
        }

        /**
         * Wraps an already connected socket in TLS for the given host; autoClose decides whether
         * closing the TLS socket also closes the underlying one.
         */
        @Override
        public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException, UnknownHostException {
            return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        }

        /**
         * Returns an unconnected TLS socket that the caller connects later.
         */
        @Override
        public Socket createSocket() throws IOException {
            return sslContext.getSocketFactory().createSocket();
        }
    }
}
