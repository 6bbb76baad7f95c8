package com.melretia.onlinelibrary.Utils;

import android.util.Log;

/** The chat's log, under one tag. */
public class LogUtils {
    public static void i(String msg) {
        // Every message is logged at info level under the OnlineChat tag.
        Log.i("OnlineChat", msg);
    }
}
