/*
 * Wraps a TaurusX native ad object as a self-rendered mediation native ad. The constructor sends
 * the SDK's impression and click events to the base class notifications, copies the title,
 * description, call-to-action and icon url into the base fields, and creates the MediaView. Later,
 * prepare hands the host's root view, icon and click views to the SDK for tracking. getAdMediaView
 * returns that same MediaView, which the host places in its layout, and destroy releases both.
 */
package com.anythink.network.taurusx;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.taurusx.tax.api.MediaView;
import com.taurusx.tax.api.OnTaurusXNativeListener;
import com.taurusx.tax.api.TaurusXAdError;
import com.taurusx.tax.api.TaurusXNativeAds;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TaurusxATNativeAd extends CustomNativeAd {

    private MediaView mediaView;
    private TaurusXNativeAds nativeAds;

    public TaurusxATNativeAd(Context context, TaurusXNativeAds nativeAds, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        // With a null ad the constructor returns early, leaving nativeAds and mediaView null;
        // prepare then registers nothing and getAdMediaView returns null.
        if (nativeAds == null) {
            return;
        }
        this.nativeAds = nativeAds;

        // The load callbacks are left empty; only impression and click are passed on to the
        // framework.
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

        bindAdData(context);
    }

    private void bindAdData(Context context) {

        // Set required elements including mTitle, mDescriptionText, mCallToActionText, mIconImageUrl
        setTitle(nativeAds.getTitle());
        setDescriptionText(nativeAds.getDesc());
        setCallToActionText(nativeAds.getCallToAction());
        setIconImageUrl(nativeAds.getIconUrl());

        //Create MediaView to render. You don't need to set mImageUrl, but you have to add it into ViewGroup when you render
        mediaView = new MediaView(context);
        nativeAds.getPrice();
        nativeAds.getBidPrice();
    }

    @Override
    public void prepare(View view, ATNativePrepareInfo atNativePrepareInfo) {

        View iconView = atNativePrepareInfo.getIconView();
        List<View> clickViews = atNativePrepareInfo.getClickViewList();

        // When the host supplies no click list, the MediaView alone becomes clickable; a supplied
        // list, even an empty one, is used as given.
        if (clickViews == null) {
            clickViews = new ArrayList<>();
            if (mediaView != null) {
                clickViews.add(mediaView);
            }
        }

        ImageView imageView = null;
        // The icon is passed only if it is an ImageView; any other view type is replaced by null.
        if (iconView instanceof ImageView) {
            imageView = (ImageView) iconView;
        }

        if(nativeAds != null){
            try {
                // The root view is cast to ViewGroup. A ClassCastException or any SDK error is
                // caught and logged, so prepare never throws, but the ad then stays unregistered
                // for tracking.
                nativeAds.registerViewForInteraction((ViewGroup) view, imageView, mediaView, clickViews);
            } catch (Throwable e) {
                Log.e(this.getClass().getSimpleName(), "prepare() >>> failed: " + e.getMessage());
            }
        }

    }

    @Override
    public void destroy() {
        super.destroy();
        if (nativeAds != null) {
            nativeAds.destroy();
            nativeAds = null;
        }
        mediaView = null;
    }

    @Override
    public View getAdMediaView(Object... object) {
        return mediaView;
    }

}
