/*
 * Fetches the first page of the user's photo-translation history (type 2) from TranslateApi,
 * parses each record's transResult JSON into TranslatePhotoData, and publishes the list through
 * the shared historyResult field. Clearing that history works differently: clearUserHistory
 * returns its request object and posts the server's message to that object's iAwaitLiveData, so
 * the caller must observe the returned value.
 */
package cn.solvevo.translate.ui.viewmodel

import cn.solvevo.translate.data.TranslatePhotoData
import cn.solvevo.translate.data.models.TranslateTextModel
import com.kunminx.architecture.domain.message.MutableResult
import com.blankj.utilcode.util.GsonUtils
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.toJsonStr
import me.hgj.mvvmhelper.ext.rxHttpRequest
import me.hgj.mvvmhelper.ext.rxHttpRequestCallBack
import app.net.TranslateApi

/**
 * 照片翻译历史记录页面
 */
class TranslatePhotoHistoryViewModel: BaseViewModel(){

    // 接口数据
    var historyResult: MutableResult<List<TranslateTextModel>> = MutableResult()

    //获取用户图片翻译记录
    fun getUserHistoryList (){
        // Page is fixed at 1, so this method never loads records beyond the first page.
        rxHttpRequest {
            loadingType = 1
            onRequest = {
                val historyList = TranslateApi.getUserHistoryList(
                    mapOf("page" to 1, "type" to 2).toJsonStr()
                ).await()
                // 把翻译结果的 JSON 解析成图片翻译数据
                historyList.forEach {
                    // Parsing runs before postValue, so the posted list already carries photoData
                    // on each record.
                    it.photoData = GsonUtils.fromJson(it.transResult, TranslatePhotoData::class.java)
                }
                historyResult.postValue(historyList)
            }
        }
    }

    //清空用户翻译历史记录
    fun clearUserHistory () =
        rxHttpRequestCallBack<String> {
            loadingType = 1
            // The message goes to this call's iAwaitLiveData, not to a ViewModel field, and the ?.
            // skips posting when that LiveData is null.
            onRequest = {
                // Type 2 clears only the photo history.
                val msg = TranslateApi.clearUserHistory(mapOf("type" to 2).toJsonStr()).await()
                this@rxHttpRequestCallBack.iAwaitLiveData?.postValue(msg)
            }
        }
}
