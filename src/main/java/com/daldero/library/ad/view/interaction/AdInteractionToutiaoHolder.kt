/*
 * Loads one Toutiao interstitial express ad and shows it once rendered, passing click, show,
 * render-failure, dismiss and load-failure events to callbacks under contentData.adLogId. loadAd
 * creates a TTAdNative from TouTiaoSdk and hands it to loadExpressAd, which requests an ad sized
 * 300 by 450 by default. When the ad loads, bindAd attaches the interaction and dislike listeners,
 * plus a download listener for download-type ads, before render is called. A successful render
 * then triggers showInteractionExpressAd, and onDestroyX releases the kept ad.
 */
package com.daldero.library.ad.view.interaction

import android.app.Activity
import android.view.View
import androidx.lifecycle.LifecycleOwner
import errors.AdErrorCodes
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.AdContentData
import com.daldero.library.ad.R
import com.daldero.library.ad.TouTiaoSdk
import com.daldero.library.ad.view.BaseAdHolder
import utils.CollectionUtils

/**
 * Interaction
 */
class AdInteractionToutiaoHolder(
    context: Activity,
    private val contentData: AdContentData,
    private var callbacks: AdCallbacks
) : BaseAdHolder(context) {

    /**
     * Holds the loaded ad only after bindAd and render have been called on it, so that onDestroyX
     * can destroy it. It stays null until then, or if loading fails.
     */
    private var expressAd: TTNativeExpressAd? = null
    private var downloadStarted = false

    /**
     * The width and height are the express view size passed to the SDK; loadAd relies on the
     * defaults of 300 by 450.
     */
    private fun loadExpressAd(ttan: TTAdNative?, width: Float = 300f, height: Float = 450f) {
        val adSlot = AdSlot.Builder()
                .setCodeId(contentData.adCodeId)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setExpressViewAcceptedSize(width, height)
                .build()

        // When ttan is null the safe call skips the request, so no callback is invoked at all.
        ttan?.loadInteractionExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {

            override fun onError(code: Int, message: String) {
                callbacks.onFail(contentData.adLogId, message, code)
            }

            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>) {
                // An empty result counts as a failure and is reported with the local no-ad string
                // and AdErrorCodes.noAdCode().
                if (CollectionUtils.isEmpty(ads)) {
                    callbacks.onFail(contentData.adLogId, context.getString(R.string.lib_ad_error_no_ad), AdErrorCodes.noAdCode())
                    return
                }

                // Only the first ad is used. Listeners are bound before render so that the render
                // result and all later events reach callbacks.
                ads[0].also {
                    bindAd(it)
                    it.render()
                    expressAd = it
                }
            }
        })
    }

    private fun bindAd(ad: TTNativeExpressAd) {
        ad.setExpressInteractionListener(object : TTNativeExpressAd.AdInteractionListener {
            override fun onAdClicked(v: View, type: Int) {
                callbacks.onClick(contentData.adLogId)
            }

            override fun onAdShow(v: View, type: Int) {
                callbacks.onAdShow(contentData.adLogId)
            }

            override fun onRenderFail(v: View, msg: String, code: Int) {
                callbacks.onFail(contentData.adLogId, msg, code)
            }

            // Display is driven by render success rather than by loadAd, so a render failure leads
            // to onFail and nothing is shown.
            override fun onRenderSuccess(view: View, width: Float, height: Float) {
                ad.showInteractionExpressAd(context)
            }

            override fun onAdDismiss() {
                callbacks.onClose()
            }
        })

        // The SDK's own dislike callback is used.
        setupDislike(ad, false)

        // For example, an ad whose interactionType is not INTERACTION_TYPE_DOWNLOAD gets only the
        // interaction and dislike listeners.
        if (ad.interactionType != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            //非下载类广告，按需设置监听，或忽略
            return
        }

        //注册网站或应用下载监听（下载类广告）
        ad.setDownloadListener(object : TTAppDownloadListener {
            override fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {
                if (!downloadStarted) {
                    downloadStarted = true
                }
            }

            override fun onDownloadPaused(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {
            }

            override fun onDownloadFinished(totalBytes: Long, fileName: String?, appName: String?) {
            }

            override fun onInstalled(fileName: String?, appName: String?) {
            }

            override fun onDownloadFailed(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {
            }

            override fun onIdle() {
            }
        })
    }

    private fun setupDislike(ad: TTNativeExpressAd, useDialog: Boolean) {
        // The callback ignores every event.
        ad.setDislikeCallback(context, DislikeCallback())
    }

    class DislikeCallback : TTAdDislike.DislikeInteractionCallback {
        override fun onShow() {
        }

        override fun onSelected(position: Int, value: String, enforce: Boolean) {
        }

        override fun onCancel() {
        }

    }

    fun loadAd() {
        // A new TTAdNative is created on every loadAd call, so each call issues a separate
        // request.
        val ttan = TouTiaoSdk.getAdManager().createAdNative(context)
        loadExpressAd(ttan)
    }


    override fun onDestroyX(owner: LifecycleOwner) {
        super.onDestroyX(owner)
        expressAd?.destroy()
    }
}
