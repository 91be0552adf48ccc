// Stand-in for the Huawei update SDK (not served): the default store address whose path DeviceSession keeps.
package com.huawei.updatesdk.service.session;

final class a {
    private a() {
    }

    static final class a_2 {
        private a_2() {
        }

        static String a() {
            return "http://127.0.0.1/updatesdk/clientApi";
        }
    }
}
