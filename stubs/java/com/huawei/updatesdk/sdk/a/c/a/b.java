// Stand-in for the Huawei update SDK (not served): RSA encryption with a hex X.509 public key.
package com.huawei.updatesdk.sdk.a.c.a;

import com.huawei.updatesdk.sdk.a.c.a_2;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public final class b {
    private b() {
    }

    public static byte[] a(byte[] data, String publicKeyHex) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(a_2.a(publicKeyHex))));
        return cipher.doFinal(data);
    }
}
