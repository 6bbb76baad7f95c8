/*
 * Backs a voice translation screen. It pages through the user's saved voice records for the chosen
 * language pair, deletes them, saves one as a collection entry, and uploads an audio file for
 * translation. List pages reach observers through audioListResult, while the one-off actions post
 * their string result to the request's iAwaitLiveData. Both language fields must be assigned
 * before any request runs, since each request reads their codes.
 */
package cn.solvevo.translate.ui.viewmodel

import app.net.TranslateApi
import cn.solvevo.translate.data.LanguageData
import cn.solvevo.translate.data.models.AudioListModel
import com.kunminx.architecture.domain.message.MutableResult
import com.daldero.library.net.entity.base.ApiEncryptPageResponse
import java.io.File
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.toJsonStr
import me.hgj.mvvmhelper.ext.rxHttpRequest
import me.hgj.mvvmhelper.ext.rxHttpRequestCallBack

class TranslateAudioViewModel : BaseViewModel() {
    /**
     * Each posted page has already had its encryptData reversed in place, so observers receive the
     * items in reverse order.
     */
    val audioListResult: MutableResult<ApiEncryptPageResponse<AudioListModel>> = MutableResult()

    lateinit var leftLanguageData: LanguageData
    lateinit var rightLanguageData: LanguageData

    var page = 1

    /**
     * Sent as its string form with every voice translation, so 1 goes out as "1".
     */
    var mode = 1

    var busy = false

    private fun loadUserVoiceList(page: Int) {
        rxHttpRequest {
            requestCode = "api/translate/getUserVoiceListByPage"
            onRequest = {
                val data = TranslateApi.getUserVoiceListByPage(
                    page, leftLanguageData.code, rightLanguageData.code
                ).await()
                data.encryptData.reverse()
                audioListResult.postValue(data)
            }
        }
    }

    /**
     * The request carries only the two language codes, so it targets the current language pair
     * rather than one record.
     */
    fun delUserVoice() = rxHttpRequestCallBack<String> {
        loadingType = 1
        onRequest = {
            val result = TranslateApi.deleteUserVoice(
                leftLanguageData.code, rightLanguageData.code
            ).await()
            iAwaitLiveData?.postValue(result)
        }
    }

    fun addUserCollect(
        source: String, target: String, content: String, transResult: String, userVoiceId: Int
    ) = rxHttpRequestCallBack<String> {
        loadingType = 1
        requestCode = "api/translate/addUserCollect"
        // The five values are sent as one JSON string whose keys match the parameter names.
        onRequest = {
            val result =
                TranslateApi.addUserCollect(
                    mapOf(
                        "source" to source,
                        "target" to target,
                        "content" to content,
                        "transResult" to transResult,
                        "userVoiceId" to userVoiceId
                    ).toJsonStr()
                ).await()
            iAwaitLiveData?.postValue(result)
        }
    }

    fun refresh() {
        // Resetting to 1 means a later loadNextPage asks for page 2.
        page = 1
        loadUserVoiceList(page)
    }

    fun loadNextPage() {
        // Pre-increment sends the new number, so a request made after page 1 asks for page 2.
        loadUserVoiceList(++page)
    }

    fun getVoiceTranslate(file: File, source: String, target: String) = rxHttpRequestCallBack<String> {
        requestCode = "api/translate/getVoiceTranslate"
        loadingType = 1
        loadingMessage = "正在翻译中..."
        onRequest = {
            val result = TranslateApi.getVoiceTranslate(
                file, source, target, mode.toString()
            ).await()
            iAwaitLiveData?.postValue(result)
        }
    }
}
