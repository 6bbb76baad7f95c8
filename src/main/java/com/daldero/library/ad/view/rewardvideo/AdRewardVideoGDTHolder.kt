/*
 * Creates a RewardVideoAD for the code id, loads it and shows it the moment it loads, forwarding
 * exposure, reward, click, completion, close and errors to callbacks with contentData.adLogId. The
 * listener is handed to the constructor and loadAD runs only after the assignment, because
 * onADLoad reaches the ad through rewardVideoAd. onDestroyX drops the reference.
 */
package com.daldero.library.ad.view.rewardvideo

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.AdContentData
import com.daldero.library.ad.api.AdManagerHolder
import com.daldero.library.ad.view.BaseAdHolder
import download.DownloadConfirmHelper

/**
 * 广点通激励视频广告
 */
class AdRewardVideoGDTHolder(
    context: Activity,
    private val contentData: AdContentData,
    private var callbacks: AdCallbacks
) : BaseAdHolder(context) {

    private var rewardVideoAd: RewardVideoAD? = null

    fun loadAd() {
        rewardVideoAd = RewardVideoAD(context, contentData.adCodeId, object : RewardVideoADListener {
            override fun onADLoad() {
                // The download confirm listener is set before showAD, and only when
                // AdManagerHolder.isShowDownloadHint returns true.
                if (AdManagerHolder.isShowDownloadHint()) {
                    rewardVideoAd?.setDownloadConfirmListener(
                        DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER
                    )
                }
                rewardVideoAd?.showAD(context)
            }

            override fun onVideoCached() {
            }

            override fun onADShow() {
            }

            // Impressions are reported on exposure; onVideoCached and onADShow above do nothing.
            override fun onADExpose() {
                callbacks.onAdShow(contentData.adLogId)
            }

            override fun onReward(info: MutableMap<String, Any>?) {
                callbacks.onRewardVerify(contentData.adLogId)
            }

            override fun onADClick() {
                callbacks.onClick(contentData.adLogId)
            }

            override fun onVideoComplete() {
                callbacks.onVideoComplete()
            }

            override fun onADClose() {
                callbacks.onClose()
            }

            override fun onError(adError: AdError) {
                callbacks.onFail(contentData.adLogId, adError.errorMsg, adError.errorCode)
            }
        })
        // Called after rewardVideoAd is assigned so that onADLoad sees a non-null ad.
        rewardVideoAd?.loadAD()
    }

    override fun onDestroyX(owner: LifecycleOwner) {
        super.onDestroyX(owner)
        if (rewardVideoAd != null) rewardVideoAd = null
    }
}
