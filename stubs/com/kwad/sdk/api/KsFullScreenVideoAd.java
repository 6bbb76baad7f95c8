// Stand-in for the Kuaishou (KS) ad SDK (not served): a full-screen video that plays for a moment and closes.
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;

public final class KsFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    KsFullScreenVideoAd() {}

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener l) {
        listener = l;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        View view = StandIn.adView(activity);
        view.setOnClickListener(v -> { if (listener != null) listener.a(); });
        StandIn.onFirstAttach(view, () -> { if (listener != null) listener.f(); });
        StandIn.showFullScreen(activity, view, () -> {
            if (listener == null) return;
            listener.d();
            listener.b();
        });
    }

    /** One-letter names as the app's code calls them. */
    public interface FullScreenVideoAdInteractionListener {
        /** Clicked. */
        void a();

        /** Closed. */
        void b();

        /** Skipped. */
        void c();

        /** Video played to the end. */
        void d();

        /** Video error. */
        void e(int code, int extra);

        /** Video started. */
        void f();
    }
}
