/*
 * Wraps a Smaato NativeAdRenderer as a mediation CustomNativeAd. The constructor copies the
 * renderer's assets into the base class: title, text, call to action, icon, the first image as the
 * main image with its size, and every image URL as a list when there is more than one. It then
 * marks the ad valid. prepare renders into an SmNativeAdRender built from the prepare info, then
 * registers the given view for impressions and the info's click views for clicks. clear strips
 * click handling from the view tree, and destroy releases the renderer's view.
 */
package com.anythink.network.smaato;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.smaato.sdk.nativead.NativeAdAssets;
import com.smaato.sdk.nativead.NativeAdRenderer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Smaato 原生广告适配，渲染由 NativeAdRenderer 与 SmNativeAdRender 完成。
 */
public class SmATNativeAd extends CustomNativeAd {
    private final Context context;
    private final NativeAdRenderer renderer;
    private final AtomicInteger idCounter = new AtomicInteger(1);
    private Boolean ready;
    private List<String> imageUrls;

    public SmATNativeAd(Context context, NativeAdRenderer renderer) {
        this.context = context;
        this.renderer = renderer;
        this.ready = true;
        fillAssets();
    }

    /**
     * Returns the current counter value and advances it, wrapping back to 1 after
     * ViewCompat.MEASURED_SIZE_MASK (0x00ffffff), so ids stay in 1..0x00ffffff. The compareAndSet
     * loop retries when another thread changes the counter between the read and the write.
     */
    private int nextId() {
        while (true) {
            int current = idCounter.get();
            int next = current + 1;
            if (next > ViewCompat.MEASURED_SIZE_MASK) {
                next = 1;
            }
            if (idCounter.compareAndSet(current, next)) {
                return current;
            }
        }
    }

    private void fillAssets() {
        // With no renderer, every asset and imageUrls stay unset.
        if (renderer == null) return;
        NativeAdAssets assets = renderer.getAssets();
        setTitle(assets.title());
        setDescriptionText(assets.text());
        setCallToActionText(assets.cta());
        NativeAdAssets.Image icon = assets.icon();
        if (icon != null) {
            setIconImageUrl(icon.uri().toString());
        }
        imageUrls = new ArrayList<>();
        List<NativeAdAssets.Image> images = assets.images();
        if (!images.isEmpty()) {
            for (int i = 0; i < images.size(); i++) {
                NativeAdAssets.Image image = images.get(i);
                Uri uri = image.uri();
                // Only the first image supplies the main image URL, width and height.
                if (0 == i) {
                    setMainImageUrl(uri.toString());
                    setMainImageWidth(image.width());
                    setMainImageHeight(image.height());
                }
                imageUrls.add(uri.toString());
            }
        }
        // A single image is exposed only as the main image; the list is set only for two or more.
        if (imageUrls.size() > 1) {
            setImageUrlList(imageUrls);
        }
    }

    /** 始终返回 null，不单独提供 MediaView。 */
    @Override
    public View getAdMediaView(Object... viewGroupForDefaultTest) {
        return null;
    }

    @Override
    public void prepare(View view, ATNativePrepareInfo nativePrepareInfo) {
        if (renderer != null && nativePrepareInfo != null) {
            // Any exception from rendering or registration is caught and ignored, so prepare never
            // throws.
            try {
                // getAdMediaView returns null here, so the render target gets no media view.
                SmNativeAdRender smNativeAdRender = new SmNativeAdRender(nativePrepareInfo, getAdMediaView());
                renderer.renderInView(smNativeAdRender);
                renderer.registerForImpression(view);
                List<View> clickableViews = nativePrepareInfo.getClickViewList();
                renderer.registerForClicks(clickableViews);
            } catch (Throwable e) {
            }
        }
    }

    private void clearClickListeners(View view){
        if (null == view) {
            return;
        }
        // Only leaf views are changed; ViewGroups keep their own listeners and clickable state.
        if(view instanceof ViewGroup){
            ViewGroup viewGroup = (ViewGroup)view;
            for(int i = 0; i < viewGroup.getChildCount(); i++) {
                clearClickListeners(viewGroup.getChildAt(i));
            }
        }else{
            view.setOnClickListener(null);
            view.setClickable(false);
        }
    }

    @Override
    public void clear(View view) {
        clearClickListeners(view);
    }

    @Override
    public void destroy() {
        // Exceptions from the renderer's teardown are ignored.
        try {
            if (renderer !=null) {
                renderer.onDestroyView();
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public boolean isValid() {
        // True from construction until setReady changes it.
        return ready;
    }

    public void setReady(Boolean ready) {
        this.ready = ready;
    }
}
