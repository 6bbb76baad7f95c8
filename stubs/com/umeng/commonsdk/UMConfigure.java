// Stand-in for Umeng common (served jar fails JVM bytecode verification): remembers only whether init ran; the OAID is computed from the device's Android id.
package com.umeng.commonsdk;

import android.content.Context;
import android.provider.Settings;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    static boolean initialized;

    /** The stand-in has no log of its own to switch. */
    public static void setLogEnabled(boolean enabled) { }

    /** The stand-in sends nothing, so the key and channel are not needed. */
    public static void preInit(Context context, String key, String ch) { }

    public static void init(Context context, String key, String ch, int deviceType, String pushSecret) {
        initialized = true;
    }

    /** Answers through the listener: the same device always gets the same OAID, empty before init. */
    public static void getOaid(Context context, OnGetOaidListener listener) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        listener.onGetOaid(initialized
                ? UUID.nameUUIDFromBytes(("oaid|" + device).getBytes(StandardCharsets.UTF_8)).toString() : "");
    }
}
