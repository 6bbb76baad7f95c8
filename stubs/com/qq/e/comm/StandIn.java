// Stand-in for the GDT (Tencent Youlianghui) ad SDK (not served): the shared stand-in's helpers, with this SDK's ad colour and load check.
package com.qq.e.comm;

import android.content.Context;
import android.view.View;

import adstandin.AdStandIn;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

public final class StandIn extends AdStandIn {
    private StandIn() {}

    public static View adView(Context context) {
        return adView(context, 0xFF42A5F5);
    }

    /** The load failure for this placement, or null when it can be served. */
    public static AdError check(String posId) {
        if (!GDTAdSdk.isInitSuccess()) return new AdError(-1, "SDK not initialised");
        if (posId == null || posId.isEmpty()) return new AdError(-2, "empty placement id");
        return null;
    }
}
