// Stand-in for the Huawei update SDK (not served): the SDK singleton that holds the application context.
package com.huawei.updatesdk.sdk.service.a;

import android.content.Context;

public final class a {
    private static final a INSTANCE = new a();
    private Context context;

    public static a a() {
        return INSTANCE;
    }

    public void a(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context b() {
        return context;
    }
}
