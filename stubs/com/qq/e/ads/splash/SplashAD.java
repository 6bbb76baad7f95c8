// Stand-in for the GDT (Tencent Youlianghui) ad SDK (not served): a splash ad shown in a container that closes itself.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.StandIn;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

public final class SplashAD {
    private static final long VALID_MS = 30 * 60 * 1000;

    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    private boolean loaded;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchFullScreenAdOnly() {
        StandIn.MAIN.post(() -> {
            AdError error = StandIn.check(posId);
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            loaded = true;
            listener.onADLoaded(SystemClock.elapsedRealtime() + VALID_MS);
        });
    }

    /** Shows a loaded ad; before onADLoaded there is nothing to show (a failed fetch has already told the listener). */
    public void showFullScreenAd(ViewGroup container) {
        if (!loaded) return;
        StandIn.MAIN.post(() -> {
            View view = StandIn.adView(context);
            view.setOnClickListener(v -> listener.onADClicked());
            StandIn.onFirstAttach(view, () -> {
                listener.onADPresent();
                listener.onADExposure();
                listener.onADTick(StandIn.SHOW_MS);
                StandIn.MAIN.postDelayed(() -> {
                    container.removeView(view);
                    listener.onADDismissed();
                }, StandIn.SHOW_MS);
            });
            container.addView(view, new ViewGroup.LayoutParams(-1, -1));
        });
    }

    /** No stand-in ad is an app download, so this listener is never called. */
    public void setDownloadConfirmListener(DownloadConfirmListener l) {}
}
