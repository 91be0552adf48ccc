/*
 * Keeps one process-wide session object that stores client settings and lazily produces key
 * strings, a seed salt and an IV, using the preference object opened in the constructor.
 * getInstance creates the single instance under instanceLock, using the context returned by
 * com.huawei.updatesdk.sdk.service.a.a.a().b(). The key getters, resetEncryptKey and getAesIv all
 * lock emptyLock and share the cached fields and lastKeyUpdateTime, so generating, resetting and
 * reading keys never interleave. The two encrypt-key methods take the current key from its getter
 * and pass its UTF-8 bytes, together with a fixed hex constant, through outside routines.
 * sessionId is kept only in memory.
 */
package com.huawei.updatesdk.service.session;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.updatesdk.sdk.a.c.a_2;
import com.huawei.updatesdk.support.f.e;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.security.GeneralSecurityException;

/**
 * 设备Session类
 */
public final class DeviceSession {

    /**
     * Log tag passed with every error message written from this class.
     */
    private static final String TAG = "DeviceSession";

    /*保存系统属性的xml*/
    private com.huawei.updatesdk.support.e.c_2 preferences;


    /**
     * Held only in this object and never written to preferences, so it does not survive a new
     * process.
     */
    private String sessionId;


    /**
     * The key caches are null until their getter first fills them, and they are replaced only
     * under emptyLock.
     */
    private String secretKey = null;

    private String signSecretKey = null;

    private String workSecretKey = null;

    private String seedSalt;


    /**
     * Milliseconds of the last key generation. It stays zero until a key is generated, so a first
     * resetEncryptKey call passes the two-minute check.
     */
    private long lastKeyUpdateTime = 0;
    /**
     * Zero-length array used only as the monitor for the key, IV and timestamp fields.
     */
    private static final byte[] emptyLock = new byte[0];
    private static DeviceSession instance = null;

    /*实例锁*/
    private static final Object instanceLock = new Object();

    /**
     * Private so that getInstance is the only way to create the session. The preference name
     * passed here fixes where all keys below are kept.
     */
    private DeviceSession(Context context) {
        /*获取保存系统属性的xml*/
        preferences = com.huawei.updatesdk.support.e.b.a("DeviceSessionUpdateSDK_V1", context);
    }


    /**
     * 获取DeviceSession实例对象
     */
    public static DeviceSession getInstance() {
        // Checking and assigning inside the lock stops two threads that call at the same moment
        // from each building an instance.
        synchronized (instanceLock) {
            if (null == instance) {
                instance = new DeviceSession(com.huawei.updatesdk.sdk.service.a.a.a().b());
            }
            return instance;
        }
    }




    /**
     * Makes a fresh key string with c_2.b(), passes it to preferences.a under keytype, then
     * returns it, so the caller's cached field and the value handed to preferences match.
     */
    private String generateKey(String keytype) {
        String key = com.huawei.updatesdk.sdk.a.c.a.c_2.b();
        preferences.a(keytype, key);
        return key;
    }


    /**
     * 设置StoreUrl
     * @param paramString StoreUrl
     */
    public void handleMessage(int messageType, String paramString) {
        // Only message type 3 is acted on; any other type is ignored.
        if (messageType == 3) {
            setStoreUrl(paramString);
        }
    }


    /**
     * The editor write is committed straight away, so getSignParam sees the new value at once.
     */
    public void setSignParam(String signParam) {
        preferences.a().putString("appstore.client.sign.param",
                signParam).commit();
    }


    /**
     * 获取更新SDK 存在本地的seed
     */
    public String getSeedSalt() {
        // Locks instanceLock rather than emptyLock, so salt creation does not wait on key
        // generation.
        synchronized (instanceLock) {
            if (this.seedSalt == null) {
                this.seedSalt = this.preferences.d("appstore.seed.salt.param", null);
                if (this.seedSalt == null) {
                    // Reached only when preferences.d returns its null default for the salt key.
                    // The new salt is passed to preferences.c so that later reads can pick it up.
                    this.seedSalt = a_2.a(e.c());
                    this.preferences.c("appstore.seed.salt.param", this.seedSalt);
                }
            }
            return this.seedSalt;
        }
    }


    public void setHcrId(String hcrId) {
        preferences.a().putString("appstore.client.hcrId.param",
                hcrId).commit();
    }

    public String getSignParam() {
        return preferences.d("appstore.client.sign.param", "");
    }

    public void setLanguage(String language) {
        preferences.a().putString("updatesdk.language.key.param",
                language).commit();
    }

