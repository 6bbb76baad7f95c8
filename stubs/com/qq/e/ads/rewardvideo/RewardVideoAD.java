// Stand-in for the GDT (Tencent Youlianghui) ad SDK (not served): a rewarded video that plays for a moment, rewards and closes.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.qq.e.comm.StandIn;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public final class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean loaded;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        StandIn.MAIN.post(() -> {
            AdError error = StandIn.check(posId);
            if (error != null) {
                listener.onError(error);
                return;
            }
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD(Activity activity) {
        if (!loaded) return;
        loaded = false;
        View view = StandIn.adView(activity);
        view.setOnClickListener(v -> listener.onADClick());
        StandIn.onFirstAttach(view, () -> {
            listener.onADShow();
            listener.onADExpose();
        });
        StandIn.showFullScreen(activity, view, () -> {
            Map<String, Object> reward = new HashMap<>();
            reward.put("transId", posId + "-" + System.currentTimeMillis());
            listener.onVideoComplete();
            listener.onReward(reward);
            listener.onADClose();
        });
    }

    /** No stand-in ad is an app download, so this listener is never called. */
    public void setDownloadConfirmListener(DownloadConfirmListener l) {}
}
