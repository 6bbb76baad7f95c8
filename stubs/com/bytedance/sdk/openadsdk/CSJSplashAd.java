// Stand-in for the CSJ (Toutiao) ad SDK (not served): a splash ad that shows once its view is on screen and closes itself.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public final class CSJSplashAd {
    /** The close type reported when the splash ran its time out. */
    static final int CLOSE_TYPE_COUNT_DOWN_OVER = 2;

    private final View view;
    private SplashAdListener listener;

    CSJSplashAd(Context context) {
        view = StandIn.adView(context);
        view.setOnClickListener(v -> { if (listener != null) listener.onSplashAdClick(this); });
        StandIn.onFirstAttach(view, () -> {
            if (listener != null) listener.onSplashAdShow(this);
            StandIn.MAIN.postDelayed(() -> {
                // Always the count-down close type; the real SDK also reports skips.
                if (listener != null) listener.onSplashAdClose(this, CLOSE_TYPE_COUNT_DOWN_OVER);
            }, StandIn.SHOW_MS);
        });
    }

    public void setSplashAdListener(SplashAdListener l) {
        listener = l;
    }

    public View getSplashView() {
        return view;
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
