// Stand-in for the Huawei update SDK (not served): the random salt, random IV and the AES key DeviceSession uses.
package com.huawei.updatesdk.support.f;

import com.huawei.updatesdk.service.session.DeviceSession;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

public final class e {
    private e() {
    }

    public static byte[] c() {
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        return salt;
    }

    public static byte[] d() {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        return iv;
    }

    public static byte[] e() {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(DeviceSession.getInstance().getSeedSalt().getBytes(StandardCharsets.UTF_8));
            return Arrays.copyOf(hash, 16);
        } catch (NoSuchAlgorithmException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
