/*
 * Runs the login screen's account requests: it asks for a verification code, logs in by phone or
 * WeChat code, and logs out. Each method wraps its calls in rxHttpRequestCallBack and returns
 * LiveData, which onRequest fills through postValue once every awaited call has finished. The
 * login and logout methods write the user, session id and app config into MMKVConstant, and always
 * store the session id before they request the config.
 */
package cn.solvevo.translate.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import app.net.TranslateApi
import cn.solvevo.translate.app.core.constant.MMKVConstant
import cn.solvevo.translate.data.AppConfigData
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.rxHttpRequestCallBack

class LoginViewModel : BaseViewModel() {
    //获取验证码
    fun getVerifyCode(
        mobile: String
    ): MutableLiveData<String>? {
        // The returned LiveData may be null, and the server's verification-code string is posted
        // unchanged.
        return rxHttpRequestCallBack {
            loadingType = 0x01
            loadingMessage = "获取验证码"
            onRequest = {
                var verifyCode = TranslateApi.getVerifyCode(mobile).await()
                iAwaitLiveData?.postValue(verifyCode)
            }
        }
    }

    /**
     * The user and session id are stored first and the config is fetched next, so observers
     * receive the config and not the user.
     */
    fun loginByMobile(mobile: String,verifyCode:String):MutableLiveData<AppConfigData>?{
        return rxHttpRequestCallBack {
            loadingType = 0x01
            loadingMessage = "登录中..."
            onRequest = {
                val appUserData = TranslateApi.loginByMobile(mobile,verifyCode).await()
                MMKVConstant.appUserData = appUserData
                MMKVConstant.appSessionid = appUserData.sessionId
                //获取配置
                val appConfig = TranslateApi.getAppConfig().await()
                MMKVConstant.appConfigData = appConfig
                iAwaitLiveData?.postValue(appConfig)
            }
        }
    }

    /**
     * This follows the same order as loginByMobile, except that the user comes from the WeChat
     * authorisation code.
     */
    fun loginByWx(code: String):MutableLiveData<AppConfigData>?{
        return rxHttpRequestCallBack {
            loadingType = 0x01
            loadingMessage = "登录中..."
            onRequest = {
                val appUserData = TranslateApi.loginByWxCode(code).await()
                MMKVConstant.appUserData = appUserData
                MMKVConstant.appSessionid = appUserData.sessionId
                //获取配置
                val appConfig = TranslateApi.getAppConfig().await()
                MMKVConstant.appConfigData = appConfig
                iAwaitLiveData?.postValue(appConfig)
            }
        }
    }

    /**
     * Clears the stored config, user and session, then signs in as a guest and stores that guest's
     * session and config; observers receive the isCloseAccount value that was passed in.
     */
    fun setUserLogout(isCloseAccount: Int):MutableLiveData<Int>? {
        return rxHttpRequestCallBack {
            loadingType = 0x01
            onRequest = {
                val result = TranslateApi.logout(isCloseAccount).await()
                MMKVConstant.appConfigData = null
                MMKVConstant.appUserData = null
                MMKVConstant.appSessionid = ""
                ///游客登录
                //默认以游客身份登录
                val appUserData = TranslateApi.loginAsGuest().await()
                MMKVConstant.appUserData = appUserData
                MMKVConstant.appSessionid = appUserData.sessionId
                //获取配置
                val appConfig = TranslateApi.getAppConfig().await()
                MMKVConstant.appConfigData = appConfig
                iAwaitLiveData?.postValue(isCloseAccount)
            }
        }
    }
}
