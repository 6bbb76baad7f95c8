/*
 * Pages through translation history from TranslateApi and sends collect, remove and clear
 * requests. The mutable page and type fields are read when each history request is built, so
 * callers set them before calling refreshHistory or loadNextPage. Each fetched page is posted to
 * pageResult; photo history items get their JSON result parsed first. The other actions return
 * LiveData that receives the server's string reply.
 */
package cn.solvevo.translate.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import app.net.TranslateApi
import cn.solvevo.translate.data.TranslatePhotoData
import cn.solvevo.translate.data.models.TranslateTextModel
import com.kunminx.architecture.domain.message.MutableResult
import com.daldero.library.net.entity.base.ApiEncryptPageResponse
import json.JsonUtil
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.toJsonStr
import me.hgj.mvvmhelper.ext.rxHttpRequest
import me.hgj.mvvmhelper.ext.rxHttpRequestCallBack

class TranslateHistoryViewModel : BaseViewModel() {

    //历史记录分页结果
    var pageResult: MutableResult<ApiEncryptPageResponse<TranslateTextModel>> = MutableResult()
    /**
     * Starts at 1; loadNextPage increments before fetching, so its first call requests page 2.
     */
    var page = 1 //页码
    /**
     * Only the value 2 triggers photo parsing in getUserHistoryList; any other value posts items
     * unchanged.
     */
    var type = 1 //历史类型 2 图片

    /**
     * 拉取历史数据
     */
    private fun getUserHistoryList() {
        // Sends page and type as one JSON body and posts the awaited page, so observers always get
        // the whole page object.
        rxHttpRequest {
            onRequest = {
                val historyPage = TranslateApi.getUserHistoryPage(
                    mapOf("page" to page, "type" to type).toJsonStr()
                ).await()
                // 图片历史需要把结果解析为图片数据
                if (type == 2) {
                    // Runs before postValue, so observers see photoData already filled for every
                    // item.
                    historyPage.encryptData.forEach {
                        it.photoData =
                            JsonUtil.fromJson(it.transResult, TranslatePhotoData::class.java)
                    }
                }
                pageResult.postValue(historyPage)
            }
        }
    }

    fun addUserCollect(
        source: String, target: String, content: String,
        transResult: String, userHistoryId: Int
    ): MutableLiveData<String>? = rxHttpRequestCallBack<String> {
        loadingType = 1
        requestCode = "api/translate/addUserCollect"
        onRequest = {
            val addUserCollect = TranslateApi.addUserCollect(
                mapOf(
                    "source" to source, "target" to target,
                    "content" to content, "transResult" to transResult,
                    "userHistoryId" to userHistoryId
                ).toJsonStr()
            ).await()
            iAwaitLiveData?.postValue(addUserCollect)
        }
    }

    fun clearUserHistory(): MutableLiveData<String>? = rxHttpRequestCallBack<String> {
        loadingType = 1
        onRequest = {
            val clearUserHistory = TranslateApi.clearUserHistory(
                emptyMap<String, Any>().toJsonStr()
            ).await()
            iAwaitLiveData?.postValue(clearUserHistory)
        }
    }

    fun refreshHistory() {
        // Resetting here lets a later loadNextPage carry on from page 2.
        page = 1 //页码
        getUserHistoryList()
    }

    fun loadNextPage() {
        page++ //页码
        getUserHistoryList()
    }

    /**
     * Sends a fixed type of 2, independent of the type field.
     */
    fun removeUserCollect(contentId: Int): MutableLiveData<String>? = rxHttpRequestCallBack<String> {
        loadingType = 1
        onRequest = {
            val removeUserCollect = TranslateApi.removeUserCollect(
                mapOf(
                    "contentId" to contentId,
                    "type" to 2
                ).toJsonStr()
            ).await()
            iAwaitLiveData?.postValue(removeUserCollect)
        }
    }

}