    public String getHcrId() {
        return preferences.d("appstore.client.hcrId.param", "");
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getLanguage() {
        return preferences.d("updatesdk.language.key.param", "");
    }

    public void setStoreUrl(String paramString) {
        // A null or empty URL returns early and leaves any stored backup URL unchanged.
        if (TextUtils.isEmpty(paramString)) {
            return;
        } else {
            try {
                // Keeps only the protocol, host and port of the given URL and adds the path of the
                // default URL. For example, a given URL with protocol https, host H, port 8443 and
                // path /x, combined with a default path /p, gives https, host H, port 8443 and
                // path /p.
                String defurl = a.a_2.a();
                String defpath = new URL(defurl).getPath();
                URL url = new URL(paramString);
                StringBuilder sb = new StringBuilder();
                sb.append(url.getProtocol()).append("://").append(url.getHost());
                // URL.getPort returns -1 when no port is written, so in that case no colon or port
                // is appended.
                int port = url.getPort();
                if (port > -1) {
                    sb.append(':').append(port);
                }
                sb.append(defpath);

                preferences.a().putString("appstore.client.storeBackupUrl.param",
                        sb.toString()).commit();

            } catch (Exception e) {
                // Any parse failure is logged and the method returns, so the earlier stored value
                // stays.
                com.huawei.updatesdk.sdk.a.b.a.a.a.d(TAG, "setStoreUrl error:" + e.toString());
                return;
            }
        }
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * A missing key, or one shorter than 32 characters, regenerates both the sign key and the
     * secret key and stamps the time. This replaces secretKey even if it was already cached, so
     * the pair comes from the same generation.
     */
    public String getSignSecretKey() {
        synchronized (emptyLock) {
            if (signSecretKey == null) {
                signSecretKey = preferences.b("appstore.sign.secret.key.param", "");
                if (signSecretKey == null || signSecretKey.length() < 32) {
                    signSecretKey = generateKey("appstore.sign.secret.key.param");
                    secretKey = generateKey("appstore.secret.key.param");
                    lastKeyUpdateTime = System.currentTimeMillis();
                }
            }
            return signSecretKey;
        }
    }

    /**
     * Unlike getSignSecretKey, this regenerates only the secret key when the stored one is missing
     * or shorter than 32 characters.
     */
    public String getSecretKey() {
        synchronized (emptyLock) {
            if (secretKey == null) {
                secretKey = preferences.b("appstore.secret.key.param", "");
                if (secretKey == null || secretKey.length() < 32) {
                    secretKey = generateKey("appstore.secret.key.param");
                    lastKeyUpdateTime = System.currentTimeMillis();
                }
            }
            return secretKey;
        }
    }


    /**
     * 重置加密key
     * 距上次更新不足两分钟时不重置
     */
    public void resetEncryptKey() {
        try {
            synchronized (emptyLock) {
                long currentime = System.currentTimeMillis();
                // 2 * 60 * 1000 is 120000 ms. For example, a key made at time t and a reset at t +
                // 90000 ms returns without change, while a reset at t + 130000 ms replaces both
                // keys.
                if (currentime - lastKeyUpdateTime < 2 * 60 * 1000) {
                    return;
                }
                lastKeyUpdateTime = currentime;
                secretKey = generateKey("appstore.secret.key.param");
                // Both keys are replaced in the same locked step, so no reader sees one new key
                // and one old key.
                signSecretKey = generateKey("appstore.sign.secret.key.param");
            }
        } catch (Exception e) {
            com.huawei.updatesdk.sdk.a.b.a.a.a.d(TAG, "resetEncryptKey error: ");
        }

    }


    public String getSignEncryptKey2() {
        try {
            // Any exception, including a failed UTF-8 encode, is logged and turned into a null
            // return, so callers must handle null.
            return a_2.a(com.huawei.updatesdk.sdk.a.c.a.b.a(this.getSignSecretKey().getBytes("UTF-8"),
                    "30820122300D06092A864886F70D01010105000382010F003082010A0282010100BC7FE63C76D3854E930178CE25023738A0F8DFB41B795F8281B69B0E37EF253908A229ECAEAD7F53374F024EFEB8F7A77ABC94BA57F27F6C6886952AF8BEACF6B73A0B1BDB565A505C1BDD9070B4E73A2541174862429AE07071D5D96D37C212F13C323CC263E05E71F8BB1DE112A69CBDE37B042D9C64FC04FD9B69ED3C5D60CF79AA35AE0A544F52CD7762856B930DE7B945ED9DA17559F1E2E0D3172695794FECEFB1FD267F4F89B6A279BB77919312195C91A85974AD9DF74C35B0F068186189806C4FF2A9E238E63BCC7C76B943A0FF6C20C79889006C55B6D2F740DE1811E28E77C93E57E01D28F627876DB0C42C8834B172A3EB354C779F10E6312CA50203010001"));
        } catch (Exception e) {
            com.huawei.updatesdk.sdk.a.b.a.a.a.d(TAG, "getSignEncryptKey() ");
            return null;
        }
    }


    public String getEncryptKey2() {
        try {
            // Mirrors getSignEncryptKey2 but uses the secret key, and the log line includes the
            // exception text.
            return a_2.a(com.huawei.updatesdk.sdk.a.c.a.b.a(getSecretKey().getBytes("UTF-8"),
                    "30820122300D06092A864886F70D01010105000382010F003082010A0282010100BC7FE63C76D3854E930178CE25023738A0F8DFB41B795F8281B69B0E37EF253908A229ECAEAD7F53374F024EFEB8F7A77ABC94BA57F27F6C6886952AF8BEACF6B73A0B1BDB565A505C1BDD9070B4E73A2541174862429AE07071D5D96D37C212F13C323CC263E05E71F8BB1DE112A69CBDE37B042D9C64FC04FD9B69ED3C5D60CF79AA35AE0A544F52CD7762856B930DE7B945ED9DA17559F1E2E0D3172695794FECEFB1FD267F4F89B6A279BB77919312195C91A85974AD9DF74C35B0F068186189806C4FF2A9E238E63BCC7C76B943A0FF6C20C79889006C55B6D2F740DE1811E28E77C93E57E01D28F627876DB0C42C8834B172A3EB354C779F10E6312CA50203010001"));
        } catch (Exception e) {
            com.huawei.updatesdk.sdk.a.b.a.a.a.d(TAG, "getEncryptKey() " + e.toString());
            return null;
        }
    }

    private String aesIv;

    /**
     * Same lazy pattern as getSeedSalt: the cached value comes from preferences.d, and only if
     * that gives null is a new value built from e.d() and passed to preferences.c.
     */
    public String getAesIv() {
        synchronized (emptyLock) {
            if (aesIv == null) {
                aesIv = preferences.d("appstore.aes.iv.param", null);
                if (aesIv == null) {
                    aesIv = a_2.a(e.d());
                    preferences.c("appstore.aes.iv.param", aesIv);
                }
            }
            return aesIv;
        }
    }

    public String getWorkSecretKey() {
        synchronized (emptyLock) {
            if (workSecretKey == null) {
                // The stored work key and its IV are read as a pair. Decryption with e.e() runs
                // only when both are non-null.
                String encyWork = this.preferences.d("appstore.work.secret.key.param", null);
                String encyIv = this.preferences.d("appstore.work.iv.key.param", null);

                // 取出的密钥做解密处理
                if (encyWork != null && encyIv != null) {
                    workSecretKey = com.huawei.updatesdk.sdk.a.c.a.a.b(encyWork, e.e(), a_2.a(encyIv));
                }
                // When nothing was decrypted, or the result is shorter than 32 characters, a new
                // work key is made and encrypted under a fresh IV.
                if (workSecretKey == null || workSecretKey.length() < 32) {
                    workSecretKey = com.huawei.updatesdk.sdk.a.c.a.c_2.b();

                    // The IV is passed to preferences.c next to the encrypted key, so the read
                    // branch above can decode it again on a later load.
                    byte[] iv = e.d();
                    try {
                        encyWork = com.huawei.updatesdk.sdk.a.c.a.a.a(workSecretKey, e.e(), iv);
                    }catch (GeneralSecurityException e){
                        com.huawei.updatesdk.sdk.a.b.a.a.a.d(TAG, "getWorkSecretKey AESBaseEncrypt GeneralSecurityException error.");
                    }catch (UnsupportedEncodingException ex){
                        com.huawei.updatesdk.sdk.a.b.a.a.a.d(TAG, "getWorkSecretKey AESBaseEncrypt UnsupportedEncodingException error.");
                    }
                    // 对工作密钥加密保存
                    preferences.c("appstore.work.secret.key.param", encyWork);
                    preferences.c("appstore.work.iv.key.param", a_2.a(iv));
                }
            }
            return workSecretKey;
        }
    }

    /**
     * Returns an empty string when setStoreUrl has never stored a URL.
     */
    public String getStoreBackupUrl() {
        return preferences.d("appstore.client.storeBackupUrl.param", "");
    }
}
