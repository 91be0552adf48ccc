// Stand-in for the Huawei update SDK (not served): its logger.
package com.huawei.updatesdk.sdk.a.b.a.a;

import android.util.Log;

public final class a {
    private a() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
