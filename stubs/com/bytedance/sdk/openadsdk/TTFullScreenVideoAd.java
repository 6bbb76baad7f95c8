// Stand-in for the CSJ (Toutiao) ad SDK (not served): a full-screen video ad that plays for a moment and closes.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

public final class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd() {}

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener l) {
        listener = l;
    }

    /** No stand-in ad is an app download, so this listener is never called. */
    public void setDownloadListener(TTAppDownloadListener l) {}

    public void showFullScreenVideoAd(Activity activity) {
        View view = StandIn.adView(activity);
        view.setOnClickListener(v -> { if (listener != null) listener.onAdVideoBarClick(); });
        StandIn.onFirstAttach(view, () -> { if (listener != null) listener.onAdShow(); });
        StandIn.showFullScreen(activity, view, () -> {
            if (listener == null) return;
            // Always plays through and never calls onSkippedVideo, unlike the real SDK when the
            // user skips.
            listener.onVideoComplete();
            listener.onAdClose();
        });
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        showFullScreenVideoAd(activity);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
