// Stand-in for the Kuaishou (KS) ad SDK (not served): the shared stand-in's helpers, with this SDK's ad colour.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import adstandin.AdStandIn;

final class StandIn extends AdStandIn {
    private StandIn() {}

    static View adView(Context context) {
        return adView(context, 0xFFFF7043);
    }
}
