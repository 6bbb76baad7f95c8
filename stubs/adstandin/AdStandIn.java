// Shared part of the ad SDK stand-ins (GDT, CSJ, KS; none served): main-thread handler, the plain ad view, full-screen showing.
package adstandin;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdStandIn {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** How long a splash or full-screen ad stays before it closes itself. */
    public static final long SHOW_MS = 1000;

    protected AdStandIn() {}

    /** A plain "Ad" block in the SDK's own colour, so each network's ads tell apart. */
    public static View adView(Context context, int color) {
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(color);
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setGravity(Gravity.CENTER);
        view.addView(label, new FrameLayout.LayoutParams(-1, -1));
        return view;
    }

    /** Runs onShow the first time the view is attached to a window, i.e. when the user can see it. */
    public static void onFirstAttach(View view, Runnable onShow) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                onShow.run();
            }
            @Override public void onViewDetachedFromWindow(View v) {}
        });
    }

    /** Covers the activity's content with the view, then takes it away after SHOW_MS and runs onClose. */
    public static void showFullScreen(Activity activity, View view, Runnable onClose) {
        ViewGroup root = activity.findViewById(android.R.id.content);
        root.addView(view, new FrameLayout.LayoutParams(-1, -1));
        MAIN.postDelayed(() -> { root.removeView(view); onClose.run(); }, SHOW_MS);
    }
}
