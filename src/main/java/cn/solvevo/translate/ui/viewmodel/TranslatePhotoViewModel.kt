/*
 * Sends a picture path with source and target language codes to TranslateApi and hands the
 * TranslateResultData to the returned request object's iAwaitLiveData.
 */
package cn.solvevo.translate.ui.viewmodel

import cn.solvevo.translate.data.TranslateResultData
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.rxHttpRequestCallBack
import app.net.TranslateApi

/**
 * 照片翻译
 */
class TranslatePhotoViewModel: BaseViewModel() {

    fun getPictureTranslate(path: String, source: String, target: String) =
        rxHttpRequestCallBack<TranslateResultData> {
            loadingType = 1
            // No state is kept here; only observers of the returned object receive the result.
            onRequest = {
                val data = TranslateApi.getPictureTranslate(path, source, target).await()
                this@rxHttpRequestCallBack.iAwaitLiveData?.postValue(data)
            }
        }
}
