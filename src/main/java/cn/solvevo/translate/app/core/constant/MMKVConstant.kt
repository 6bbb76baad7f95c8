/*
 * Keeps app settings and cached data in one persistent MMKV key-value store that lives as a single
 * shared object for the whole process. Each public var is backed by a private delegate built with
 * an mmkv helper, so reading or assigning the var reads or writes the store directly. The defaults
 * are the values returned until something is written: true for the first-launch flags, -1 for
 * coupon times and 0 for the free count. No call order is required, but all callers share the same
 * values.
 */
package cn.solvevo.translate.app.core.constant

import cn.solvevo.translate.data.AppConfigData
import cn.solvevo.translate.data.AppUserData
import cn.solvevo.translate.data.CouponResultData
import cn.solvevo.translate.data.LanguageData
import cn.solvevo.translate.data.LanguageTypeData
import com.dylanc.mmkv.MMKVOwner
import com.dylanc.mmkv.mmkvBoolean
import com.dylanc.mmkv.mmkvInt
import com.dylanc.mmkv.mmkvLong
import com.dylanc.mmkv.mmkvParcelable
import com.dylanc.mmkv.mmkvString

/**
 * The id passed to MMKVOwner picks the store, so renaming it would point every property at a
 * different store and leave earlier saved values unread.
 */
object MMKVConstant : MMKVOwner("cn.solvevo.translate") {
    /**
     * app第一次启动
     */
    private val firstAppProperty = mmkvBoolean(true)
    var isFirstApp by firstAppProperty

    /**
     * oaid
     */
    private val appOaidProperty = mmkvString("")
    var appOaid by appOaidProperty

    /**
     * sessionid
     */
    private val appSessionidProperty = mmkvString("")
    var appSessionid by appSessionidProperty

    /**
     * androidid
     */
    private val appAdridProperty = mmkvString("")
    var appAdrid by appAdridProperty

    /**
     * 渠道
     */
    private val appChannelProperty = mmkvString("")
    var appChannel by appChannelProperty

    /**
     * 配置信息
     */
    private val appConfigDataProperty = mmkvParcelable<AppConfigData>()
    var appConfigData by appConfigDataProperty

    /**
     * 用户基本信息
     */
    private val appUserDataProperty = mmkvParcelable<AppUserData>()
    var appUserData by appUserDataProperty

    /**
     * 翻译语音的key
     */
    private val speakKeyProperty = mmkvString("")
    var speakKey by speakKeyProperty

    /**
     * 支持翻译朗读的语言
     */
    private val speakSupportProperty = mmkvString("")
    var speakSupport by speakSupportProperty

    /**
     * 翻译语音的region
     */
    private val speakRegionProperty = mmkvString("")
    var speakRegion by speakRegionProperty

    /**
     * 语言缓存
     */
    private val languageTypeProperty = mmkvParcelable<LanguageTypeData>()
    var languageType by languageTypeProperty

    /**
     * 文字翻译
     */
    private val leftTextLanguageDataProperty = mmkvParcelable<LanguageData>()
    var leftTextLanguageData by leftTextLanguageDataProperty

    /**
     * Right-hand language of the text translation pair, saved apart from the left one so each side
     * is restored on its own.
     */
    private val rightTextLanguageDataProperty = mmkvParcelable<LanguageData>()
    var rightTextLanguageData by rightTextLanguageDataProperty

    /**
     * 拍照翻译
     */
    private val leftPhotoLanguageDataProperty = mmkvParcelable<LanguageData>()
    var leftPhotoLanguageData by leftPhotoLanguageDataProperty

    /**
     * Right-hand language of the photo translation pair.
     */
    private val rightPhotoLanguageDataProperty = mmkvParcelable<LanguageData>()
    var rightPhotoLanguageData by rightPhotoLanguageDataProperty

    /**
     * 语音翻译
     */
    private val leftAudioLanguageDataProperty = mmkvParcelable<LanguageData>()
    var leftAudioLanguageData by leftAudioLanguageDataProperty

    /**
     * Right-hand language of the audio translation pair.
     */
    private val rightAudioLanguageDataProperty = mmkvParcelable<LanguageData>()
    var rightAudioLanguageData by rightAudioLanguageDataProperty

    /**
     * 优惠券1创建的时间
     */
    private val coupon1CreateTimeProperty = mmkvLong(-1)
    var coupon1CreateTime by coupon1CreateTimeProperty

    /**
     * 优惠券2创建的时间
     */
    private val coupon2CreateTimeProperty = mmkvLong(-1)
    var coupon2CreateTime by coupon2CreateTimeProperty

    /**
     * 第一次引导页
     */
    private val firstGuideProperty = mmkvBoolean(true)
    var isFirstGuide by firstGuideProperty

    /**
     * 第一次进入首页
     */
    private val firstHomePageProperty = mmkvBoolean(true)
    var isFirstHomePage by firstHomePageProperty

    /**
     * 支付优惠券
     */
    private val payCouponProperty = mmkvParcelable<CouponResultData.PayCoupon>()
    var payCoupon by payCouponProperty

    /**
     * 免费次数
     */
    private val freeCountProperty = mmkvInt(0)
    var freeCount by freeCountProperty
}
