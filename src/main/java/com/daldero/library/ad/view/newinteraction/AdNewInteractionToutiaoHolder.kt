/*
 * Loads one full-screen video ad from the bytedance openadsdk for the code id in contentData and
 * shows it as soon as the SDK reports it cached, forwarding show, click, close and failures to
 * callbacks tagged with contentData.adLogId. loadAd creates a TTAdNative from TouTiaoSdk's manager
 * and passes it to loadFullScreenAd, which builds the slot and registers the load listener. The
 * cached callback attaches the interaction listener, shows the ad and keeps it in fullScreenAd.
 * That reference is cleared when the ad closes or when the lifecycle owner is destroyed.
 */
package com.daldero.library.ad.view.newinteraction

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import errors.AdErrorCodes
import com.blankj.utilcode.util.LogUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.AdContentData
import com.daldero.library.ad.R
import com.daldero.library.ad.TouTiaoSdk
import com.daldero.library.ad.view.BaseAdHolder
import utils.CollectionUtils

/**
 * 头条新插全屏视频（竖版）广告
 */
class AdNewInteractionToutiaoHolder(
    context: Activity,
    private val contentData: AdContentData,
    private var callbacks: AdCallbacks
) : BaseAdHolder(context) {

    private var loading = false
    private var fullScreenAd: TTFullScreenVideoAd? = null

    /**
     * 加载全屏广告
     */
    private fun loadFullScreenAd(
        ttan: TTAdNative?, width: Float = 300f, height: Float = 450f
    ) {
        // Asks for exactly one ad; loadAd passes no size, so the accepted express size is the
        // default 300 by 450.
        val adSlot = AdSlot.Builder()
            .setCodeId(contentData.adCodeId)
            .setAdCount(1)
            .setAdLoadType(TTAdLoadType.LOAD)
            .setExpressViewAcceptedSize(width, height)
            .build()
        // If ttan is null the safe call skips the request entirely and no callback, not even
        // onFail, is ever delivered.
        ttan?.loadFullScreenVideoAd(adSlot, object : TTAdNative.FullScreenVideoAdListener {
            override fun onError(code: Int, message: String) {
                callbacks.onFail(contentData.adLogId, message, code)
            }

            // Only logs; the ad is not shown here but in the cached overload below.
            override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                LogUtils.a("onFullScreenVideoAdLoad")
            }

            override fun onFullScreenVideoCached() {}
            // This overload carrying the ad does the work; the one without arguments above is left
            // empty.
            override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                LogUtils.a("onFullScreenVideoCached")
                // When CollectionUtils.isEmpty reports the ad as empty, the no-ad message and code
                // go to onFail and the method returns before any listener is set or anything is
                // shown.
                if (CollectionUtils.isEmpty(ad)) {
                    return callbacks.onFail(
                        contentData.adLogId,
                        context.getString(R.string.lib_ad_error_no_ad),
                        AdErrorCodes.noAdCode()
                    )
                }

                // The listener is attached before showFullScreenVideoAd so that the show event is
                // not missed.
                ad?.setFullScreenVideoAdInteractionListener(object :
                    TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                    override fun onAdShow() {
                        callbacks.onAdShow(contentData.adLogId)
                    }

                    override fun onAdVideoBarClick() {
                        callbacks.onClick(contentData.adLogId)
                    }

                    override fun onAdClose() {
                        callbacks.onClose()
                        if (fullScreenAd != null) fullScreenAd = null
                    }

                    override fun onVideoComplete() {}
                    override fun onSkippedVideo() {}
                })

                // Shown with the GAME_GIFT_BONUS scene and a null third argument.
                ad?.showFullScreenVideoAd(
                    context, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null
                )
                // Stored only after showing, so that onAdClose and onDestroyX have a reference to
                // clear.
                if (ad != null) fullScreenAd = ad
            }
        })
    }

    fun loadAd() {
        loadFullScreenAd(TouTiaoSdk.getAdManager().createAdNative(context))
    }

    override fun onDestroyX(owner: LifecycleOwner) {
        super.onDestroyX(owner)
        if (fullScreenAd != null) fullScreenAd = null
    }
}
