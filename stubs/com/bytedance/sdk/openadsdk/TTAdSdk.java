// Stand-in for the CSJ (Toutiao) ad SDK (not served): SDK entry, init and the ad manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static TTAdConfig config;
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {}

    public static void init(Context context, TTAdConfig adConfig) {
        // The context is ignored, unlike the real SDK.
        config = adConfig;
    }

    public static boolean isInitSuccess() {
        return config != null && !config.getAppId().isEmpty();
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
