// Stand-in for the Kuaishou (KS) ad SDK (not served): a rewarded video that plays for a moment, rewards and closes.
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;

public final class KsRewardVideoAd {
    private RewardAdInteractionListener listener;

    KsRewardVideoAd() {}

    public void setRewardAdInteractionListener(RewardAdInteractionListener l) {
        listener = l;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        View view = StandIn.adView(activity);
        view.setOnClickListener(v -> { if (listener != null) listener.a(); });
        StandIn.onFirstAttach(view, () -> { if (listener != null) listener.g(); });
        StandIn.showFullScreen(activity, view, () -> {
            if (listener == null) return;
            listener.e();
            listener.d();
            listener.b();
        });
    }

    /** One-letter names as the app's code calls them. */
    public interface RewardAdInteractionListener {
        /** Clicked. */
        void a();

        /** Closed. */
        void b();

        /** Page-visit step done (step, total). */
        void c(int step, int total);

        /** Reward granted. */
        void d();

        /** Video played to the end. */
        void e();

        /** Video error. */
        void f(int code, int extra);

        /** Video started. */
        void g();

        /** Skipped at the given play time (ms). */
        void h(long playMs);
    }
}
