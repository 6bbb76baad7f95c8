package cn.solvevo.translate.ui.viewmodel

import app.net.TranslateApi
import cn.solvevo.translate.app.core.constant.MMKVConstant
import com.kunminx.architecture.domain.message.MutableResult
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.q
import me.hgj.mvvmhelper.ext.rxHttpRequestCallBack

class TranslateTextResultViewModel : BaseViewModel() {

    // 页面详情的收藏状态
    var collectState = MutableResult(false)

    // 切换收藏状态
    fun toggleCollectState(){
        // The !! assumes the value was never set to null; it starts as false, so the first toggle
        // yields true.
        collectState.value = !collectState.value!!
    }

    // 添加文本收藏
    fun addUserCollect(source: String, target: String, content: String, transResult: String, userHistoryId: Int) =
        rxHttpRequestCallBack<String> {
            m(1)
            o {
                val result = TranslateApi.addUserCollect(q(mapOf(
                    "source" to source,
                    "target" to target,
                    "content" to content,
                    "transResult" to transResult,
                    "userHistoryId" to userHistoryId,
                ))).c()
                a()?.postValue(result)
            }
        }

    // 删除文本收藏
    fun removeUserCollect(contentId: Int) = rxHttpRequestCallBack<String> {
        m(1)
        o {
            // The type value 2 is sent with every removal made here.
            val result = TranslateApi.removeUserCollect(
                q(mapOf(
                    "contentId" to contentId,
                    "type" to 2,
                ))
            ).c()
            a()?.postValue(result)
        }
    }

    // 根据语种code取语言
    fun getLanguageName(code: String): String {
        // Returns the name of the first entry whose code matches. If languageType2 or its text
        // list is null, the loop is skipped.
        MMKVConstant.languageType2?.text?.forEach {
            if (it.code.equals(code)) {
                return it.name
            }
        }
        // An empty string means no language matched the code, or no language list is stored.
        return ""
    }

}
