// Stand-in for Umeng share (not served): user info comes from a local sign-in computed from the platform's app id and the device.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import com.umeng.socialize.bean.SHARE_MEDIA;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static UMShareAPI instance;
    private final Context context;

    private UMShareAPI(Context context) { this.context = context; }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI(context.getApplicationContext());
        return instance;
    }

    /** The stand-in's sign-in has no settings to apply. */
    public void setShareConfig(UMShareConfig config) { }

    /** Answers through the listener: onStart, then onComplete with the user, or onError when the platform has no app id. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        // Every callback here runs before this method returns, unlike Umeng, which answers after
        // the platform's sign-in screen.
        listener.onStart(platform);
        String appId = PlatformConfig.appIds.get(platform);
        if (appId == null || appId.isEmpty()) {
            listener.onError(platform, 2, new IllegalStateException(platform + " is not configured"));
            return;
        }
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String uid = Integer.toHexString((platform + "|" + appId + "|" + device).hashCode());
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        data.put("name", platform.name().toLowerCase() + "_" + uid);
        data.put("gender", uid.hashCode() % 2 == 0 ? "\u7537" : "\u5973");
        data.put("iconurl", "");
        data.put("city", "");
        data.put("province", "");
        listener.onComplete(platform, 2, data);
    }
}
