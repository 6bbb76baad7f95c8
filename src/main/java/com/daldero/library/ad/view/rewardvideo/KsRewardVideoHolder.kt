/*
 * Loads a rewarded video through KsAdSDK's load manager, with the scene built from the code id
 * converted to Long, and shows the first ad returned straight away. showRewardVideoAd attaches an
 * interaction listener that forwards close, click, errors, show, reward and completion to
 * callbacks, then shows the ad on activity. This class has no superclass, so rewardVideoAd is
 * never cleared here; it keeps the last ad that loaded.
 */
package com.daldero.library.ad.view.rewardvideo

import android.app.Activity
import com.blankj.utilcode.util.ToastUtils
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsRewardVideoAd
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsVideoPlayConfig
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.AdContentData

/**
 * 快手激励视频广告
 */
class KsRewardVideoHolder(
    private val activity: Activity,
    val contentData: AdContentData,
    var callbacks: AdCallbacks
) {

    var rewardVideoAd: KsRewardVideoAd? = null

    fun getContext(): Activity = activity

    fun loadAd() {
        val scene = KsScene.Builder(contentData.adCodeId.toLong()).build()
        KsAdSDK.getLoadManager().loadRewardVideoAd(
            scene, object : KsLoadManager.RewardVideoAdListener {
                // Forwards the code and the message to onFail.
                override fun a(code: Int, msg: String) {
                    callbacks.onFail(contentData.adLogId, msg, code)
                }

                override fun b(adNumber: Int) {
                }

                // A null or empty list is ignored without calling onFail; otherwise only the first
                // ad is kept and shown at once.
                override fun c(list: List<KsRewardVideoAd>?) {
                    if (list?.isNotEmpty() == true) {
                        rewardVideoAd = list[0]
                        // A null play config is passed on to the SDK's show call unchanged.
                        showRewardVideoAd(null)
                    }
                }
            })
    }

    /**
     * 展示广告
     */
    fun showRewardVideoAd(ksVideoPlayConfig : KsVideoPlayConfig?) {
        // Without a loaded ad the user gets a long toast and the method returns; callbacks are not
        // told of any failure.
        if (rewardVideoAd == null) {
            ToastUtils.showLong("暂无可用全屏视频广告，请等待缓存加载或者重新刷新")
            return
        }
        rewardVideoAd?.let {
            // 给 rewardVideoAd 设置 广告的交互监听类
            rewardVideoAd?.setRewardAdInteractionListener(object :
                KsRewardVideoAd.RewardAdInteractionListener {
                override fun b() {
                    callbacks.onClose()
                }

                override fun a() {
                    callbacks.onClick(contentData.adLogId)
                }

                override fun c(step: Int, total: Int) {
                }

                override fun f(code: Int, extra: Int) {
                    // extra's decimal text becomes the message.
                    callbacks.onFail(contentData.adLogId, extra.toString(), code)
                }

                override fun g() {
                    callbacks.onAdShow(contentData.adLogId)
                }

                override fun d() {
                    callbacks.onRewardVerify(contentData.adLogId)
                }

                override fun e() {
                    callbacks.onVideoComplete()
                }

                override fun h(playMs: Long) {

                }
            })

            // Shown on the activity passed to the constructor, after the listener is set so that
            // the first events are delivered.
            rewardVideoAd?.showRewardVideoAd(getContext(), ksVideoPlayConfig)
        }
    }
}
