/*
 * WelcomeViewModel loads startup data through three requests: the app config, the user's free
 * count and the launch ads. getAppConfig fetches the config. If the user is not logged in, it
 * first sets up the ad SDK, logs in as a guest, stores the session and fetches the config again.
 * It then writes the config, language defaults and speech settings into MMKVConstant and only
 * afterwards posts it to appConfigData. getFreeCount and getADView each return the LiveData that
 * rxHttpRequestCallBack supplies, and their request blocks post the result into it.
 */
package cn.solvevo.translate.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import app.net.TranslateApi
import base.AppHolder
import cn.solvevo.translate.app.core.constant.MMKVConstant
import cn.solvevo.translate.data.AdData
import cn.solvevo.translate.data.AppConfigData
import cn.solvevo.translate.data.FreeCountData
import cn.solvevo.translate.data.LanguageTypeData
import com.daldero.library.ad.api.AdManagerHolder
import json.JsonUtil
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.toJsonStr
import me.hgj.mvvmhelper.ext.rxHttpRequest
import me.hgj.mvvmhelper.ext.rxHttpRequestCallBack
import rxhttp.X
import store.KeyValueStore

class WelcomeViewModel : BaseViewModel() {
    /**
     * Only getAppConfig posts here, and only after every MMKVConstant write has finished, so
     * observers can read the stored values.
     */
    private val appConfigData = MutableLiveData<AppConfigData>()

    /** Failed config or free-count requests so far; the welcome screen retries up to 3 times. */
    var retryCount = 0

    fun getAppConfigData(): MutableLiveData<AppConfigData> {
        return appConfigData
    }

    /**
     * Copies only the three speech fields from the config into MMKVConstant.
     */
    private fun saveAppConfig(data: AppConfigData) {
        MMKVConstant.speakSupport = data.speakSupport
        MMKVConstant.speakKey = data.speakKey
        MMKVConstant.speakRegion = data.speakRegion
    }

    /**
     * A null or empty string clears languageType, so the next non-empty call counts as a first
     * load and picks the default languages again.
     */
    private fun saveLanguageType(languageTypes: String?) {
        if (languageTypes.isNullOrEmpty()) {
            MMKVConstant.languageType = null
        } else {
            val data = JsonUtil.fromJson(languageTypes, LanguageTypeData::class.java)
            // Default languages are only picked when none were stored before
            if (MMKVConstant.languageType == null) {
                MMKVConstant.leftTextLanguageData = data.text[0]
                // Defaults rely on text holding at least three entries and photo and audio at
                // least two each; a shorter list throws on the index here.
                MMKVConstant.rightTextLanguageData = data.text[2]
                MMKVConstant.leftPhotoLanguageData = data.photo[0]
                MMKVConstant.rightPhotoLanguageData = data.photo[1]
                MMKVConstant.leftAudioLanguageData = data.audio[0]
                MMKVConstant.rightAudioLanguageData = data.audio[1]
            }
            // This is stored after the null check above, so that check always sees the value from
            // before this call.
            MMKVConstant.languageType = data
        }
    }

    fun getAppConfig() {
        rxHttpRequest {
            requestCode = "api/app/getConfig"
            onRequest = {
                val resp = TranslateApi.getAppConfig().X(1000L).await()
                var result = resp
                // Without a login the ad SDK is set up, a guest session is opened and the config is fetched again
                if (!resp.isLoggedIn) {
                    // The ad SDK is built from IDs in the first config response, before any guest
                    // session exists.
                    AdManagerHolder.createBuilder()
                        .setApplication(AppHolder.application)
                        .setTtAppid(resp.ttAppid)
                        .setGDTAppid(resp.gdtAppid ?: "")
                        .setIsDebug(false).build().initSDK()
                    val loginResp = TranslateApi.loginAsGuest().await()
                    MMKVConstant.appUserData = loginResp
                    MMKVConstant.appSessionid = loginResp.sessionId
                    // The session ID is kept in two places: in MMKVConstant and under the
                    // "sessionid" key in KeyValueStore.
                    KeyValueStore.putString("sessionid", loginResp.sessionId)
                    result = TranslateApi.getAppConfig().await()
                }
                MMKVConstant.appConfigData = result
                saveLanguageType(result.languageTypes)
                saveAppConfig(result)
                appConfigData.postValue(result)
            }
        }
    }

    /**
     * The result may be null. The free count is cached in MMKVConstant before it is posted.
     */
    fun getFreeCount(): MutableLiveData<FreeCountData>? {
        return rxHttpRequestCallBack<FreeCountData> {
            requestCode = "api/user/getUserFreeCount"
            onRequest = {
                val data: FreeCountData = TranslateApi.getUserFreeCount().await()
                MMKVConstant.freeCount = data.freeCount
                iAwaitLiveData?.postValue(data)
            }
        }
    }

    fun getADView(): MutableLiveData<List<AdData>>? {
        return rxHttpRequestCallBack<List<AdData>> {
            requestCode = "api/ad/view"
            onRequest = {
                val result = TranslateApi.viewAds(mapOf("key" to "launch").toJsonStr()).await()
                iAwaitLiveData?.postValue(result)
            }
        }
    }

}
