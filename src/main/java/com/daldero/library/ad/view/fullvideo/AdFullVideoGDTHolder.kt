/*
 * Loads one full-screen interstitial through UnifiedInterstitialAD and shows it as soon as it
 * arrives. Exposure, click, close, video completion and each failure path go to AdCallbacks,
 * tagged with the ad's log id where the callback takes one. loadAd builds the ad with a load
 * listener and a media listener, then starts the request, and onADReceive shows the ad on the same
 * Activity. The ad is kept in a field so that the listeners and onDestroyX can reach it.
 */
package com.daldero.library.ad.view.fullvideo

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
import com.qq.e.comm.util.AdError
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.AdContentData
import com.daldero.library.ad.R
import com.daldero.library.ad.api.AdManagerHolder
import com.daldero.library.ad.view.BaseAdHolder
import errors.AdErrorCodes
import download.DownloadConfirmHelper

/**
 * @describe：优量汇
 */
internal class AdFullVideoGDTHolder(context: Activity, private val data: AdContentData, private var callbacks: AdCallbacks):BaseAdHolder(context) {
    /**
     * Stays null until loadAd runs. Once loadAd has run, it is the ad that the listeners show and
     * that onDestroyX destroys.
     */
    private var ad: UnifiedInterstitialAD?=null

    fun loadAd(){
        ad = UnifiedInterstitialAD(context, data.adCodeId,object :UnifiedInterstitialADListener{
            override fun onADReceive() {
                // The download-confirm listener is attached before showing, and only when
                // AdManagerHolder asks for a download hint.
                if (AdManagerHolder.isShowDownloadHint()) ad?.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER)
                // Reads the field rather than a local. This works because loadFullScreenAD is
                // called only after the field has been assigned.
                ad?.showFullScreenAD(context)
            }
            override fun onVideoCached() {}
            override fun onADOpened() {}
            override fun onADExposure() {
                callbacks.onAdShow(data.adLogId)
            }
            override fun onADClicked() {
                callbacks.onClick(data.adLogId)
            }
            override fun onADLeftApplication() {
            }
            override fun onADClosed() {
                callbacks.onClose()
            }
            override fun onRenderSuccess() {}
            override fun onRenderFail() {
                // A render failure reports the library's empty-ad message and code, not an SDK
                // error.
                callbacks.onFail(data.adLogId,context.getString(R.string.lib_ad_error_null), AdErrorCodes.emptyAdCode())
            }

            override fun onNoAD(adError: AdError) {
                callbacks.onFail(data.adLogId,adError.errorMsg, adError.errorCode)
            }

        }).apply {
            setMediaListener(object :UnifiedInterstitialMediaListener{
                override fun onVideoInit() {}

                override fun onVideoLoading() {}

                override fun onVideoReady(duration: Long) {}

                override fun onVideoStart() {}

                override fun onVideoPause() {}

                override fun onVideoComplete() {
                    callbacks.onVideoComplete()
                }

                override fun onVideoError(adError: AdError) {
                    // Video playback errors reach the same onFail as load errors.
                    callbacks.onFail(data.adLogId,adError.errorMsg,adError.errorCode)
                }

                override fun onVideoPageOpen() {}

                override fun onVideoPageClose() {
                }

            })
        }
        // Must come after the field is set and the media listener is attached, because onADReceive
        // reads the field.
        ad?.loadFullScreenAD()
    }


    override fun onDestroyX(owner: LifecycleOwner) {
        super.onDestroyX(owner)
        ad?.destroy()
    }
}
