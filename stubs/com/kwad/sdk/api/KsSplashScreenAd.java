// Stand-in for the Kuaishou (KS) ad SDK (not served): a splash ad as a fragment that shows and ends itself.
package com.kwad.sdk.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public final class KsSplashScreenAd {
    KsSplashScreenAd() {}

    public Fragment getFragment(SplashScreenAdInteractionListener listener) {
        SplashFragment fragment = new SplashFragment();
        fragment.listener = listener;
        return fragment;
    }

    /** Shown while resumed; after StandIn.SHOW_MS it reports the show's end. */
    public static final class SplashFragment extends Fragment {
        SplashScreenAdInteractionListener listener;
        private boolean shown;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = StandIn.adView(inflater.getContext());
            view.setOnClickListener(v -> { if (listener != null) listener.a(); });
            return view;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (shown || listener == null) return;
            shown = true;
            listener.d();
            StandIn.MAIN.postDelayed(() -> listener.b(), StandIn.SHOW_MS);
        }
    }

    /** One-letter names as the app's code calls them. */
    public interface SplashScreenAdInteractionListener {
        /** Clicked. */
        void a();

        /** The show has ended. */
        void b();

        /** The show failed. */
        void c(int code, String msg);

        /** The show has started. */
        void d();

        /** Download-tips dialog shown. */
        void e();

        /** Download-tips dialog dismissed. */
        void f();

        /** Download-tips dialog cancelled. */
        void g();

        /** Skipped by the user. */
        void h();
    }
}
