/*
 * Loads the first page of the user's history through TranslateApi, swaps in two bilingual hint
 * entries when that page is empty, and posts the list to historyLiveData; it also reads a language
 * entry from MMKVConstant.languageType.
 */
package cn.solvevo.translate.ui.viewmodel

import cn.solvevo.translate.app.core.constant.MMKVConstant
import cn.solvevo.translate.data.LanguageData
import cn.solvevo.translate.data.models.TranslateTextModel
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.toJsonStr
import me.hgj.mvvmhelper.ext.rxHttpRequest
import app.net.TranslateApi

class FragmentMainModel: BaseViewModel() {
    val historyLiveData = UnPeekLiveData.Builder<List<TranslateTextModel>>().create()
    fun getLastUserHistoryList() {
        rxHttpRequest {
            loadingType = 0
            // Only page 1 is requested, so observers receive just the most recent entries.
            onRequest = {
                var list = TranslateApi.getUserHistoryList(mapOf("page" to 1,"type" to 1).toJsonStr()).await()
                // No history yet: show usage hints instead
                if(list.isEmpty()){
                    // Apart from the Chinese and English text, the hint entries use -1 and empty
                    // strings.
                    list = mutableListOf(TranslateTextModel(
                        "点击“拍照翻译”，轻松翻译图片",
                        "", -1, -1, "", "",
                        "Click on Photo Translation to easily translate images",
                        -1, -1, null
                    ), TranslateTextModel(
                        "点击“语音翻译”，快速翻译对话",
                        "", -1, -1, "", "",
                        "Click Voice Translate to translate the conversation",
                        -1, -1, null
                    ))
                }
                historyLiveData.postValue(list)
            }
        }
    }
    /**
     * The !! throws if languageType has not been set yet, and id must be a valid index into text.
     */
    fun getLanguageData(id:Int):LanguageData{
        return MMKVConstant.languageType!!.text[id]
    }
}
