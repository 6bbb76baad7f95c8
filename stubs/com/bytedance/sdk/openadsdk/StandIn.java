// Stand-in for the CSJ (Toutiao) ad SDK (not served): main-thread handler, the plain ad view and full-screen showing.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

final class StandIn {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** How long a splash or full-screen ad stays before it closes itself. */
    static final long SHOW_MS = 1000;

    private StandIn() {}

    static View adView(Context context) {
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(0xFFFFB300);
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setGravity(Gravity.CENTER);
        view.addView(label, new FrameLayout.LayoutParams(-1, -1));
        return view;
    }

    /** Runs onShow the first time the view is attached to a window, i.e. when the user can see it. */
    static void onFirstAttach(View view, Runnable onShow) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                onShow.run();
            }
            @Override public void onViewDetachedFromWindow(View v) {}
        });
    }

    /** Covers the activity's content with the view, then takes it away after SHOW_MS and runs onClose. */
    static void showFullScreen(Activity activity, View view, Runnable onClose) {
        ViewGroup root = activity.findViewById(android.R.id.content);
        root.addView(view, new FrameLayout.LayoutParams(-1, -1));
        MAIN.postDelayed(() -> { root.removeView(view); onClose.run(); }, SHOW_MS);
    }

    /** The load failure for this slot, or null when it can be served. */
    static CSJAdError check(AdSlot slot) {
        if (!TTAdSdk.isInitSuccess()) return new CSJAdError(-1, "SDK not initialised");
        if (slot.getCodeId() == null || slot.getCodeId().isEmpty()) return new CSJAdError(-2, "empty code id");
        return null;
    }
}
