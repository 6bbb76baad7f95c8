/*
 * Backs the translation result screen: it keeps a Boolean toggle as a MutableResult, sends add and
 * remove collect requests as JSON maps, posts each reply to iAwaitLiveData, and maps a language
 * code to its name from the list in MMKVConstant.
 */
package cn.solvevo.translate.ui.viewmodel

import app.net.TranslateApi
import cn.solvevo.translate.app.core.constant.MMKVConstant
import com.kunminx.architecture.domain.message.MutableResult
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.toJsonStr
import me.hgj.mvvmhelper.ext.rxHttpRequestCallBack

class TranslateTextResultViewModel : BaseViewModel() {

    // 页面详情的收藏状态
    var expandState = MutableResult(false)

    // 切换收藏状态
    fun toggleExpandState(){
        // Inverts the stored flag, so the first call after the initial false yields true.
        expandState.value = !expandState.value!!
    }

    // 添加文本收藏
    fun addUserCollect(source: String, target: String, content: String, transResult: String, userHistoryId: Int) =
        rxHttpRequestCallBack<String> {
            loadingType = 1
            // The map is serialized with toJsonStr, and the awaited reply is posted only when
            // iAwaitLiveData is non-null.
            onRequest = {
                val result = TranslateApi.addUserCollect(mapOf(
                    "source" to source,
                    "target" to target,
                    "content" to content,
                    "transResult" to transResult,
                    "userHistoryId" to userHistoryId,
                ).toJsonStr()).await()
                iAwaitLiveData?.postValue(result)
            }
        }

    // 删除文本收藏
    fun removeUserCollect(contentId: Int) = rxHttpRequestCallBack<String> {
        loadingType = 1
        // Only contentId identifies the entry here; type is always sent as 2.
        onRequest = {
            val result = TranslateApi.removeUserCollect(
                mapOf(
                    "contentId" to contentId,
                    "type" to 2,
                ).toJsonStr()
            ).await()
            iAwaitLiveData?.postValue(result)
        }
    }

    // 根据语种code取语言
    fun getLanguageName(code: String): String {
        // Returns the name of the first entry whose code matches. If languageType or its text
        // list is null, the loop is skipped.
        MMKVConstant.languageType?.text?.forEach {
            // Matching is exact and case-sensitive.
            if (it.code.equals(code)) {
                return it.name
            }
        }
        // An unknown code gives an empty string, not null.
        return ""
    }

}
