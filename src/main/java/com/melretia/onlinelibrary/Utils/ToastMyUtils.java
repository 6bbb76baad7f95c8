/*
 * Forwards to ToastUtils.toast with the arguments swapped into its order.
 */
package com.melretia.onlinelibrary.Utils;

import android.content.Context;

public class ToastMyUtils {
    public static void showShortToast(Context context, String msg) {
        ToastUtils.toast(msg, context);
    }
}
