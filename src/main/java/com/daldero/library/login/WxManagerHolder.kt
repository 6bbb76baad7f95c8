/*
 * Keeps a singleton WeChat OpenSDK handle. registerWeChat creates the IWXAPI, registers the app
 * id, and adds a receiver that registers again on WeChat's refresh broadcast. Only then does it
 * store api. sendAuthRequest uses that stored handle.
 */
package com.daldero.library.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信单例管理类
 */
class WxManagerHolder private constructor() {
    private var appId = ""

    var  api: IWXAPI ?= null



    companion object {
        //懒加载单例
        val instance: WxManagerHolder by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            WxManagerHolder()
        }
    }

    /**
     * 请求登录
     */
    fun sendAuthRequest(){
        // Until registerWeChat has set api, the request is skipped with no error.
        api?.also {
            val req = SendAuth.Req()
            // The scope asks for user-info authorization; the state string is sent with the
            // request and comes back in the response.
            req.scope = "snsapi_userinfo"
            req.state = "zj_sdk"
            it.sendReq(req)
        }
    }

    /**
     * 初始化WxAppid
     */
    fun registerWeChat(context: Context,appId:String) {
        this.appId = appId
        val iwxapi = WXAPIFactory.createWXAPI(context, appId, true) // 初始化微信api
        iwxapi.registerApp(this.appId) // 将应用的appId注册到微信
        //建议动态监听微信启动广播进行注册到微信
        context.registerReceiver(object : BroadcastReceiver() {

            override fun onReceive(context: Context, intent: Intent) {

                // 将该app注册到微信
                iwxapi.registerApp(this@WxManagerHolder.appId)

            }

        }, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), Context.RECEIVER_EXPORTED)
        //初始化后赋值
        api = iwxapi
    }

}
