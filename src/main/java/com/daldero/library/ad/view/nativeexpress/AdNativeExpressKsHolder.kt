/*
 * Requests Kuaishou feed ads for data.adCodeId and passes them to AdCallbacks as a list of
 * BaseAdNativeExpressView wrappers, each tagged with data.adLogId. Unlike the GDT and TouTiao
 * holders it has no lifecycle teardown, so the list lives as long as the holder.
 */
package com.daldero.library.ad.view.nativeexpress

import android.app.Activity

import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsFeedAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.AdContentData
import com.daldero.library.ad.R
import errors.AdErrorCodes

import logging.AdLogger

/**
 * 快手信息流广告
 */
class AdNativeExpressKsHolder(private val activity:Activity, private val data:AdContentData, private var callbacks:AdCallbacks, private var adNum:Int) {


    /**
     * 信息流广告列表
     */
    private val views:MutableList<BaseAdNativeExpressView> = ArrayList()

    fun loadAd() {
        // adCodeId is a string here, and toLong throws NumberFormatException if it is not numeric;
        // adNum sets how many ads are asked for.
        val scene = KsScene.Builder(data.adCodeId.toLong()).adNum(adNum).build()
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, object : KsLoadManager.FeedAdListener {
            override fun a(errorCode:Int, errorMsg:String) {
                // On a load failure the SDK's code and message go straight to onFail.
                callbacks.onFail(data.adLogId, errorMsg, errorCode)
            }

            // A null or empty list is logged and reported as no ad.
            override fun b(list:List<KsFeedAd>?) {
                if (list == null || list.isEmpty()) {
                    AdLogger.log("KS NativeExpressADView Null")
                    callbacks.onFail(data.adLogId, activity.getString(R.string.lib_ad_error_no_ad), AdErrorCodes.NO_AD.code)
                    return
                }
                for (ad in list) {
                    val view = BaseAdNativeExpressView(callbacks)
                    // The wrapper keeps adLogId and returns it in its click and show
                    // callbacks.
                    view.setExpressADView(ad,data.adLogId)
                    views.add(view)
                }
                // The field list itself is passed, and a second load would append to it.
                callbacks.onAdNativeExpress(views)
            }
        })
    }
}
