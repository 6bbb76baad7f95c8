// Stand-in for the Kuaishou (KS) ad SDK (not served): a feed ad whose view is a plain ad.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public final class KsFeedAd {
    private AdInteractionListener listener;
    private View view;

    KsFeedAd() {}

    public void setAdInteractionListener(AdInteractionListener l) {
        listener = l;
    }

    public View getFeedView(Context context) {
        if (context == null) context = KsAdSDK.appContext;
        if (view == null && context != null) {
            view = StandIn.adView(context);
            view.setOnClickListener(v -> { if (listener != null) listener.a(); });
            // A long press stands for the user's "not interested".
            view.setOnLongClickListener(v -> {
                if (listener != null) listener.c();
                return true;
            });
            StandIn.onFirstAttach(view, () -> { if (listener != null) listener.b(); });
        }
        return view;
    }

    /** One-letter names as the app's code calls them. */
    public interface AdInteractionListener {
        /** Clicked. */
        void a();

        /** Shown. */
        void b();

        /** Closed as "not interested". */
        void c();

        /** Download-tips dialog shown. */
        void d();

        /** Download-tips dialog dismissed. */
        void e();
    }
}
