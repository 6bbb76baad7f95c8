/*
 * Shows a banner from the com.qq.e banner SDK inside an optional container and forwards exposure,
 * click, close and failure events to the callbacks, tagged with the ad's log id. loadAd tears down
 * any previous banner, then builds a new one, attaches it and starts the request. The lifecycle
 * destroy hook releases whichever banner is current.
 */
package com.daldero.library.ad.view.banner

import android.app.Activity
import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner

import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.comm.util.AdError
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.AdContentData
import com.daldero.library.ad.api.AdManagerHolder
import com.daldero.library.ad.view.BaseAdHolder

import download.DownloadConfirmHelper

class AdBannerGDTHolder(context: Activity, val data: AdContentData, val container: FrameLayout?, val callbacks: AdCallbacks) : BaseAdHolder(context) {

    private var bannerView: UnifiedBannerView? = null

    fun loadAd() {
        // The old banner is taken out of the container before it is destroyed, so calling loadAd
        // again swaps the banner instead of stacking a second one.
        bannerView?.apply {
            container?.removeView(this)
        }?.destroy()

        bannerView = UnifiedBannerView(context, data.adCodeId, object : UnifiedBannerADListener {
            override fun onADReceive() {
                // The download confirm listener is attached only once an ad has arrived, and only
                // when the hint setting is on.
                if (AdManagerHolder.isShowDownloadHint()) {
                    //支持开发者在应用侧进行二次确认弹窗来提供个性化文案或界面，然后调用确认下载API。
                    bannerView?.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER)
                }
            }

            override fun onADExposure() {
                callbacks.onAdShow(data.adLogId)
            }

            override fun onADClosed() {
                callbacks.onClose()
            }

            override fun onADClicked() {
                callbacks.onClick(data.adLogId)
            }

            override fun onADLeftApplication() {
            }

            override fun onNoAD(error: AdError) {
                //广告加载失败回调
                callbacks.onFail(data.adLogId, error.errorMsg, error.errorCode)
            }
        })
        // With a null container the banner is still created and loaded, but it is never attached
        // to any view.
        container?.addView(bannerView)
        bannerView?.loadAD()
    }

    override fun onDestroyX(owner: LifecycleOwner) {
        super.onDestroyX(owner)
        bannerView?.destroy()
    }
}
