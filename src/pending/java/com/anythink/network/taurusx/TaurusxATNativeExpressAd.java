/*
 * Wraps a TaurusX native ad for express rendering, in which the SDK draws the whole ad into a
 * FrameLayout created here. The constructor keeps the context, creates the container and passes
 * impression and click events to the base class. Because isNativeExpress returns true, the host
 * shows the container from getAdMediaView instead of building its own layout. prepare fills the
 * container, and destroy empties it and releases the SDK ad.
 */
package com.anythink.network.taurusx;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.taurusx.tax.api.OnTaurusXNativeListener;
import com.taurusx.tax.api.TaurusXAdError;
import com.taurusx.tax.api.TaurusXNativeAds;

import java.util.Map;

public class TaurusxATNativeExpressAd extends CustomNativeAd {

    private TaurusXNativeAds nativeAds;
    private FrameLayout container;
    private Context context;

    public TaurusxATNativeExpressAd(Context context, TaurusXNativeAds nativeAds, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        // With a null ad every field stays null, so prepare does nothing and getAdMediaView
        // returns null.
        if (nativeAds == null) {
            return;
        }
        this.context = context;
        container = new FrameLayout(context);
        this.nativeAds = nativeAds;
        nativeAds.setListener(new OnTaurusXNativeListener() {
            @Override
            public void onAdLoaded(TaurusXNativeAds ads) {

            }

            @Override
            public void onAdFailedToLoad(TaurusXAdError error) {
            }

            @Override
            public void onImpression() {
                notifyAdImpression();
            }

            @Override
            public void onClicked() {
                notifyAdClicked();
            }
        });
    }


    @Override
    public void prepare(View view, ATNativePrepareInfo atNativePrepareInfo) {
        // The SDK renders the ad into the container itself
        if(context != null && nativeAds != null && nativeAds.isReady()){
            nativeAds.showNative(context,container);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (container != null) {
            // Removes the SDK-drawn views before the container reference is dropped.
            container.removeAllViews();
            container = null;
        }
        if (nativeAds != null) {
            nativeAds.destroy();
            nativeAds = null;
        }
        context = null;
    }

    @Override
    public View getAdMediaView(Object... object) {
        return container;
    }

    @Override
    public boolean isNativeExpress() {
        return true;
    }
}
