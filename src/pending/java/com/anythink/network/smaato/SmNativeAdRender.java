/*
 * Supplies Smaato's native renderer with views from the framework's prepare info. Title,
 * description and call-to-action views are passed on only if they are TextViews. The single ad
 * view serves as both the rich media and the video view, and every other slot returns null.
 */
package com.anythink.network.smaato;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.anythink.nativead.api.ATNativePrepareInfo;
import com.smaato.sdk.nativead.NativeAdView;

public class SmNativeAdRender implements NativeAdView {

    private final ATNativePrepareInfo prepareInfo;
    private final View adView;

    public SmNativeAdRender(ATNativePrepareInfo nativePrepareInfo, View adView) {
        prepareInfo = nativePrepareInfo;
        this.adView = adView;
    }

    @Nullable
    @Override
    public TextView textView() {
        // A null or non-TextView description gives null, since instanceof is false for null.
        final View descView = prepareInfo.getDescView();
        if (descView instanceof TextView) {
            return (TextView) descView;
        }
        return null;
    }

    @Nullable
    @Override
    public TextView sponsoredView() {
        return null;
    }

    @Nullable
    @Override
    public TextView titleView() {
        final View titleView = prepareInfo.getTitleView();
        if (titleView instanceof TextView) {
            return (TextView) titleView;
        }
        return null;
    }

    @Nullable
    @Override
    public TextView ctaView() {
        final View ctaView = prepareInfo.getCtaView();
        if (ctaView instanceof TextView) {
            return (TextView) ctaView;
        }
        return null;
    }

    @Nullable
    @Override
    public View iconView() {
        return null;
    }

    @Nullable
    @Override
    public View ratingView() {
        return null;
    }

    @Nullable
    @Override
    public View privacyView() {
        return null;
    }

    @Nullable
    @Override
    public View richMediaView() {
        // videoView returns this same view, so both media slots share one container.
        return adView;
    }

    @Nullable
    @Override
    public View videoView() {
        return adView;
    }

    @Nullable
    @Override
    public View mediaView() {
        return null;
    }
}
