/*
 * Loads and shows a Smaato interstitial for the mediation framework. loadCustomNetworkAd checks
 * the unit id and context, has SmATInitManager initialize the SDK, and on success posts the actual
 * request to the main thread, adding a UB unique id when a payload was supplied. One shared
 * eventListener receives all SDK callbacks: a load stores the ad and marks it ready, TTL expiry
 * clears readiness, and display events are forwarded to mImpressListener. show registers that
 * listener with SmATInitManager under the key placementId + "_" + the ad's hash code, and destory
 * removes it under the same key, so the two key formats must stay identical.
 */
package com.anythink.network.smaato;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATBidRequestInfoListener;
import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.MediationInitCallback;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.smaato.sdk.core.ad.AdRequestParams;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.Interstitial;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.InterstitialError;
import com.smaato.sdk.interstitial.InterstitialRequestError;

import java.util.Map;

/**
 * Smaato 插屏 Adapter。仅支持 Activity 展示（interstitialAd.showAd(Activity activity)）。
 */
public class SmATInterstitialAdapter extends CustomInterstitialAdapter {
    public static final String TAG = "SmATInterstitialAdapter";

    /**
     * Taken from the "unit_id" server extra; it is sent with the load request and prefixes the
     * listener key used by show and destory.
     */
    private String placementId;
    /** serverExtras 中的 payload，非空时用于生成 UB uniqueId */
    private String payload;
    /**
     * Set true only in onAdLoaded; cleared when a new load starts, on TTL expiry and in destory.
     * isAdReady also needs a non-null interstitialAd.
     */
    private boolean ready;
    private InterstitialAd interstitialAd;

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        placementId = ATInitMediation.getStringFromMap(serverExtras, "unit_id");
        payload = ATInitMediation.getStringFromMap(serverExtras, "payload");
        // Fails at once, before any SDK initialization, when the unit id is missing or the context
        // is null, using an empty error code.
        if (TextUtils.isEmpty(placementId) || context == null) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "smaato: unit_id or context is empty");
            }
            return;
        }
        // Either posts the load to the main thread or passes the initialization error message to
        // the load listener.
        SmATInitManager.getInstance().initSDK(context.getApplicationContext(), serverExtras, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                postLoadOnMainThread();
            }

            @Override
            public void onFail(String errorMsg) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("", errorMsg);
                }
            }
        });
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean consentBoolean, boolean newDsa) {
        return SmATInitManager.getInstance().setUserDataConsent(context, consentBoolean, newDsa);
    }

    private void postLoadOnMainThread() {
        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Cleared before each request so that an ad from an earlier load does not count as
                // ready while the new request is pending.
                ready = false;
                AdRequestParams.Builder builder = AdRequestParams.builder();
                // When a payload exists, the request must carry its unique id; an empty id aborts
                // the load with an error instead of sending the request without it. Without a
                // payload, default request params are used.
                if (!TextUtils.isEmpty(payload)) {
                    String uniqueId = SmATInitManager.getInstance().getUniqueId(payload);
                    if (TextUtils.isEmpty(uniqueId)) {
                        if (mLoadListener != null) {
                            mLoadListener.onAdLoadError("", "sts is load success but uniqueId is create fail");
                        }
                        return;
                    }
                    builder.setUBUniqueId(uniqueId);
                }
                // The result comes back through eventListener, as onAdLoaded or onAdFailedToLoad.
                Interstitial.loadAd(placementId, eventListener, builder.build());
            }
        });
    }

    @Override
    public void destory() {
        // Builds the same key as show; for placement "123" and an ad hash of 456 the key is
        // "123_456".
        if (!TextUtils.isEmpty(placementId) && interstitialAd != null) {
            SmATInitManager.getInstance().removeListenerObject(placementId + "_" + interstitialAd.hashCode());
        }
        if (interstitialAd != null) {
            interstitialAd = null;
        }
        ready = false;
    }

    @Override
    public void getBidRequestInfo(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras, ATBidRequestInfoListener callback) {
        SmATInitManager.getInstance().requestBidInfo(context, serverExtras, false, callback);
    }

    @Override
    public String getNetworkName() {
        return SmATInitManager.getInstance().getNetworkName();
    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return SmATInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public boolean isAdReady() {
        return interstitialAd != null && ready;
    }

    @Override
    public void show(Activity activity) {
        // With no loaded ad, nothing is registered and nothing is shown.
        if (!TextUtils.isEmpty(placementId) && interstitialAd != null) {
            SmATInitManager.getInstance().addListenerObject(placementId + "_" + interstitialAd.hashCode(), eventListener);
        }

        if (interstitialAd != null) {
            interstitialAd.showAd(activity);
        }
    }

    /** 插屏广告事件回调 */
    EventListener eventListener = new EventListener() {
        @Override
        public void onAdLoaded(@NonNull InterstitialAd ad) {
            // The loaded ad is kept here; show later displays this instance.
            ready = true;
            interstitialAd = ad;
            if (mLoadListener != null) {
                mLoadListener.onAdCacheLoaded();
            }
        }

        @Override
        public void onAdFailedToLoad(@NonNull InterstitialRequestError requestError) {
            if (mLoadListener != null) {
                InterstitialError error = requestError.getInterstitialError();
                mLoadListener.onAdLoadError("", error.toString());
            }
        }

        @Override
        public void onAdTTLExpired(@NonNull InterstitialAd ad) {
            // The expired ad stays referenced, but isAdReady now returns false.
            ready = false;
        }

        @Override
        public void onAdImpression(@NonNull InterstitialAd ad) {
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdShow();
            }
        }

        @Override
        public void onAdClicked(@NonNull InterstitialAd ad) {
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdClicked();
            }
        }

        @Override
        public void onAdClosed(@NonNull InterstitialAd ad) {
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdClose();
            }
        }

        @Override
        public void onAdError(@NonNull InterstitialAd ad, @NonNull InterstitialError error) {
            if (mImpressListener != null) {
                // Errors raised while the ad is displayed are reported as video errors with an
                // empty code.
                mImpressListener.onInterstitialAdVideoError("", error.toString());
            }
        }

        @Override
        public void onAdOpened(@NonNull InterstitialAd ad) {
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdVideoStart();
            }
        }
    };
}
