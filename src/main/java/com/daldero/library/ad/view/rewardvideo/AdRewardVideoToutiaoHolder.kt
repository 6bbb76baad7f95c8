/*
 * Requests a rewarded video from the bytedance openadsdk for the code id and shows it once the SDK
 * reports it cached. onRewardVideoAdLoad keeps the ad in rewardAd and attaches two listeners: one
 * forwards show, click, close, completion, video errors and verified rewards to callbacks, and the
 * other tracks app download progress in downloading. The no-argument cached callback depends on
 * that stored ad, so load has to come before cache; it shows the ad and then clears rewardAd.
 * onDestroyX also clears the reference.
 */
package com.daldero.library.ad.view.rewardvideo

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import errors.AdErrorCodes
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.AdContentData
import com.daldero.library.ad.R
import com.daldero.library.ad.TouTiaoSdk
import com.daldero.library.ad.view.BaseAdHolder

/**
 * 头条激励视频广告
 */
class AdRewardVideoToutiaoHolder(
    context: Activity,
    private val contentData: AdContentData,
    private var callbacks: AdCallbacks
) : BaseAdHolder(context) {

    private var rewardAd: TTRewardVideoAd? = null

    // 是否激活下载
    private var downloading = false

    /**
     * 加载广告
     */
    private fun loadRewardAd(ttan: TTAdNative?) {
        // Sets an accepted express size of 500 by 500; no ad count is set on this slot.
        val adSlot = AdSlot.Builder().setCodeId(contentData.adCodeId)
            .setExpressViewAcceptedSize(500f, 500f).build()
        // If ttan is null the safe call skips the request and no callback reaches callbacks.
        ttan?.loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, message: String) {
                callbacks.onFail(contentData.adLogId, message, code)
            }

            // Shows only when onRewardVideoAdLoad has already stored an ad; if the cached signal
            // comes first, nothing is shown. rewardAd is cleared right after showing, so a
            // repeated cached signal cannot show the same ad twice.
            override fun onRewardVideoCached() {
                if (rewardAd != null && context != null) {
                    rewardAd?.showRewardVideoAd(context)
                    rewardAd = null
                }
            }

            // The overload carrying the ad is empty; showing relies on rewardAd from the load
            // callback.
            override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
            }

            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                // Kept so the no-argument cached callback can show it later.
                rewardAd = ad

                // Both listeners are attached here during load, so they are already in place when
                // the cached callback shows the ad.
                rewardAd?.setRewardAdInteractionListener(object :
                    TTRewardVideoAd.RewardAdInteractionListener {
                    override fun onAdShow() {
                        callbacks.onAdShow(contentData.adLogId)
                    }

                    override fun onAdVideoBarClick() {
                        callbacks.onClick(contentData.adLogId)
                    }

                    override fun onAdClose() {
                        callbacks.onClose()
                    }

                    override fun onVideoComplete() {
                        callbacks.onVideoComplete()
                    }

                    // A playback error is sent to onFail with the generic null-error string and
                    // the videoError code, not with an SDK-supplied message.
                    override fun onVideoError() {
                        callbacks.onFail(
                            contentData.adLogId,
                            context.getString(R.string.lib_ad_error_null),
                            AdErrorCodes.videoError()
                        )
                    }

                    // Forwarded only when rewardVerify holds. Amount and name are dropped.
                    override fun onRewardVerify(
                        rewardVerify: Boolean, rewardAmount: Int, rewardName: String,
                        errorCode: Int, errorMsg: String
                    ) {
                        if (rewardVerify) callbacks.onRewardVerify(contentData.adLogId)
                    }

                    override fun onSkippedVideo() {
                    }

                    // 视频激励的到奖赏后的回调
                    override fun onRewardArrived(
                        isRewardValid: Boolean, rewardType: Int,
                        extraInfo: Bundle?
                    ) {
                    }
                })

                // downloading becomes true on the first active-progress report and false on idle;
                // paused, failed, finished and installed reports leave it unchanged.
                rewardAd?.setDownloadListener(object : TTAppDownloadListener {
                    override fun onIdle() {
                        downloading = false
                    }

                    override fun onDownloadActive(
                        totalBytes: Long, currBytes: Long, fileName: String?,
                        appName: String?
                    ) {
                        ("onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes
                                + ",fileName=" + fileName + ",appName=" + appName)
                        if (!downloading) downloading = true
                    }

                    override fun onDownloadPaused(
                        totalBytes: Long, currBytes: Long, fileName: String?,
                        appName: String?
                    ) {
                    }

                    override fun onDownloadFailed(
                        totalBytes: Long, currBytes: Long, fileName: String?,
                        appName: String?
                    ) {
                    }

                    override fun onDownloadFinished(
                        totalBytes: Long, fileName: String?,
                        appName: String?
                    ) {
                    }

                    override fun onInstalled(fileName: String?, appName: String?) {}
                })
            }
        })
    }

    fun loadAd() {
        loadRewardAd(TouTiaoSdk.getAdManager().createAdNative(context))
    }

    override fun onDestroyX(owner: LifecycleOwner) {
        super.onDestroyX(owner)
        // Clears a stored ad that was loaded but not yet shown; after showing, the cached callback
        // has already set it to null.
        if (rewardAd != null) rewardAd = null
    }
}
