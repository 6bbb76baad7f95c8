// Stand-in for the Kuaishou (KS) ad SDK (not served): SDK entry, init and the load manager.
package com.kwad.sdk.api;

import android.content.Context;

public final class KsAdSDK {
    private static SdkConfig config;
    /** The app's context, for views asked for without one. */
    static Context appContext;
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    private KsAdSDK() {}

    public static boolean init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
        appContext = context.getApplicationContext();
        return isInitSuccess();
    }

    static boolean isInitSuccess() {
        return config != null && !config.appId.isEmpty();
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
