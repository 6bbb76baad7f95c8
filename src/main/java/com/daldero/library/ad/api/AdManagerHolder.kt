/*
 * Configures and starts the third-party ad SDKs and routes an ad request to the loader for its ad
 * type. A Builder fills one instance with app ids and flags, and setApplication stores the
 * Application in the companion. initSDK must run after that, since it reads the lateinit context,
 * copies the instance settings into companion state and initializes each SDK whose app id is
 * non-empty. The initialization flags live in the companion, so once an SDK is started no instance
 * starts it again. loadAdAndShow then checks the first item's channel, the top activity and the
 * layout before constructing the matching loader, reporting each failure through
 * AdCallbacks.onFail.
 */
package com.daldero.library.ad.api

import android.app.Application
import android.content.Context
import android.widget.FrameLayout
import androidx.annotation.NonNull
import banner.BannerAdLoader
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.SdkConfig
import com.qq.e.comm.managers.GDTAdSdk
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.AdContentData
import com.daldero.library.ad.R
import com.daldero.library.ad.TouTiaoSdk
import errors.AdErrorCodes
import feed.FeedAdLoader
import interstitial.InterstitialAdLoader
import logging.AdLogger
import newinterstitial.NewInterstitialAdLoader
import rewarded.RewardedAdLoader
import splash.SplashAdLoader
import utils.CollectionUtils
import video.VideoAdLoader

class AdManagerHolder {
    private var isDebug = false
    private var gdtAppid = ""
    private var ttAppid = ""
    private var ksAppid = ""
    private var isShowDownload = true


    /**
     * Process-wide state read by loadAdAndShow; each init flag starts false and is set to true
     * only after the matching SDK init call returns.
     */
    companion object {
        private var initGDT = false
        private var initTouTiao = false
        private var initKS = false
        private var isShowDownloadHint = true
        private var debug = false

        fun isDebug() = debug

        /**
         * Must be assigned through Builder.setApplication before initSDK, otherwise reading it
         * throws UninitializedPropertyAccessException.
         */
        lateinit var context: Application

        /**
         * 是否弹出下载弹框
         */
        fun isShowDownloadHint(): Boolean {
            return isShowDownloadHint
        }
        /**
         * 是否弹出下载弹框
         */
        fun setShowDownloadHint(showDownload: Boolean) {
            isShowDownloadHint = showDownload
        }
        /**
         * Held as a string and only stored and returned here; nothing in this class parses it.
         */
        private var widthPx = ""

        fun getWidthPx() = widthPx

        fun setWidthPx(sWidth: String) {
            widthPx = sWidth
        }

        fun createBuilder() = Builder()
    }


    /**
     * The early return makes repeat calls no-ops once GDT has started, and the flag is set only
     * after init returns, so an init that throws leaves it false.
     */
    @Synchronized
    private fun initADGDT(context: Context, gdtAppid: String?) {
        if (initGDT) return
        GDTAdSdk.init(context, gdtAppid)
        initGDT = true
    }

    @Synchronized
    private fun initADKS(@NonNull context: Context, ksAppid: String?, isDebug: Boolean) {
        if (initKS) return
        KsAdSDK.init(
            context, SdkConfig.Builder()
                .appId(ksAppid)
                .appName(context.getString(R.string.app_name))
                .showNotification(true)
                .debug(isDebug)
                .build()
        )
        initKS = true
    }

    @Synchronized
    private fun initADTouTiao(context: Context, indexId: String?) {
        if (initTouTiao) return
        TouTiaoSdk.init(context, indexId, isDebug)
        initTouTiao = true
    }


    /**
     * 初始化
     */
    fun initSDK() {
        // Because the builder's values are copied into the companion here, isShowDownloadHint and
        // isDebug only change when initSDK runs, not when the Builder setters are called.
        val app = context

        // 设置变量
        isShowDownloadHint = isShowDownload
        debug = isDebug
        // An SDK is skipped when its app id is left empty; a builder given only a TouTiao id
        // starts TouTiao alone, and later loads for GDT or KS items fail with initErrorCode.
        app?.let {
            // 广点通
            if (gdtAppid.isNotEmpty() && !initGDT) {
                initADGDT(it, gdtAppid)
            }
            // 穿山甲
            if (ttAppid.isNotEmpty() && !initTouTiao) {
                initADTouTiao(it, ttAppid)
            }
            // 快手
            if (ksAppid.isNotEmpty() && !initKS) {
                initADKS(it, ksAppid, isDebug)
            }
            // The debug setting also switches LogUtils output on or off for the whole app.
            LogUtils.getConfig().setLogSwitch(isDebug)

            // The summary reports a channel as initialised whenever its app id is non-empty.
            AdLogger.log(
                """
                广点通SDK              =${if (gdtAppid.isEmpty()) " 没有初始化" else "初始化成功 appid=$gdtAppid"}
                穿山甲SDK              =${if (ttAppid.isEmpty()) "没有初始化" else "初始化成功 appid=$ttAppid"}
                快手SDK                =${if (ksAppid.isEmpty()) "没有初始化" else "初始化成功= appid$ksAppid"}  
                是否显示下载弹窗        = $isShowDownloadHint 
                是否开启日志            =$isDebug
                """.trimIndent()
            )
        }
    }


    /**
     * Overloads without a layout use DefaultAdCallbacks, the layout-only overload uses
     * SilentAdCallbacks, and every overload that omits count passes 1.
     */
    fun loadAdAndShow(@NonNull data: List<AdContentData>) {
        loadAdAndShow(data, null, DefaultAdCallbacks(), 1)
    }

    fun loadAdAndShow(@NonNull data: List<AdContentData>, mFrameLayout: FrameLayout) {
        loadAdAndShow(data, mFrameLayout, SilentAdCallbacks(), 1)
    }

