// Stand-in for the GDT (Tencent Youlianghui) ad SDK (not served): an interstitial (half or full screen) that closes itself.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.view.View;

import com.qq.e.comm.StandIn;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

public final class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener media;
    private boolean loaded;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener l) {
        media = l;
    }

    public void loadAD() {
        StandIn.MAIN.post(() -> {
            if (listener == null) return;
            AdError error = StandIn.check(posId);
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            loaded = true;
            listener.onADReceive();
            if (listener != null) listener.onVideoCached();
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    /**
     * This shows the same full-screen view as showFullScreenAD. The real show() displays the
     * half-screen interstitial instead.
     */
    public void show() {
        showFullScreenAD(activity);
    }

    public void showFullScreenAD(Activity host) {
        if (!loaded || listener == null) return;
        loaded = false;
        View view = StandIn.adView(host);
        view.setOnClickListener(v -> { if (listener != null) listener.onADClicked(); });
        StandIn.onFirstAttach(view, () -> {
            if (listener == null) return;
            listener.onADOpened();
            listener.onADExposure();
            if (media != null) media.onVideoStart();
        });
        StandIn.showFullScreen(host, view, () -> {
            if (media != null) media.onVideoComplete();
            if (listener != null) listener.onADClosed();
        });
    }

    /** No stand-in ad is an app download, so this listener is never called. */
    public void setDownloadConfirmListener(DownloadConfirmListener l) {}

    public void destroy() {
        listener = null;
        media = null;
    }
}
