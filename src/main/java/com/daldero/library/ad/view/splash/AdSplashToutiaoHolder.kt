/*
 * Loads and renders a splash ad through the TTAdNative API and puts its view into frameLayout.
 * showSplash creates a TTAdNative from TouTiaoSdk's manager and passes it to loadSplash, which
 * builds an AdSlot and requests the ad. The ad is shown on render success, not on load success. At
 * that point SplashAdListenerImpl is attached to forward click, close and show events, and the
 * splash view is swapped into the container. Every failure branch reports
 * AdErrorCodes.splashErrorCode() as the code.
 */
package com.daldero.library.ad.view.splash

import android.app.Activity
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.AdContentData
import com.daldero.library.ad.TouTiaoSdk
import com.daldero.library.ad.view.BaseAdHolder
import errors.AdErrorCodes

class AdSplashToutiaoHolder(
    context: Activity,
    private val adData: AdContentData,
    private val frameLayout: FrameLayout?,
    private var callbacks: AdCallbacks
) : BaseAdHolder(context) {

    /**
     * width and height default to 1080 by 1920, which showSplash relies on; they serve as both the
     * accepted image size and, as floats, the express view size. A null ttan skips loading, and
     * then no callback fires at all.
     */
    private fun loadSplash(
        ttan: TTAdNative?,
        width: Int = 1080,
        height: Int = 1920
    ) {
        val adSlot = AdSlot.Builder()
            .setCodeId(adData.adCodeId) //广告位id
            .setSupportDeepLink(true)
            .setImageAcceptedSize(width, height)
            .setAdLoadType(TTAdLoadType.LOAD)
            .setExpressViewAcceptedSize(width.toFloat(), height.toFloat())
            .build()
        ttan?.loadSplashAd(adSlot, object : TTAdNative.CSJSplashAdListener {
            // A null error falls back to the text "onSplashRenderFail", the same fallback the
            // render-failure branch uses.
            override fun onSplashLoadFail(csjAdError: CSJAdError?) {
                callbacks.onFail(
                    adData.adLogId,
                    csjAdError?.msg ?: "onSplashRenderFail",
                    AdErrorCodes.splashErrorCode()
                )
            }

            override fun onSplashRenderFail(
                csjSplashAd: CSJSplashAd?,
                csjAdError: CSJAdError?
            ) {
                callbacks.onFail(
                    adData.adLogId,
                    csjAdError?.msg ?: "onSplashRenderFail",
                    AdErrorCodes.splashErrorCode()
                )
            }

            override fun onSplashRenderSuccess(csjSplashAd: CSJSplashAd?) {
                // A successful render with a null ad is still reported as a failure, with the text
                // "ad is null".
                if (null == csjSplashAd) {
                    callbacks.onFail(adData.adLogId, "ad is null", AdErrorCodes.splashErrorCode())
                    return
                }
                // Attached before the view is added, so show, click and close events from this ad
                // reach callbacks.
                csjSplashAd.setSplashAdListener(SplashAdListenerImpl(this@AdSplashToutiaoHolder))
                // The view is added only when a container was given and the activity is not
                // finishing; either missing condition is reported through onFail with the same "ad
                // is null" text.
                if (frameLayout != null && !context.isFinishing) {
                    val splashView = csjSplashAd.splashView
                    // Clearing first leaves the splash view as the only child, even if the
                    // container already held content.
                    frameLayout.removeAllViews()
                    frameLayout.addView(splashView)
                } else {
                    callbacks.onFail(adData.adLogId, "ad is null", AdErrorCodes.splashErrorCode())
                }
            }

            // Nothing happens here; display waits for onSplashRenderSuccess.
            override fun onSplashLoadSuccess(csjSplashAd: CSJSplashAd?) {
            }
        }, 10000)
    }

    private val splashTimeout = 5000

    fun showSplash() {

        loadSplash(TouTiaoSdk.getAdManager().createAdNative(context))
    }

    override fun onDestroyX(owner: LifecycleOwner) {
        super.onDestroyX(owner)

        // Removing the views on destroy detaches the splash view from the container, which the
        // holder does not own.
        frameLayout?.removeAllViews()
    }


    /**
     * A nested rather than inner class, so it reaches callbacks and adData only through the holder
     * passed in; Kotlin lets a nested class read its outer class's private members.
     */
    class SplashAdListenerImpl(private val holder: AdSplashToutiaoHolder) :
        CSJSplashAd.SplashAdListener {
        override fun onSplashAdClick(ad: CSJSplashAd?) {
            holder.callbacks.onClick(holder.adData.adLogId)
        }

        /**
         * closeType is ignored, so every kind of close is reported as the same onClose.
         */
        override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
            holder.callbacks.onClose()
        }

        override fun onSplashAdShow(ad: CSJSplashAd?) {
            holder.callbacks.onAdShow(holder.adData.adLogId)
        }
    }
}
