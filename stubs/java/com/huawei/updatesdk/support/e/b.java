// Stand-in for the Huawei update SDK (not served): opens the named preferences for DeviceSession.
package com.huawei.updatesdk.support.e;

import android.content.Context;

public final class b {
    private b() {
    }

    public static c_2 a(String name, Context context) {
        return new c_2(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }
}
