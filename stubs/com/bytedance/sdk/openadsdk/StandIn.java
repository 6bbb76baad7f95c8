// Stand-in for the CSJ (Toutiao) ad SDK (not served): the shared stand-in's helpers, with this SDK's ad colour and load check.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import adstandin.AdStandIn;

final class StandIn extends AdStandIn {
    private StandIn() {}

    static View adView(Context context) {
        return adView(context, 0xFFFFB300);
    }

    /** The load failure for this slot, or null when it can be served. */
    static CSJAdError check(AdSlot slot) {
        if (!TTAdSdk.isInitSuccess()) return new CSJAdError(-1, "SDK not initialised");
        if (slot.getCodeId() == null || slot.getCodeId().isEmpty()) return new CSJAdError(-2, "empty code id");
        return null;
    }
}
