/*
 * Loads a full-screen splash ad through the com.qq.e SplashAD and forwards its events to
 * AdCallbacks, tagged with adData.adLogId. loadSplashAd builds the SplashAD with a listener and
 * then starts the fetch. The listener's onADLoaded puts the ad into frameLayout, so nothing is
 * shown unless that callback fires. onNoAD reports the failure, and onDestroyX drops the
 * reference.
 */
package com.daldero.library.ad.view.splash

import android.app.Activity
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.AdContentData
import com.daldero.library.ad.api.AdManagerHolder
import com.daldero.library.ad.view.BaseAdHolder
import download.DownloadConfirmHelper

class AdSplashGDTHolder(
    context: Activity,
    private val adData: AdContentData,
    private val frameLayout: FrameLayout,
    private var callbacks: AdCallbacks
) : BaseAdHolder(context) {
    /**
     * Set in loadSplashAd and read inside the listener; it is null before loading and after
     * onDestroyX, and then the safe calls in onADLoaded do nothing.
     */
    private var splashAd: SplashAD? = null

    fun loadSplashAd() {
        splashAd = SplashAD(context, adData.adCodeId, object : SplashADListener {
            override fun onADClicked() {
                callbacks.onClick(adData.adLogId)
            }

            override fun onADDismissed() {
                callbacks.onClose()
            }

            override fun onADExposure() {
                callbacks.onAdShow(adData.adLogId)
            }

            // The download-confirm listener is attached only in debug builds, and only once the ad
            // has loaded; the ad is then shown.
            override fun onADLoaded(count: Long) {
                if (AdManagerHolder.isDebug()) {
                    splashAd?.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER)
                }
                splashAd?.showFullScreenAd(frameLayout)
            }

            override fun onADPresent() {

            }


            override fun onADTick(time: Long) {

            }

            // Failure passes the SDK's own message and code unchanged, unlike the other splash
            // holders, which report fixed error codes.
            override fun onNoAD(error: AdError) {
                callbacks.onFail(adData.adLogId, error.errorMsg, error.errorCode)
            }
        })
        // The ad is shown from onADLoaded, once it has loaded.
        splashAd?.fetchFullScreenAdOnly()
    }

    /**
     * This only clears the reference; it does not remove views from frameLayout, as
     * AdSplashToutiaoHolder does on destroy.
     */
    override fun onDestroyX(owner: LifecycleOwner) {
        super.onDestroyX(owner)
        if (null != splashAd) {
            splashAd = null
        }
    }
}