    fun loadAdAndShow(@NonNull data: List<AdContentData>, adCallbacks: AdCallbacks) {
        loadAdAndShow(data, null, adCallbacks, 1)
    }

    fun loadAdAndShow(
        @NonNull data: List<AdContentData>,
        layout: FrameLayout?,
        adCallbacks: AdCallbacks
    ) {
        loadAdAndShow(data, layout, adCallbacks, 1)
    }

    fun loadAdAndShow(@NonNull data: List<AdContentData>, adCallbacks: AdCallbacks, count: Int) {
        loadAdAndShow(data, null, adCallbacks, count)
    }

    fun loadAdAndShow(
        @NonNull listData: List<AdContentData>,
        layout: FrameLayout?,
        adCallbacks: AdCallbacks,
        count: Int
    ) {
        AdLogger.logData(listData)
        // Only the first entry of listData is used, and an empty list returns without calling any
        // callback.
        if (CollectionUtils.isEmpty(listData)) return
        // A channel that is not yet initialised fails early with initErrorCode, for example a KS
        // item before initSDK has set initKS; channels other than these three skip the check.
        val item = listData[0]

        // 如果没有没有初始化的就提前返回
        if (item.adChannel == item.CHANNEL_TOUTIAO && !initTouTiao) {
            AdLogger.log("${item.CHANNEL_TOUTIAO}没有初始化")
            return adCallbacks.onFail(item.adLogId, "${item.adChannel} not initialised", AdErrorCodes.initErrorCode())
        }
        if (item.adChannel == item.CHANNEL_GDT && !initGDT) {
            AdLogger.log("${item.CHANNEL_GDT}没有初始化")
            return adCallbacks.onFail(item.adLogId, "${item.adChannel} not initialised", AdErrorCodes.initErrorCode())
        }
        if (item.adChannel == item.CHANNEL_KS && !initKS) {
            AdLogger.log("${item.CHANNEL_KS}没有初始化")
            return adCallbacks.onFail(item.adLogId, "${item.adChannel} not initialised", AdErrorCodes.initErrorCode())
        }

        // Loaders are built on the current top activity, so with none available the request fails
        // with contextErrorCode before any loader is created.
        if (ActivityUtils.getTopActivity() == null) {
            adCallbacks.onFail(item.adLogId, " context is not NULL", AdErrorCodes.contextErrorCode())
            AdLogger.log("${item.adType}=加载结束 context is not NULL")
            return
        }
        AdLogger.log("${item.adType}=开始加载")
        // An adType matching no branch fails via typeErrorCode.
        when (item.adType) {
            // Splash and banner need a container to draw into and fail with layoutErrorCode when
            // it is null.
            item.TYPE_SPLASH -> {
                if (layout == null) {
                    adCallbacks.onFail(item.adLogId, "layout is not NULL", AdErrorCodes.layoutErrorCode())
                    return
                }
                SplashAdLoader(ActivityUtils.getTopActivity(), item, layout, adCallbacks)
            }
            item.TYPE_BANNER -> {
                // FrameLayout，内容布局,主要用于信息流、轮播的内容
                if (layout == null) {
                    adCallbacks.onFail(item.adLogId, "layout is not NULL", AdErrorCodes.layoutErrorCode())
                    return
                }
                BannerAdLoader(ActivityUtils.getTopActivity(), item, layout, adCallbacks)
            }
            // The video, rewarded and interstitial loaders get no layout.
            item.TYPE_VIDEO -> {
                VideoAdLoader(ActivityUtils.getTopActivity(), item, adCallbacks)
            }
            item.TYPE_REWARDED -> {
                RewardedAdLoader(ActivityUtils.getTopActivity(), item, adCallbacks)      // 激励视频
            }
            item.TYPE_INTERSTITIAL -> {
                InterstitialAdLoader(ActivityUtils.getTopActivity(), item, adCallbacks)
            }
            item.TYPE_NEWINTERSTITIAL -> {
                NewInterstitialAdLoader(ActivityUtils.getTopActivity(), item, adCallbacks)
            }
            // Feed and draw share one loader, which receives count and a layout that may be null.
            item.TYPE_FEED, item.TYPE_DRAW -> FeedAdLoader(
                ActivityUtils.getTopActivity(),
                item, adCallbacks, count, layout
            )
            else -> adCallbacks.onFail(item.adLogId, "unknown adType ${item.adType}", AdErrorCodes.typeErrorCode())
        }
    }


    /**
     * Both classes add no members to AdCallbacks.
     */
    class SilentAdCallbacks : AdCallbacks()
    class DefaultAdCallbacks : AdCallbacks()


    /**
     * Each Builder wraps one fresh AdManagerHolder, and build returns that same object, so setter
     * calls made after build still change the built holder; setApplication instead writes the
     * shared companion context.
     */
    class Builder() {
        private val adManagerHolder = AdManagerHolder()

        fun setApplication(app: Application): Builder {
            AdManagerHolder.context = app
            return this
        }

        fun setIsDebug(isDebug: Boolean): Builder {
            adManagerHolder.isDebug = isDebug
            return this
        }

        /**
         * 是否打开下载弹框
         */
        fun setShowDownload(showDownload: Boolean): Builder {
            adManagerHolder.isShowDownload = showDownload
            return this
        }

        fun setGDTAppid(gdtAppid: String): Builder {
            adManagerHolder.gdtAppid = gdtAppid
            return this
        }

        fun setTtAppid(ttAppid: String): Builder {
            adManagerHolder.ttAppid = ttAppid
            return this
        }

        fun setKsAppid(ksAppid: String): Builder {
            adManagerHolder.ksAppid = ksAppid
            return this
        }

        fun build(): AdManagerHolder {
            return adManagerHolder
        }
    }
}
