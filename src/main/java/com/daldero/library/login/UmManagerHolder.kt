/*
 * Wraps the Umeng SDK behind a lazily created singleton that keeps no state of its own. initUmSdk
 * sets the log switch, initializes the common library, asks for the OAID asynchronously and routes
 * it to the given callback or to LoginLiveData's oaidEvent. setQqConfig and setWxConfig store
 * platform keys and file providers in PlatformConfig. login sets up UMShareAPI to authorize before
 * fetching user info, then LoginCallbackAdapter reshapes the platform's raw field map into fixed
 * keys for AuthCallbacks.
 */
package com.daldero.library.login

import android.app.Activity
import android.content.Context
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import common.AuthCallbacks
import common.LoginCallbacks

/**
 * 友盟单例管理类
 */
class UmManagerHolder private constructor() {

    /**
     * Runs inside the OAID lambda registered by initUmSdk, so it can run after initUmSdk has
     * already returned.
     */
    private fun dispatchResult(callBack: LoginCallbacks?, umResult: String?) {
        if (callBack == null) {
            // With no callback the OAID goes to the shared event, so observers of oaidEvent
            // also receive it; a null result is sent as an empty string.
            LoginLiveData.instance.oaidEvent.postValue(umResult ?: "")
        } else {
            callBack.onOaid(umResult ?: "")
        }
    }

    companion object {
        //懒加载单例
        val instance: UmManagerHolder by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            UmManagerHolder()
        }
    }


    /**
     * 友盟初始化
     */
    fun initUmSdk(context: Context, umAppkey: String, umChannel: String?, pushSecret: String?, logEnabled: Boolean, callBack: LoginCallbacks?) {
        /**
         * 设置组件化的Log开关
         */
        UMConfigure.setLogEnabled(logEnabled)
        /**
         * 初始化common库
         * 参数1:上下文
         * 参数2:【友盟+】 AppKey
         * 参数3:【友盟+】 Channel
         * 参数4:设备类型，传参数为UMConfigure.DEVICE_TYPE_PHONE则表示手机
         * 参数5:Push推送业务的secret
         */
        UMConfigure.init(context, umAppkey, umChannel, UMConfigure.DEVICE_TYPE_PHONE, pushSecret)
        // The OAID comes back through this lambda rather than as a return value, so the callBack
        // given to initUmSdk decides where it ends up.
        UMConfigure.getOaid(context) { oaid ->
            dispatchResult(callBack, oaid)
        }
        //页面采集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
    }


    /**
     * 第三方登录
     */
    fun login(context: Activity, platform: SHARE_MEDIA, umLoginCallbacks: AuthCallbacks) {
        val shareConfig = UMShareConfig()
        // With this set, getPlatformInfo goes through the platform's authorization step before the
        // user info is returned.
        shareConfig.isNeedAuthOnGetUserInfo(true)
        val umShareAPI = UMShareAPI.get(context)
        // The config is applied to the instance from UMShareAPI.get before the request, so this
        // request uses it.
        umShareAPI.setShareConfig(shareConfig)
        umShareAPI.getPlatformInfo(
            context,
            platform,
            LoginCallbackAdapter(umLoginCallbacks, platform)
        )
    }


    /**
     * 友盟预初始化
     *
     * @param context  当前上下文
     * @param umAppkey 友盟AppKey
     * @param umChannel 友盟渠道标识
     */
    fun preInit(context: Context, umAppkey: String, umChannel: String) {
        UMConfigure.preInit(context, umAppkey, umChannel)
    }

    /**
     * QQ登录参数
     */
    fun setQqConfig(qqAppid: String, qqKey: String,qqProvide:String){
        PlatformConfig.setQQZone(qqAppid, qqKey);
        PlatformConfig.setQQFileProvider(qqProvide)
    }

    /**
     * 微信登录参数
     */
    fun setWxConfig(wxAppid: String, wxKey: String,wxProvide:String){
        PlatformConfig.setWeixin(wxAppid, wxKey)
        PlatformConfig.setWXFileProvider(wxProvide);
    }

    /**
     * 自定义回调
     */
    class LoginCallbackAdapter(private val callbacks: AuthCallbacks, private val platform: SHARE_MEDIA) : UMAuthListener {

        override fun onStart(platform: SHARE_MEDIA?) {
            this.callbacks.onStart(platform)
        }

        override fun onComplete(platform: SHARE_MEDIA?, action: Int, data: MutableMap<String, String>?) {
            // A null data map ends the flow here as an error.
            if (data == null) {
                this.callbacks.onError(platform, action, null)
                return
            }
            val infoMap: MutableMap<String, Any> = HashMap()
            // Absent fields arrive as empty strings.
            infoMap["openid"] = data["uid"] ?: ""
            infoMap["nickName"] = data["name"] ?: ""
            // toString on a missing value gives "null", so gender maps as "男" to 1, "女" to 2, and
            // a missing or other value to 0.
            val sex = data["gender"].toString()
            infoMap["sex"] = when (sex) {
                "男" -> 1
                "女" -> 2
                else -> 0
            }
            infoMap["avatar"] = data["iconurl"] ?: ""
            infoMap["city"] = data["city"] ?: ""
            infoMap["province"] = data["province"] ?: ""
            // The map always has the same six keys, with sex as an Int and the rest as strings.
            this.callbacks.onComplete(this.platform, infoMap)
        }

        override fun onError(platform: SHARE_MEDIA?, action: Int, t: Throwable?) {
            this.callbacks.onError(platform, action, t)
        }

        override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
            this.callbacks.onCancel(platform, action)
        }
    }

}
