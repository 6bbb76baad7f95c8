/*
 * Loads TouTiao express ads through TouTiaoSdk and hands them to AdCallbacks as
 * BaseAdNativeExpressView wrappers that carry the activity and data.adLogId. loadAd creates a
 * TTAdNative for the activity, and requestTtAds picks the request from data.adType: feed ads are
 * sized to the host view's width, draw ads to the full screen. Any other adType sends no request
 * and so fires no callback. Each successful load replaces views with a fresh list, and onDestroyX
 * empties it after the base teardown.
 */
package com.daldero.library.ad.view.nativeexpress

import android.app.Activity
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.blankj.utilcode.util.LogUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.AdContentData
import com.daldero.library.ad.R
import com.daldero.library.ad.TouTiaoSdk
import com.daldero.library.ad.view.BaseAdHolder

import errors.AdErrorCodes

import utils.CollectionUtils
import utils.DensityUtils
import utils.ScreenUtils

/**
 * 加载穿山甲模板广告
 * @param context  当前Activity
 * @param hostView 承载广告的视图，用于计算广告宽度
 */
class AdNativeExpressToutiaoHolder(context:Activity, private val data:AdContentData, private val callbacks:AdCallbacks, private var adNum:Int, private val hostView:View?) : BaseAdHolder(context) {
    /**
     * 广告类，表示一个已经加载过可以直接显示的广告。
     */
    private var ttExpressAd:TTNativeExpressAd? = null
    /**
     * Replaced rather than appended to on each load, so a list handed out earlier keeps its own
     * wrappers.
     */
    private var views:MutableList<BaseAdNativeExpressView> = ArrayList()

    private var loading = false

    /**
     * The two branches differ only in the SDK call and the slot size; their listeners handle
     * results the same way.
     */
    private fun requestTtAds(ttan:TTAdNative) {
        if (data.adType == data.TYPE_FEED) {
            if (hostView != null) {
                // Debug log only, giving the host width in px and in dp.
                LogUtils.d("width=" + hostView.width.toFloat() + "dp=" + DensityUtils.px2dp(hostView.width))
            }

            val builder = AdSlot.Builder().setCodeId(data.adCodeId).setAdCount(adNum)
            //模板广告中，height 设置为0，单位：dp
            val width = if (hostView == null) {
                640f
            } else {
                // hostView.width is 0 until the view has been laid out, so loadAd should run after
                // layout or the requested width is 0.
                DensityUtils.px2dp(hostView.width)
            }
            ttan.loadNativeExpressAd(builder.setExpressViewAcceptedSize(width, 0f).build(), object : TTAdNative.NativeExpressAdListener {
                override fun onNativeExpressAdLoad(ads:List<TTNativeExpressAd>) {
                    if (CollectionUtils.isEmpty(ads)) {
                        // An empty result is reported as a no-ad failure with the library's own
                        // message and code.
                        callbacks.onFail(data.adLogId, context.getString(R.string.lib_ad_error_no_ad), AdErrorCodes.noAdCode())
                        return
                    }
                    // A new list per load, so a list given to the caller earlier is not changed.
                    views= ArrayList()
                    for (ad in ads) {
                        val view = BaseAdNativeExpressView(callbacks)
                        // data.adLogId is kept by the wrapper, so the wrapper's click
                        // and show callbacks carry the log id.
                        view.setExpressADView(ad,context,data.adLogId)
                        views.add(view)
                    }
                    callbacks.onAdNativeExpress(views)
                }

                override fun onError(code:Int, message:String) {
                    // SDK errors pass their code and message through unchanged.
                    callbacks.onFail(data.adLogId, message, code)
                }
            })
        } else if (data.adType == data.TYPE_DRAW) {
            // Draw ads are sized to the full screen, in dp, with a 1080x1920 image size.
            ttan.loadExpressDrawFeedAd(AdSlot.Builder().setCodeId(data.adCodeId).setAdCount(adNum).setExpressViewAcceptedSize(DensityUtils.px2dp(ScreenUtils.getScreenWidth()), DensityUtils.px2dp(ScreenUtils.getScreenHeight())).setImageAcceptedSize(1080, 1920).build(), object : TTAdNative.NativeExpressAdListener {
                // Same result handling as the feed branch.
                override fun onNativeExpressAdLoad(ads:List<TTNativeExpressAd>) {
                    if (CollectionUtils.isEmpty(ads)) {
                        callbacks.onFail(data.adLogId, context.getString(R.string.lib_ad_error_no_ad), AdErrorCodes.noAdCode())
                        return
                    }
                    views= ArrayList()
                    for (ad in ads) {
                        val view = BaseAdNativeExpressView(callbacks)
                        view.setExpressADView(ad,context,data.adLogId)
                        views.add(view)
                    }
                    callbacks.onAdNativeExpress(views)
                }

                override fun onError(code:Int, message:String) {
                    callbacks.onFail(data.adLogId, message, code)
                }
            })
        }
    }

    fun loadAd() {
        // A new TTAdNative is created on every call, so repeated loads share nothing.
        val ttan = TouTiaoSdk.getAdManager().createAdNative(context)
        requestTtAds(ttan)
    }

    /**
     * The base teardown runs first, then the held ad is destroyed if set and the views list is
     * emptied.
     */
    override fun onDestroyX(owner:LifecycleOwner) {
        super.onDestroyX(owner)
        ttExpressAd?.destroy()
        views.clear()
    }
}
