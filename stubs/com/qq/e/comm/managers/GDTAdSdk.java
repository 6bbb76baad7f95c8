// Stand-in for the GDT (Tencent Youlianghui) ad SDK (not served): SDK init.
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTAdSdk {
    private static String appId = "";

    private GDTAdSdk() {}

    public static void init(Context context, String id) {
        appId = id == null ? "" : id;
    }

    public static boolean isInitSuccess() {
        return !appId.isEmpty();
    }
}
