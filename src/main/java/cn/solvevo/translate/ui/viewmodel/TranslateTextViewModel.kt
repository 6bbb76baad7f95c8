package cn.solvevo.translate.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import app.net.TranslateApi
import cn.solvevo.translate.data.TranslateResultData
import cn.solvevo.translate.data.models.TranslateTextModel
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.rxHttpRequestCallBack
import me.hgj.mvvmhelper.ext.q

class TranslateTextViewModel : BaseViewModel() {

    /**
     * The returned LiveData is the one the request block posts the translation result to.
     */
    fun getGeneralTranslate(source:String,target:String,content:String): MutableLiveData<TranslateResultData>? {
        return rxHttpRequestCallBack<TranslateResultData>(this) {
            m(1)
            l("正在翻译中...")
            o {
                // postValue is used because the awaited response may arrive off the main thread;
                // if a() is null, the result is dropped.
                a()?.postValue(
                    TranslateApi.getGeneralTranslate(
                        q(
                            mapOf(
                                "source" to source,
                                "target" to target,
                                "content" to content
                            )
                        )
                    ).await()
                )
            }
        }
    }

    fun getUserHistoryList(): MutableLiveData<List<TranslateTextModel>>? {
        return rxHttpRequestCallBack<List<TranslateTextModel>>(this) {
            m(0)
            o {
                // Always asks for page 1 with type 1, so only the first page of history is loaded.
                a()?.postValue(
                    TranslateApi.getUserHistoryList(
                        q(
                            mapOf(
                                "page" to 1,
                                "type" to 1
                            )
                        )
                    ).await()
                )
            }
        }
    }

    fun clearUserHistory(): MutableLiveData<String>? {
        return rxHttpRequestCallBack<String>(this) {
            m(1)
            o {
                // The request body is built from an empty list, so nothing selects which entries
                // are cleared.
                a()?.postValue(
                    TranslateApi.clearUserHistory(
                        q(
                           arrayListOf()
                        )
                    ).await()
                )
            }
        }
    }

}
