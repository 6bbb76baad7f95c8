/*
 * Requests a full-screen video from the TouTiaoSdk ad manager and shows it once its video is
 * cached. load creates a TTAdNative for the Activity and passes it to loadFullScreenAd. When the
 * ad loads, it is stored and given an AdInteractionListener and an AppDownloadListener. Both
 * listeners hold this holder so they can reach data, callbacks and downloading. onDestroyX drops
 * the stored reference.
 */
package com.daldero.library.ad.view.fullvideo

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.AdContentData
import com.daldero.library.ad.TouTiaoSdk
import com.daldero.library.ad.view.BaseAdHolder

internal class AdFullVideoToutiaoHolder(context: Activity, internal val data: AdContentData, internal var callbacks: AdCallbacks):BaseAdHolder(context) {
    /**
     * Written by AppDownloadListener: true once download progress is reported, and false again on
     * idle.
     */
    internal var downloading = false

    private var fullScreenAd: TTFullScreenVideoAd?=null

    private fun loadFullScreenAd(ttan: TTAdNative?){
        val rewardVideoAdSlot = AdSlot.Builder()
            .setCodeId(data.adCodeId)
            .setExpressViewAcceptedSize(500f, 500f).build()
        //请求广告
        ttan?.loadFullScreenVideoAd(rewardVideoAdSlot,object :TTAdNative.FullScreenVideoAdListener{

            override fun onError(code: Int, message: String) {
                callbacks.onFail(data.adLogId,message,code)
            }

            override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd) {
                fullScreenAd=ad
                fullScreenAd?.setFullScreenVideoAdInteractionListener(AdInteractionListener(this@AdFullVideoToutiaoHolder))
                fullScreenAd?.setDownloadListener(AppDownloadListener(this@AdFullVideoToutiaoHolder))
            }

            override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
            }

            // Only this no-argument overload shows the ad. It relies on onFullScreenVideoAdLoad
            // having stored it first.
            override fun onFullScreenVideoCached() {
                if (fullScreenAd!=null){
                    fullScreenAd?.showFullScreenVideoAd(context)
                }
            }

        })
    }

    fun load(){
        loadFullScreenAd(TouTiaoSdk.getAdManager().createAdNative(context))
    }

    override fun onDestroyX(owner: LifecycleOwner) {
        super.onDestroyX(owner)
        // Only the reference is cleared; no method is called on the ad itself.
        if (fullScreenAd!=null) fullScreenAd=null
    }
}
