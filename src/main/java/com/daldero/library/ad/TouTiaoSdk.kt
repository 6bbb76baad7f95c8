package com.daldero.library.ad

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk

/** Sets up the CSJ (Toutiao) SDK and hands out its ad manager. */
object TouTiaoSdk {
    fun init(context: Context, appId: String?, debug: Boolean) {
        // appId may be null and is passed through unchanged. debug sets the SDK's debug mode.
        TTAdSdk.init(context, TTAdConfig.Builder().appId(appId).debug(debug).build())
    }

    fun getAdManager(): TTAdManager = TTAdSdk.getAdManager()
}
