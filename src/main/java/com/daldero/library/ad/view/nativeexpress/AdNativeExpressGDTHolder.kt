/*
 * Loads GDT native express ads for one slot and hands each returned ad view, wrapped in a
 * BaseAdNativeExpressView, to AdCallbacks as one list. loadAd builds a NativeExpressAD whose
 * listener forwards load failures, render failures, exposures, clicks and closes to the callbacks,
 * tagged with data.adLogId where the callback takes one, and then requests adNum ads. Rendering is
 * left to the caller through renderAD on each wrapper. onDestroyX, reached through BaseAdHolder's
 * lifecycle hook, empties the wrapper list.
 */
package com.daldero.library.ad.view.nativeexpress

import android.app.Activity
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.util.AdError
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.AdContentData
import com.daldero.library.ad.view.BaseAdHolder

import logging.AdLogger

import utils.CollectionUtils

/**
 * 获取到NativeExpressADView广告对象后，需要先调用render()方法后才能进行展示。<br>
 */
class AdNativeExpressGDTHolder(context: Activity, private val data: AdContentData, private var callbacks: AdCallbacks, private var adNum: Int) : BaseAdHolder(context) {
    /**
     * 广告加载器
     */
    private var nativeExpressAD: NativeExpressAD? = null

    /**
     * 信息流广告的视图及广告数据的容器
     */
    private var nativeExpressADView: NativeExpressADView? = null

    /**
     * 视图对象
     */
    private val views: MutableList<BaseAdNativeExpressView> = ArrayList()

    /**
     * 加载广告
     */
    fun loadAd() {
        // The requested size is full parent width with content height, and data.adCodeId selects
        // the ad slot.
        nativeExpressAD = NativeExpressAD(context, ADSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT), data.adCodeId, object : NativeExpressAD.NativeExpressADListener {
            override fun onNoAD(error: AdError) {
                // No ad: the SDK's own message and code are passed through unchanged.
                callbacks.onFail(data.adLogId, error.errorMsg, error.errorCode)
            }

            override fun onADLoaded(adList: List<NativeExpressADView>) {
                // An empty result is only logged, and no callback reaches the caller in that case.
                if (CollectionUtils.isEmpty(adList)) {
                    AdLogger.log("GDT NativeExpressADView Null")
                    return
                }
                // Each SDK view gets its own wrapper; nothing is added to a screen until the
                // caller calls renderAD on it.
                for (ad in adList) {
                    val view = BaseAdNativeExpressView(callbacks)
                    view.setExpressADView(ad)
                    views.add(view)
                }
                // The views field itself is handed over, so later changes to it, such as the clear
                // in onDestroyX, reach whoever holds it.
                callbacks.onAdNativeExpress(views)
            }

            override fun onRenderFail(ad: NativeExpressADView) {
                // A render failure carries no SDK code, so -1 and a fixed message are reported.
                callbacks.onFail(data.adLogId, "onRenderFail", -1)
            }

            override fun onRenderSuccess(ad: NativeExpressADView) {
            }

            override fun onADExposure(ad: NativeExpressADView) {
                callbacks.onAdShow(data.adLogId)
            }

            override fun onADClicked(ad: NativeExpressADView) {
                callbacks.onClick(data.adLogId)
            }

            override fun onADLeftApplication(ad: NativeExpressADView) {
            }

            override fun onADClosed(ad: NativeExpressADView) {
                callbacks.onClose()
            }
        })

        //loadAD(int),选择拉取的广告数量
        nativeExpressAD!!.loadAD(adNum)
    }

    /**
     * The base teardown runs first, then the held view is destroyed if set and the wrappers are
     * dropped.
     */
    override fun onDestroyX(owner: LifecycleOwner) {
        super.onDestroyX(owner)
        nativeExpressADView?.destroy()
        views.clear()
    }
}
