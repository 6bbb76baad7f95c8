/*
 * Wraps one express ad from GDT, TouTiao or Kuaishou and shows it in a FrameLayout the caller
 * supplies. A holder fills it through one of the setExpressADView overloads, and the caller later
 * calls renderAD, which handles each ad field that is set. For each set ad it clears the container
 * and adds the ad's view only when that view has no parent. For TouTiao and Kuaishou it also
 * routes clicks, shows and closes to AdCallbacks with the stored adLogId.
 */
package com.daldero.library.ad.view.nativeexpress

import android.app.Activity
import android.view.ViewParent
import android.widget.FrameLayout

import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.kwad.sdk.api.KsFeedAd
import com.qq.e.ads.nativ.NativeExpressADView
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.api.AdManagerHolder

import download.DownloadConfirmHelper

import express.TTExpressAdBinder

import logging.AdLogger

/**
 * 信息流模板广告视图的包装，统一处理 GDT、TT、KS 广告的渲染
 */
class BaseAdNativeExpressView(private val callbacks:AdCallbacks) {
    /**
     * 信息流广告的视图及广告数据的容器
     */
    private var nativeExpressAdView:NativeExpressADView? = null

    /**
     * 广告类，表示一个已经加载过可以直接显示的广告。
     */
    private var ttExpressAd:TTNativeExpressAd? = null
    private  var ksFeedAd:KsFeedAd? = null
    /**
     * 当前Activity
     */
    private var activity:Activity? = null
    /**
     * Stays 0 until a TouTiao or Kuaishou overload sets it; GDT wrappers keep 0.
     */
    private var adLogId:Int = 0

    /**
     * Null when no GDT ad is set or its view has not been attached yet.
     */
    fun getGDTParent():ViewParent? {
        return nativeExpressAdView?.parent
    }

    /**
     * Clears container and shows whichever ad this wrapper holds; calling it again with the same
     * container does nothing new once the ad view already has a parent.
     */
    fun renderAD(container:FrameLayout) {
        if (nativeExpressAdView != null) {
            AdLogger.log("信息流GDT开始渲染")
        } else if (ttExpressAd != null) {
            AdLogger.log("信息流TT开始渲染")
        } else if (ksFeedAd != null) {
            AdLogger.log("信息流KS开始渲染")
        }
        nativeExpressAdView?.let {
            // The download confirm listener is set only when AdManagerHolder asks for the hint.
            if (AdManagerHolder.isShowDownloadHint()) {
                it.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER)
            }
            container.removeAllViews()
            // A GDT view that is already attached elsewhere is neither added nor rendered again,
            // so container stays empty.
            val parent = nativeExpressAdView!!.parent
            if (parent == null) {
                container.addView(nativeExpressAdView)
                //调用render方法后sdk才会开始渲染广告
                nativeExpressAdView!!.render()
            }
        }

        // The TouTiao overload sets the ad and the activity together, so both are present on that
        // path.
        if (ttExpressAd != null && activity != null) {
            //设置轮询时间30秒
            ttExpressAd!!.setSlideIntervalTime(30 * 1000)

            //使用默认模板中默认广告接收器
            TTExpressAdBinder(container,adLogId, callbacks).bind(ttExpressAd!!)

            //获取广告view
            val view = ttExpressAd!!.expressAdView
            // A null express view leaves the container as it was.
            if (view != null) {
                container.removeAllViews()

                //检查广告view是否已经被添加到父级容器中
                if (view.parent == null) {
                    //添加广告view到指定的容器中
                    container.addView(view)
                }
            }
        }
        // Here a reports a click, b a show, and c a close, which also empties the container.
        ksFeedAd?.let {
            it.setAdInteractionListener(object : KsFeedAd.AdInteractionListener {
                override fun a() {
                    callbacks.onClick(adLogId)
                }

                override fun b() {
                    callbacks.onAdShow(adLogId)
                }

                override fun c() {
                    callbacks.onClose()
                    container.removeAllViews()
                }

                override fun d() {}

                override fun e() {

                }
            })
            // The view is fetched on each render; one that is already attached is not moved, and
            // the container keeps its old content.
            val view = it.getFeedView(activity)
            if (view != null && view.parent == null) {
                container.removeAllViews()
                container.addView(view)
            }
        }

    }

    fun setExpressADView(ad:NativeExpressADView) {
        nativeExpressAdView = ad
    }

    /**
     * Sets everything the TouTiao path of renderAD needs, including the activity it checks.
     */
    fun setExpressADView(ad:TTNativeExpressAd, context:Activity,adLogId:Int) {
        ttExpressAd = ad
        activity = context
        this.adLogId=adLogId
    }
    fun setExpressADView(ad:KsFeedAd,adLogId:Int) {
        ksFeedAd=ad
        this.adLogId=adLogId
    }
}
