/*
 * Loads a full-screen video ad through KsAdSDK and shows the first ad returned right away. Clicks,
 * exposure, close, completion and errors are relayed to AdCallbacks. loadAd builds a scene from
 * the ad code id and requests ads. On success it stores the first ad in fullScreenAd and calls
 * showAd with a null play config. showAd attaches the interaction listener first and then shows
 * the ad on the stored Activity.
 */
package com.daldero.library.ad.view.fullvideo

import android.app.Activity
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsFullScreenVideoAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsVideoPlayConfig
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.AdContentData

internal class AdFullVideoKsHolder(private val activity: Activity, private val data: AdContentData, private var callbacks: AdCallbacks) {

    private var fullScreenAd: KsFullScreenVideoAd?=null

    fun loadAd(){
        // toLong throws NumberFormatException if adCodeId is not a plain number.
        val scene: KsScene = KsScene.Builder(data.adCodeId.toLong()).build()
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, object : KsLoadManager.FullScreenVideoAdListener {
            override fun a(code: Int, msg: String) {
                callbacks.onFail(data.adLogId,msg,code)
            }

            override fun c(count: Int) {}

            override fun b(ads: List<KsFullScreenVideoAd>?) {
                // A null or empty list returns without any callback, so the caller gets neither a
                // show nor a fail.
                if (ads.isNullOrEmpty()){
                    return
                }else{
                    LogUtils.d("onFullScreenVideoAdLoad")
                    fullScreenAd = ads[0]
                    showAd(null)
                }
            }

        })
    }

    /**
     * If no ad has loaded yet, this only shows a long toast and reports nothing to callbacks.
     */
    fun showAd(config: KsVideoPlayConfig?){
        if (fullScreenAd ==null) {
            ToastUtils.showLong("暂无可用全屏视频广告，请等待缓存加载或者重新刷新")
        }else{
            fullScreenAd?.setFullScreenVideoAdInteractionListener(object :KsFullScreenVideoAd.FullScreenVideoAdInteractionListener{
                override fun a() {
                    callbacks.onClick(data.adLogId)
                }
                override fun d() {
                    callbacks.onVideoComplete()
                }
                override fun f() {
                    callbacks.onAdShow(data.adLogId)
                }
                override fun b() {
                    callbacks.onClose()
                }
                override fun c() {
                    // Both d and c report onVideoComplete.
                    callbacks.onVideoComplete()

                }
                override fun e(code: Int, extra: Int) {
                    // The extra value becomes the message text. For example, code 1 with extra 5
                    // gives onFail(logId, "5", 1).
                    callbacks.onFail(data.adLogId,extra.toString(),code)
                }
            })
            fullScreenAd?.showFullScreenVideoAd(activity,config)
        }
    }

}
