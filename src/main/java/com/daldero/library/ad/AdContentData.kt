/*
 * Holds one ad slot's configuration, read from JSON by Gson through the SerializedName keys and
 * passed between components as a Parcelable. Every constructor parameter has a default, so Kotlin
 * also emits a no-argument constructor, and any key missing from the JSON keeps its default.
 */
package com.daldero.library.ad

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
@SuppressLint("ParcelCreator")
open class AdContentData(
    @SerializedName("adAppId")
    var adAppId: String ="",//应用ID
    @SerializedName("adChannel")
    var adChannel: String ="",//广告渠道
    @SerializedName("adClickUrl")
    var adClickUrl: String ="",//原生信息流广告跳转地址
    @SerializedName("adCodeId")
    var adCodeId: String ="",//广告位ID
    @SerializedName("adCount")
    var adCount: Int = 0,
    @SerializedName("adDescription")
    var adDescription: String ="",//原生信息流广告描述
    @SerializedName("adIconUrl")
    var adIconUrl: String ="",//原生信息流广告icon
    @SerializedName("adImageUrl")
    var adImageUrl: String ="",//原生信息流广告图片
    @SerializedName("adKey")
    var adKey: String ="",
    @SerializedName("adLogId")
    var adLogId: Int =0,//广告日志
    @SerializedName("adTitle")
    var adTitle: String ="",
    @SerializedName("adType")
    var adType: String ="",
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("isJump")//0 不跳转，1跳转
    var isJump: Int = 0,
    @SerializedName("isWebview")//0 第三方下载app,1webview打开
    var isWebview: Int = 0,
    @SerializedName("templateId")
    var templateId: String ="",//模板ID
) :Parcelable {

    /**
     * These channel and type strings are open instance properties declared outside the
     * constructor. Parcelize therefore leaves them out of the parcel, a subclass may override
     * them, and reading one needs an object.
     */
    open val CHANNEL_TOUTIAO ="TOUTIAO"//"头条",
    open val CHANNEL_GDT = "GDT"//"广点通",
    open val CHANNEL_KS = "KS"//"快手",

    //广告类型
    open val TYPE_SPLASH = "splash"//开屏广告,
    open val TYPE_BANNER = "banner"//Banner广告,
    open val TYPE_VIDEO = "video"//全屏视频广告
    open val TYPE_REWARDED = "rewarded"//激励广告
    open val TYPE_INTERSTITIAL = "interstitial"//插屏广告,
    open val TYPE_NEWINTERSTITIAL = "newInterstitial"//新模板插屏广告,
    open val TYPE_FEED = "feed"//Feed广告,
    open val TYPE_DRAW = "draw"//Draw广告,
}
