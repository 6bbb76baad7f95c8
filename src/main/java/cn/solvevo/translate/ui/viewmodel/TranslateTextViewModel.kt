/*
 * Sends translation, history-list and history-clear requests to the backend through TranslateApi,
 * and hands each result back as LiveData. Each method builds a JSON body from a map and passes a
 * block to rxHttpRequestCallBack. Inside the block's onRequest, it awaits the API call and posts
 * the response into iAwaitLiveData. The method returns that LiveData for the caller to observe.
 */
package cn.solvevo.translate.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import app.net.TranslateApi
import cn.solvevo.translate.data.TranslateResultData
import cn.solvevo.translate.data.models.TranslateTextModel
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.rxHttpRequestCallBack
import me.hgj.mvvmhelper.ext.toJsonStr

class TranslateTextViewModel : BaseViewModel() {

    /**
     * The three arguments go unchanged into the source, target and content fields of a single JSON
     * body.
     */
    fun getGeneralTranslate(source:String,target:String,content:String): MutableLiveData<TranslateResultData>? {
        return rxHttpRequestCallBack<TranslateResultData> {
            loadingType = 1
            loadingMessage = "正在翻译中..."
            onRequest = {
                // postValue is used because the awaited response may arrive off the main thread;
                // if iAwaitLiveData is null, the result is dropped.
                iAwaitLiveData?.postValue(
                    TranslateApi.getGeneralTranslate(
                            mapOf(
                                "source" to source,
                                "target" to target,
                                "content" to content
                            ).toJsonStr()
                    ).await()
                )
            }
        }
    }

    /**
     * The page and type are fixed at 1 and 1, so only the first page is requested; callers cannot
     * ask for later pages.
     */
    fun getUserHistoryList(): MutableLiveData<List<TranslateTextModel>>? {
        return rxHttpRequestCallBack<List<TranslateTextModel>> {
            loadingType = 0
            onRequest = {
                iAwaitLiveData?.postValue(
                    TranslateApi.getUserHistoryList(
                            mapOf(
                                "page" to 1,
                                "type" to 1
                            ).toJsonStr()
                    ).await()
                )
            }
        }
    }

    /**
     * The caller gets the server's String response through the returned LiveData, not a success
     * flag.
     */
    fun clearUserHistory(): MutableLiveData<String>? {
        return rxHttpRequestCallBack<String> {
            loadingType = 1
            onRequest = {
                // Type 1 clears only the text history.
                iAwaitLiveData?.postValue(
                    TranslateApi.clearUserHistory(
                        mapOf("type" to 1).toJsonStr()
                    ).await()
                )
            }
        }
    }

}
