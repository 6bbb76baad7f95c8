/*
 * Adapts Smaato rewarded interstitial ads to the mediation framework's custom reward video
 * contract. loadCustomNetworkAd reads unit_id and payload from the server extras and initializes
 * the SDK through SmATInitManager, and only on success does loadAd post the request to the main
 * thread. One shared EventListener receives every SDK callback: it keeps the loaded ad and the
 * ready flag and forwards events to mLoadListener or mImpressionListener. show registers that
 * listener with the init manager under a key built from the unit id and the ad's hash code, and
 * destory removes it under the same key, so both calls must see the same rewardedAd.
 */
package com.anythink.network.smaato;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATBidRequestInfoListener;
import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.MediationInitCallback;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.smaato.sdk.core.ad.AdRequestParams;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedError;
import com.smaato.sdk.rewarded.RewardedInterstitial;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.rewarded.RewardedRequestError;

import java.util.Map;

public class SmATRewardAdapter extends CustomRewardVideoAdapter {
    public static final String TAG = "SmATRewardAdapter";

    private String unitId;

    private RewardedInterstitialAd rewardedAd;
    /**
     * Set true when an ad loads, and cleared when its TTL expires, when a new load starts and in
     * destory. isAdReady needs it together with a non-null rewardedAd.
     */
    private boolean ready;
    /**
     * When non-empty, loadAd turns it into a unique id for the request.
     */
    private String payload;
    /**
     * The same instance is passed to RewardedInterstitial.loadAd and registered with the init
     * manager in show, so load and display events both arrive here.
     */
    EventListener adListener = new EventListener() {
        @Override
        public void onAdLoaded(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
            // Kept so show can display it and build its registration key from its hash code.
            rewardedAd = rewardedInterstitialAd;
            ready = true;

            if (mLoadListener != null) {
                mLoadListener.onAdCacheLoaded();
            }
        }

        @Override
        public void onAdFailedToLoad(@NonNull RewardedRequestError rewardedRequestError) {
            if (mLoadListener != null) {
                // The error code is left empty, and the message is the SDK error's string form.
                RewardedError rewardedError = rewardedRequestError.getRewardedError();
                mLoadListener.onAdLoadError("", rewardedError.toString());
            }
        }

        @Override
        public void onAdStarted(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayStart();
            }
        }

        @Override
        public void onAdReward(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayEnd();
            }
            if (mImpressionListener != null) {
                mImpressionListener.onReward();
            }
        }

        @Override
        public void onAdError(@NonNull RewardedInterstitialAd rewardedInterstitialAd, @NonNull RewardedError rewardedError) {
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayFailed("", rewardedError.toString());
            }
        }

        @Override
        public void onAdClicked(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayClicked();
            }
        }

        @Override
        public void onAdClosed(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdClosed();
            }
        }

        @Override
        public void onAdTTLExpired(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
            // rewardedAd is still held, but isAdReady now returns false, so a new load is needed
            // before showing.
            ready = false;
        }
    };

    /**
     * Collects the bid request info through the init manager.
     */
    @Override
    public void getBidRequestInfo(Context context, Map<String, Object> serverInfo, Map<String, Object> localInfo, ATBidRequestInfoListener listener) {
        SmATInitManager.getInstance().requestBidInfo(context, serverInfo, false, listener);
    }

    /**
     * Initializes the SDK, then loads the ad.
     */
    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        // unitId must be non-empty for the load to proceed. payload may be empty and then only
        // changes how loadAd builds the request.
        unitId = ATInitMediation.getStringFromMap(serverExtra, "unit_id");
        payload = ATInitMediation.getStringFromMap(serverExtra, "payload");

        // A missing unit id or a null context fails at once with a load error, without touching
        // the SDK.
        if (!TextUtils.isEmpty(unitId) && context != null) {
            SmATInitManager.getInstance().initSDK(context.getApplicationContext(), serverExtra, new MediationInitCallback() {
                @Override
                public void onSuccess() {
                    // The request is sent only after init succeeds. An init failure forwards its
                    // reason as a load error.
                    loadAd();
                }

                @Override
                public void onFail(String reason) {
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError("", reason);
                    }
                }
            });
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "smaato: unit_id or context is empty");
            }
        }
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean isConsent, boolean isEUTraffic) {
        return SmATInitManager.getInstance().setUserDataConsent(context, isConsent, isEUTraffic);
    }

    @Override
    public String getNetworkPlacementId() {
        return unitId;
    }

    @Override
    public boolean isAdReady() {
        return rewardedAd != null && ready;
    }

    @Override
    public void show(Activity activity) {
        // Example: unit id "123" with an ad hash code of 456 gives the key "123_456". destory
        // rebuilds the same key, so if rewardedAd is replaced in between, the removal misses this
        // entry.
        if (!TextUtils.isEmpty(unitId) && rewardedAd != null) {
            SmATInitManager.getInstance().addListenerObject(unitId + "_" + rewardedAd.hashCode(), adListener);
        }
        // With no loaded ad, show does nothing and no impression callback fires.
        if (rewardedAd != null) {
            rewardedAd.showAd();
        }
    }

    @Override
    public void destory() {
        // The entry is removed before the ad is cleared, because the key needs the ad's hash code.
        if (!TextUtils.isEmpty(unitId) && rewardedAd != null) {
            SmATInitManager.getInstance().removeListenerObject(unitId + "_" + rewardedAd.hashCode());
        }
        if (rewardedAd != null) {
            rewardedAd = null;
        }
        ready = false;
    }

    @Override
    public String getNetworkName() {
        return SmATInitManager.getInstance().getNetworkName();
    }

    @Override
    public String getNetworkSDKVersion() {
        return SmATInitManager.getInstance().getNetworkVersion();
    }

    private void loadAd() {
        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Clearing the flag first stops an earlier ad from reporting ready while the new
                // request is pending.
                ready = false;
                AdRequestParams.Builder adRequestParams = AdRequestParams.builder();
                // If a payload is present, a unique id is required: an empty result reports a load
                // error and returns without sending any request. With no payload, the request goes
                // out without the id.
                if (!TextUtils.isEmpty(payload)) {
                    String uniqueId = SmATInitManager.getInstance().createUniqueId(payload);
                    if (!TextUtils.isEmpty(uniqueId)) {
                        adRequestParams.setUBUniqueId(uniqueId);
                    } else {
                        if (mLoadListener != null) {
                            mLoadListener.onAdLoadError("", "sts is load success but uniqueId is create fail");
                        }
                        return;
                    }
                }
                // The outcome arrives in adListener as onAdLoaded or onAdFailedToLoad.
                RewardedInterstitial.loadAd(unitId, adListener, adRequestParams.build());
            }
        });
    }
}
