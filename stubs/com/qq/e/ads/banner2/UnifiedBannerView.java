// Stand-in for the GDT (Tencent Youlianghui) ad SDK (not served): a banner view that fills itself with a plain ad.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.StandIn;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

public final class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        StandIn.MAIN.post(() -> {
            if (listener == null) return;
            AdError error = StandIn.check(posId);
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            View ad = StandIn.adView(getContext());
            ad.setOnClickListener(v -> { if (listener != null) listener.onADClicked(); });
            // A long press stands for the banner's close button.
            ad.setOnLongClickListener(v -> {
                removeAllViews();
                if (listener != null) listener.onADClosed();
                return true;
            });
            StandIn.onFirstAttach(ad, () -> { if (listener != null) listener.onADExposure(); });
            removeAllViews();
            addView(ad, new LayoutParams(-1, -2));
            listener.onADReceive();
        });
    }

    /** No stand-in ad is an app download, so this listener is never called. */
    public void setDownloadConfirmListener(DownloadConfirmListener l) {}

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
