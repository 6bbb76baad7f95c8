/*
 * Loads the user's collected items one page at a time and deletes single items over the network.
 * refresh and loadNextPage only set the shared pageNum and then call getUserCollectList, which
 * requests that page and posts the whole response to pageResult. delIdCollect runs separately and
 * hands the deletion result to the LiveData it returns.
 */
package cn.solvevo.translate.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.solvevo.translate.data.models.CollectModel
import com.kunminx.architecture.domain.message.MutableResult
import com.daldero.library.net.entity.base.ApiEncryptPageResponse
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.rxHttpRequest
import me.hgj.mvvmhelper.ext.rxHttpRequestCallBack
import app.net.TranslateApi

class CollectListViewModel : BaseViewModel() {
    var pageResult = MutableResult<ApiEncryptPageResponse<CollectModel>>()

    var pageNum: Int = 1

    private fun getUserCollectList() {
        rxHttpRequest {
            onRequest = {
                // A failed next page is asked for again on the next load-more.
                val response = runCatching { TranslateApi.getUserCollectList(pageNum).await() }.onFailure { if (pageNum > 1) pageNum-- }.getOrThrow()
                pageResult.postValue(response)
            }
        }
    }

    fun delIdCollect(userCollectId: Int): MutableLiveData<String>? = rxHttpRequestCallBack {
        loadingType = 1
        onRequest = {
            val result = TranslateApi.deleteUserCollect(userCollectId).await()
            iAwaitLiveData?.postValue(result)
        }
    }

    // 刷新
    fun refresh() {
        pageNum = 1
        getUserCollectList()
    }

    // 加载下页
    fun loadNextPage() {
        // Incremented before the request so getUserCollectList fetches the new page, e.g. page 2
        // after page 1.
        pageNum++
        getUserCollectList()
    }

}
