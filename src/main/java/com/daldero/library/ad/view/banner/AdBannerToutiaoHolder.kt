/*
 * Requests one banner-style express ad from the bytedance SDK, renders it, and puts the rendered
 * view into the container, reporting show, click and failure to the callbacks with the ad's log
 * id. requestAd gets an ad native object from TouTiaoSdk's manager and passes it to loadAd. On a
 * successful load the first ad gets a slide interval and its listeners, is rendered, and replaces
 * any ad held before, which is destroyed. The view reaches the container only in onRenderSuccess,
 * and the lifecycle destroy hook releases the held ad.
 */
package com.daldero.library.ad.view.banner

import android.app.Activity
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner

import errors.AdErrorCodes

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.AdContentData
import com.daldero.library.ad.R
import com.daldero.library.ad.TouTiaoSdk
import com.daldero.library.ad.view.BaseAdHolder

import utils.CollectionUtils

class AdBannerToutiaoHolder(context: Activity, val data: AdContentData, val container: FrameLayout, adCallbacks: AdCallbacks) : BaseAdHolder(context) {

    private var expressAd: TTNativeExpressAd? = null
    /**
     * This is public and mutable, and the listeners read it when each event fires, so swapping it
     * redirects events even for an ad that is already registered.
     */
    var callbacks: AdCallbacks = adCallbacks
    private var loadTime: Long = 0L
    private var downloadActive: Boolean = false

    private fun registerListeners(ad: TTNativeExpressAd) {
        ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View, type: Int) {
                callbacks.onClick(data.adLogId)
            }

            override fun onAdShow(view: View, type: Int) {
                callbacks.onAdShow(data.adLogId)
            }

            override fun onRenderFail(view: View, msg: String, code: Int) {
                callbacks.onFail(data.adLogId, msg, code)
            }

            override fun onRenderSuccess(view: View, width: Float, height: Float) {
                //返回view的宽高 单位 dp
                container.removeAllViews()
                // Because the container is cleared just before this, it only ever holds the latest
                // rendered ad view.
                container.addView(view)
            }
        })

        // The SDK's default dislike dialog is used; choosing a reason empties the container.
        configureDislike(ad, false)

        //仅下载类广告设置下载监听
        if (ad.interactionType != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return
        }

        ad.setDownloadListener(object : TTAppDownloadListener {
            override fun onIdle() {
            }

            override fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {
                if (!downloadActive) {
                    downloadActive = true
                }
            }

            override fun onDownloadPaused(
                totalBytes: Long,
                currBytes: Long,
                fileName: String?,
                appName: String?
            ) {
            }

            override fun onDownloadFailed(
                totalBytes: Long,
                currBytes: Long,
                fileName: String?,
                appName: String?
            ) {
            }

            override fun onInstalled(fileName: String?, appName: String?) {
            }

            override fun onDownloadFinished(totalBytes: Long, fileName: String?, appName: String?) {
            }
        })
    }

    /**
     * The dialog is bound to the activity. Picking any reason, at any position, clears the
     * container, while showing or cancelling the dialog changes nothing.
     */
    private fun configureDislike(ad: TTNativeExpressAd, removeAll: Boolean) {
        //sdk的默认dislike弹窗，
        ad.setDislikeCallback(context, object : TTAdDislike.DislikeInteractionCallback {
            override fun onShow() {}
            override fun onSelected(position: Int, value: String, enforce: Boolean) {
                container.removeAllViews()
            }

            override fun onCancel() {}
        })
    }

    /**
     * The slot asks for one ad with an accepted express view size of 360 by 60. The result arrives
     * later through the listener, not as a return value.
     */
    private fun loadAd(ttan: TTAdNative) {
        //创建广告请求参数
        val adSlot = AdSlot.Builder()
            .setCodeId(data.adCodeId) //广告位id
            .setAdCount(1)
            .setExpressViewAcceptedSize(360f, 60f) //期望模板广告view的size
            .build()

        ttan.loadBannerExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, msg: String) {
                callbacks.onFail(data.adLogId, msg, code)
                // The container is emptied on error as well, so a banner from an earlier load does
                // not stay on screen after a failed request.
                container.removeAllViews()
            }

            override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>) {
                // An empty result is reported as a no-ad failure with the library's own message
                // and code, and the container is left untouched.
                if (CollectionUtils.isEmpty(ads)) {
                    callbacks.onFail(data.adLogId, context.getString(R.string.lib_ad_error_no_ad), AdErrorCodes.NO_AD.code)
                    return
                }
                // An ad kept from an earlier request is destroyed before the new one replaces it.
                expressAd?.destroy()
                // Only the first ad is used, which matches the count of one asked for in the slot.
                // The interval 30 * 1000 gives 30000, which is 30 seconds in milliseconds.
                ads[0].apply {
                    //设置广告轮播时间
                    setSlideIntervalTime(30 * 1000)
                    //注册广告事件监听
                    registerListeners(this)

                    loadTime = System.currentTimeMillis()
                    //调用render开始渲染广告
                    this.render()
                    // The field is assigned after render is called, and from then on onDestroyX
                    // releases this ad.
                    expressAd = this
                }
            }
        })
    }

    /**
     * 请求广告
     */
    fun requestAd() {
        // Each request creates a new TTAdNative bound to this activity.
        val ttan = TouTiaoSdk.getAdManager().createAdNative(context)
        loadAd(ttan)
    }

    override fun onDestroyX(owner: LifecycleOwner) {
        super.onDestroyX(owner)
        expressAd?.destroy()
    }
}
