// Stand-in for the Huawei update SDK (not served): a new random 32-character key.
package com.huawei.updatesdk.sdk.a.c.a;

import com.huawei.updatesdk.sdk.a.c.a_2;

import java.security.SecureRandom;

public final class c_2 {
    private c_2() {
    }

    public static String b() {
        byte[] key = new byte[16];
        new SecureRandom().nextBytes(key);
        return a_2.a(key);
    }
}
