/*
 * Loads one GDT unified interstitial ad for the slot in contentData and shows it as soon as it
 * arrives. Exposure, click, close and failure events are passed to callbacks, tagged with
 * contentData.adLogId. loadAd builds the ad with an inline listener, stores it in interstitialAd,
 * and then starts loading. The onDestroyX lifecycle hook from BaseAdHolder destroys the stored ad.
 */
package com.daldero.library.ad.view.interaction

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import errors.AdErrorCodes
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.comm.util.AdError
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.AdContentData
import com.daldero.library.ad.R
import com.daldero.library.ad.api.AdManagerHolder
import com.daldero.library.ad.view.BaseAdHolder
import download.DownloadConfirmHelper

/**
 * 插屏广告
 */
class AdInteractionGDTHolder(
    context: Activity,
    val contentData: AdContentData,
    var callbacks: AdCallbacks
) : BaseAdHolder(context) {

    /**
     * Set inside loadAd before loadAD is called, so the listener callbacks and onDestroyX can
     * reach the ad; it stays null if loadAd never runs.
     */
    private var interstitialAd: UnifiedInterstitialAD? = null

    fun loadAd() {
        UnifiedInterstitialAD(context, contentData.adCodeId, object : UnifiedInterstitialADListener {
            override fun onADReceive() {
                if (AdManagerHolder.isShowDownloadHint()) {
                    interstitialAd?.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER)
                }
                // A received ad is shown at once, so callers have no separate show step. The
                // download confirmation listener is attached only when
                // AdManagerHolder.isShowDownloadHint() is true.
                interstitialAd?.show()
            }

            override fun onVideoCached() {
            }

            override fun onNoAD(error: AdError) {
                callbacks.onFail(contentData.adLogId, error.errorMsg, error.errorCode)
            }

            override fun onADOpened() {
            }

            override fun onADExposure() {
                callbacks.onAdShow(contentData.adLogId)
            }

            override fun onADClicked() {
                callbacks.onClick(contentData.adLogId)
            }

            override fun onADLeftApplication() {
            }

            override fun onADClosed() {
                callbacks.onClose()
            }

            override fun onRenderSuccess() {
            }

            override fun onRenderFail() {
                // A render failure carries no SDK error, so it is reported with the local empty-ad
                // string and AdErrorCodes.emptyAdCode().
                callbacks.onFail(contentData.adLogId, context.getString(R.string.lib_ad_error_null), AdErrorCodes.emptyAdCode())
            }
        }).also { interstitialAd = it }.loadAD()
    }

    override fun onDestroyX(owner: LifecycleOwner) {
        super.onDestroyX(owner)
        interstitialAd?.destroy()
    }
}
