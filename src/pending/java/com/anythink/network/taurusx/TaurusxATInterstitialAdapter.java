/*
 * Adapts the TaurusX interstitial SDK to the mediation framework's custom interstitial adapter. A
 * load first reads the placement id and mute flag from the server extras, then asks the shared
 * init manager to start the SDK. Only on a successful start does it create the TaurusX ad object,
 * attach a listener and begin loading, taking the bid path when a payload is present. SDK events
 * are passed on to mLoadListener while loading and to mImpressListener once shown. The
 * interstitialAds field is the shared state: show, isAdReady and destory all depend on a load
 * having set it.
 */
package com.anythink.network.taurusx;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATBidRequestInfoListener;
import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.MediationInitCallback;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.taurusx.tax.api.OnTaurusXInterstitialListener;
import com.taurusx.tax.api.TaurusXAdError;
import com.taurusx.tax.api.TaurusXInterstitialAds;

import java.util.Map;

public class TaurusxATInterstitialAdapter extends CustomInterstitialAdapter {
    /**
     * Set only in loadInterstitialAd after the placement id check passes; it stays null before a
     * load, after an init failure or an empty placement id, and again after destory.
     */
    TaurusXInterstitialAds interstitialAds;

    private String placementId;
    private boolean videoMuted;

    @Override
    public void loadCustomNetworkAd(final Context context, final Map<String, Object> serverExtra, Map<String, Object> localParams) {
        placementId = ATInitMediation.getStringFromMap(serverExtra, "placement_id");
        // Only the integer 1 turns muting on; for example 0 or 2 both leave sound on.
        videoMuted = ATInitMediation.getIntFromMap(serverExtra, "video_muted") == 1;
        // Loading waits for the init manager's callback; an init failure is reported with an empty
        // error code and the manager's message.
        TaurusxATInitManager.getInstance().initSDK(context, serverExtra, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                loadInterstitialAd(context, serverExtra);
            }

            @Override
            public void onFail(String msg) {
                notifyATLoadFail("", msg);
            }
        });

    }

    @Override
    public void destory() {
        if (interstitialAds != null) {
            interstitialAds.setListener(null);
            interstitialAds.destroy();
            // Clearing the field makes isAdReady return false and show report an error from then
            // on.
            interstitialAds = null;
        }
    }

    @Override
    public void getBidRequestInfo(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBidRequestInfoListener listener) {
        // Bid request data comes from the shared init manager rather than from an ad object, so it
        // needs no prior load.
        TaurusxATInitManager.getInstance().getBidRequestInfo(context, serverExtra, listener, false);
    }


    @Override
    public boolean isAdReady() {
        // Both a created ad object and the SDK's own ready state are required; before a load, or
        // after destory, this is false.
        return interstitialAds != null && interstitialAds.isReady();
    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public void show(Activity activity) {
        // If show runs before a load or after destory, the missing ad is reported to
        // mImpressListener as a video error with an empty code, rather than being ignored.
        if (interstitialAds != null) {
            interstitialAds.show();
        } else {
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdVideoError("", "taurusXInterstitialAds is null");
            }
        }
    }


    @Override
    public String getNetworkSDKVersion() {
        return TaurusxATInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public String getNetworkName() {
        return TaurusxATInitManager.getInstance().getNetworkName();
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean isConsent, boolean setPA) {
        return TaurusxATInitManager.getInstance().setUserDataConsent(context,isConsent,setPA);
    }

    private void parseConfig(Map<String, Object> serverExtra) {
        placementId = ATInitMediation.getStringFromMap(serverExtra, "placement_id");
        videoMuted = ATInitMediation.getIntFromMap(serverExtra, "video_muted") == 1;
    }

    /**
     * Returns an empty string when the placement id is usable, otherwise a message; the caller
     * treats any non-empty result as a failure, so a null or "" placement id stops the load.
     */
    private String getPlacementIdError() {
        if (TextUtils.isEmpty(placementId)) {
            return "placementId is null or empty";
        }
        return "";
    }

    /**
     * Runs only after the SDK has initialized. It validates the id, creates the ad and sets its
     * unit id and mute flag, then attaches the listener before either load call so that load
     * results reach it.
     */
    private void loadInterstitialAd(final Context context, final Map<String, Object> serverExtra) {
        String errorMsg = getPlacementIdError();
        if (!TextUtils.isEmpty(errorMsg)) {
            notifyATLoadFail("", errorMsg);
            return;
        }
        interstitialAds = new TaurusXInterstitialAds(context);
        interstitialAds.setAdUnitId(placementId);
        interstitialAds.setMute(videoMuted);
        interstitialAds.setListener(new OnTaurusXInterstitialListener() {
            @Override
            public void onAdLoaded() {
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(TaurusXAdError error) {
                if (error != null) {
                    // The numeric SDK code is turned into the string code the framework expects,
                    // for example code 3 becomes "3"; a null error still fails the load with a
                    // fixed message.
                    notifyATLoadFail(String.valueOf(error.getCode()), error.getMessage());
                } else {
                    notifyATLoadFail("", "onAdFailedToLoad() >>> called");
                }
            }

            @Override
            public void onAdShown() {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdShow();
                }
            }

            @Override
            public void onAdShowFailed(TaurusXAdError error) {

                // Show failures go only to mImpressListener and never to the load listener,
                // because the ad had already loaded.
                if (error != null) {
                    if (mImpressListener != null) {
                        mImpressListener.onInterstitialAdVideoError(String.valueOf(error.getCode()), error.getMessage());
                    }
                } else {
                    if (mImpressListener != null) {
                        mImpressListener.onInterstitialAdVideoError("", "onAdShowFailed() >>> called");
                    }
                }

            }

            @Override
            public void onAdClicked() {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdClicked();
                }
            }

            @Override
            public void onAdClosed() {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdClose();
                }
            }
        });

        // A non-empty payload in the server extras selects loading from a bid response; a missing
        // or empty one falls back to a plain load by unit id.
        String payload = ATInitMediation.getStringFromMap(serverExtra, "payload");
        if (TextUtils.isEmpty(payload)) {
            interstitialAds.loadInterstitial();
        } else {
            interstitialAds.loadInterstitialFromBid(payload);
        }

    }
}
