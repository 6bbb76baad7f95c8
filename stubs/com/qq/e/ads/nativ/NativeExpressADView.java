// Stand-in for the GDT (Tencent Youlianghui) ad SDK (not served): one template ad; render() draws it as a plain view.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.StandIn;
import com.qq.e.comm.compliance.DownloadConfirmListener;

public final class NativeExpressADView extends FrameLayout {
    private NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setLayoutParams(new ViewGroup.LayoutParams(size.width, size.height));
    }

    public void render() {
        StandIn.MAIN.post(() -> {
            if (listener == null) {
                return;
            }
            View ad = StandIn.adView(getContext());
            ad.setOnClickListener(v -> { if (listener != null) listener.onADClicked(this); });
            // A long press stands for the ad's close button.
            ad.setOnLongClickListener(v -> {
                removeAllViews();
                if (listener != null) listener.onADClosed(this);
                return true;
            });
            StandIn.onFirstAttach(ad, () -> { if (listener != null) listener.onADExposure(this); });
            removeAllViews();
            addView(ad, new LayoutParams(-1, -2));
            listener.onRenderSuccess(this);
        });
    }

    /** No stand-in ad is an app download, so this listener is never called. */
    public void setDownloadConfirmListener(DownloadConfirmListener l) {}

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
