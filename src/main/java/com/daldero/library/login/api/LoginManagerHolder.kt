/*
 * Singleton that gathers login and sharing settings through chained setters, then passes them to
 * UmManagerHolder and WxManagerHolder. Call the setters first, then preInit, then initConfig. Each
 * init step checks its own fields. A step with missing values logs and is skipped, and the
 * remaining steps still run. The two login overloads forward either to UmManagerHolder with a
 * chosen platform or to WxManagerHolder for a direct auth request.
 */
package com.daldero.library.login.api

import android.app.Activity
import android.content.Context
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.umeng.socialize.bean.SHARE_MEDIA
import com.daldero.library.login.UmManagerHolder
import com.daldero.library.login.WxManagerHolder
import common.AuthCallbacks
import common.LoginCallbacks
import common.logD
import kotlin.LazyThreadSafetyMode

/**
 * 程序入口管理
 */
class LoginManagerHolder private constructor() {
    companion object {
        /**
         * The synchronized lazy delegate means the first access from any thread creates the one
         * shared instance, and the private constructor blocks any other creation.
         */
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { LoginManagerHolder() }
    }

    private var context: Context? = null

    private var wxAppid: String? = null
    private var umAppid: String? = null
    private var umChannel: String? = null
    /**
     * This is non-null, unlike the other UM fields, so initUmSDK passes it on without a check.
     */
    private var umPushSecret: String = ""

    //日志输出需要:主App的 debug if else
    private var debug = false

    private var wxKey: String? = null
    private var wxProvide: String? = null
    private var qqAppid: String? = null
    private var qqKey: String? = null
    private var qqProvide: String? = null

    /**
     * Only the deprecated setter assigns this. Otherwise null reaches initUmSdk.
     */
    private var loginCallbacks: LoginCallbacks? = null

    fun setContext(context: Context): LoginManagerHolder {
        this.context = context
        return this
    }

    fun setDebug(isDebug: Boolean): LoginManagerHolder {
        this.debug = isDebug
        return this
    }

    /**
     * A null channel is stored as "", so after any call only a missing context or umAppid can make
     * the UM steps fail. For example, setUmConfig("id", null, null) still passes the check in
     * initUmSDK.
     */
    fun setUmConfig(umAppid: String, umChannel: String?, umPushSecret: String?): LoginManagerHolder {
        this.umAppid = umAppid
        this.umChannel = umChannel ?: ""
        this.umPushSecret = umPushSecret ?: ""
        return this
    }

    @Deprecated("为了防止请求数据时,没有获取到oaid,方法已在1.0.4废弃，请使用不带LoginCallbacks的重载方法,oaid请使用LoginLiveData获取,后续将移除该方法")
    fun setUmConfigWithCallbacks(
        umAppid: String,
        umChannel: String?,
        umPushSecret: String?,
        loginCallbacks: LoginCallbacks?
    ): LoginManagerHolder {
        this.umAppid = umAppid
        this.umChannel = umChannel ?: ""
        this.umPushSecret = umPushSecret ?: ""
        this.loginCallbacks = loginCallbacks
        return this
    }

    fun setQqConfig(qqAppid: String, qqKey: String, qqProvide: String): LoginManagerHolder {
        this.qqAppid = qqAppid
        this.qqKey = qqKey
        this.qqProvide = qqProvide
        return this
    }

    fun setWxConfig(wxAppid: String, wxKey: String, wxProvide: String): LoginManagerHolder {
        this.wxAppid = wxAppid
        this.wxKey = wxKey
        this.wxProvide = wxProvide
        return this
    }

    /**
     * 友盟的初始化
     */
    private fun initUmSDK() {
        if (context != null && umAppid != null && umChannel != null) {
            UmManagerHolder.instance
                .initUmSdk(context!!, umAppid!!, umChannel!!, umPushSecret, debug, loginCallbacks)
            logD("initUmSDK初始化完成")
        } else {
            // Only the UM init failure shows a toast. Every other failed step just logs.
            ToastUtils.showLong("初始化失败！")
            logD("initUmSDK初始化失败,请检测context,umAppkey,umChannel")
        }
    }

    /**
     * 微信初始化
     */
    private fun initWxSDK() {
        if (context != null && wxAppid != null) {
            WxManagerHolder.instance.registerWeChat(context!!, wxAppid!!)
            logD("initWxSDK初始化完成")
        } else {
            logD("initWxSDK初始化失败,请检测context,wxAppid")
        }
    }

    /**
     * 友盟的预初始化
     */
    private fun preInitUmSDK() {
        if (context != null && umAppid != null && umChannel != null) {
            UmManagerHolder.instance.preInit(context!!, umAppid!!, umChannel!!)
            logD("preInitUmSDK预初始化完成")
        } else {
            logD("preInitUmSDK预初始化失败,请检测context,umAppkey,umChannel")
        }
    }

    /**
     * QQ的第三方授权参数配置
     */
    private fun setShareQQ() {
        if (qqAppid != null && qqKey != null && qqProvide != null) {
            UmManagerHolder.instance.setQqConfig(qqAppid!!, qqKey!!, qqProvide!!)
            logD("setShareQQ设置完成")
        } else {
            logD("setShareQQ初始化失败,qqAppid,qqKey,qqProvide")
        }
    }

    /**
     * 微信的第三方授权参数配置
     */
    private fun setShareWX() {
        // This step needs the key and provide as well as wxAppid, so initWxSDK can succeed while
        // this step is skipped.
        if (wxAppid != null && wxKey != null && wxProvide != null) {
            UmManagerHolder.instance.setWxConfig(wxAppid!!, wxKey!!, wxProvide!!)
            logD("setShareWX设置完成")
        } else {
            logD("setShareWX初始化失败,wxAppid,wxKey,wxProvide")
        }
    }

    /**
     * 预初始化的配置
     */
    fun preInit() {
        // The log switch is read from debug here, so setDebug must run before preInit to take
        // effect.
        LogUtils.getConfig().setLogSwitch(debug)
        preInitUmSDK()
    }

    /**
     * 初始化的配置
     */
    fun initConfig() {
        logD("---------初始化配置开始---------")
        // UM init runs before the WeChat registration and before the platform key setup.
        initUmSDK()
        initWxSDK()
        setShareWX()
        setShareQQ()
        logD("---------初始化配置结束---------")
    }

    /**
     * 第三方登陆
     */
    fun login(context: Activity, platform: SHARE_MEDIA, callbacks: AuthCallbacks) {
        // The Activity passed in is used, not the stored context.
        UmManagerHolder.instance.login(context, platform, callbacks)
    }

    /**
     * 微信登录
     */
    fun login() {
        // initWxSDK is the only code shown that registers wxAppid with WxManagerHolder before this
        // request.
        WxManagerHolder.instance
            .sendAuthRequest()
    }


}
