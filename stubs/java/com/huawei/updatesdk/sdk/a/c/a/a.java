// Stand-in for the Huawei update SDK (not served): AES/CBC encryption of a string to hex and back.
package com.huawei.updatesdk.sdk.a.c.a;

import com.huawei.updatesdk.sdk.a.c.a_2;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class a {
    private a() {
    }

    public static String a(String plain, byte[] key, byte[] iv) throws GeneralSecurityException, UnsupportedEncodingException {
        return a_2.a(cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(plain.getBytes("UTF-8")));
    }

    public static String b(String encrypted, byte[] key, byte[] iv) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(a_2.a(encrypted)), "UTF-8");
        } catch (GeneralSecurityException | UnsupportedEncodingException | IllegalArgumentException e) {
            return null;
        }
    }

    private static Cipher cipher(int mode, byte[] key, byte[] iv) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
