// Stand-in for the CSJ (Toutiao) ad SDK (not served): a rewarded video that plays for a moment, grants the reward and closes.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public final class TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {}

    public void setRewardAdInteractionListener(RewardAdInteractionListener l) {
        listener = l;
    }

    /** No stand-in ad is an app download, so this listener is never called. */
    public void setDownloadListener(TTAppDownloadListener l) {}

    public void showRewardVideoAd(Activity activity) {
        View view = StandIn.adView(activity);
        view.setOnClickListener(v -> { if (listener != null) listener.onAdVideoBarClick(); });
        StandIn.onFirstAttach(view, () -> { if (listener != null) listener.onAdShow(); });
        StandIn.showFullScreen(activity, view, () -> {
            if (listener == null) return;
            listener.onVideoComplete();
            // Reward values are fixed here; the real SDK reports the reward set for the code id.
            listener.onRewardVerify(true, 1, "reward", 0, "");
            listener.onRewardArrived(true, 0, new Bundle());
            listener.onAdClose();
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
    }
}
