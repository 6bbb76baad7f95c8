package cn.solvevo.translate.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The app config from app/getConfig; the JSON keys are the field names. Every field has a
 * default, so Gson builds it through the no-argument constructor and absent keys keep them.
 */
@Parcelize
data class AppConfigData(
    val isLoggedIn: Boolean = false,
    val ttAppid: String = "",
    val gdtAppid: String? = null,
    /** JSON text of LanguageTypeData. */
    val languageTypes: String? = null,
    /** JSON map of language code to speech voice. */
    val speakSupport: String = "",
    val speakKey: String = "",
    val speakRegion: String = "",
    /** Free (ad-supported) user: the splash ad shows. */
    val free: Boolean = false,
    /** The member guide opens at launch instead of the home screen. */
    val member: Boolean = false,
    val fullGuide: Boolean = false,
    val stepThree: Boolean = false,
    val wxAppId: String? = null,
    val customerService: String = "",
    val feedbackAppKey: String? = null,
    val feedbackAppSecret: String? = null,
    val versionName: String? = null,
    val versionCode: String? = null,
    /** 0: no member agreement to tick; 2: the agreement shows ticked; else unticked. */
    val payType: Int = 0,
    val payEnabled: Boolean = false,
    val memberListKey: String = "",
    val vipStatusText: String = "",
    val isVipEnabled: Boolean = false,
    val isVip: Boolean = false,
    val vipExpireDate: String = "",
    var vipValid: Int = 0,
    var vipTime: String = "",
    val couponEnabled: Boolean = false,
    val couponBlocked: Boolean = false,
    val couponFlag: Boolean = false,
    val coupon3Enabled: Boolean = false,
    val coupon4Enabled: Boolean = false,
    val coupon5Enabled: Boolean = false
) : Parcelable {
    /**
     * These four only return their fields, so each one follows its field's JSON key and default.
     */
    fun isFree() = free

    fun isMember() = member

    fun needFullGuide() = fullGuide

    fun needStepThree() = stepThree
}
