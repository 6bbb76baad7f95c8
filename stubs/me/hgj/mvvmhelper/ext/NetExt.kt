// Stand-in for MvvmHelper (not served): request DSL that runs a suspend block in the view model's scope and reports failures.
package me.hgj.mvvmhelper.ext

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.hgj.mvvmhelper.base.BaseViewModel
import request.LoadStatus
import rxhttp.wrapper.exception.ParseException

/** loadingType value that shows a loading dialog with loadingMessage while the request runs. */
private const val LOADING_DIALOG = 1

/** errorCode given to failures that carry no server error code (no connection, unreadable reply, ...). */
private const val NETWORK_ERROR_CODE = "-1"

open class HttpRequestDsl {
    var onRequest: suspend CoroutineScope.() -> Unit = {}
    var loadingType = 0
    var loadingMessage = "请求网络中..."
    var requestCode = ""
}

class HttpRequestCallBackDsl<T> : HttpRequestDsl() {
    var iAwaitLiveData: MutableLiveData<T>? = null
}

fun BaseViewModel.rxHttpRequest(block: HttpRequestDsl.() -> Unit) {
    launchRequest(HttpRequestDsl().apply(block))
}

/** Runs the request; onRequest posts its result to iAwaitLiveData, which is returned. */
fun <T> BaseViewModel.rxHttpRequestCallBack(block: HttpRequestCallBackDsl<T>.() -> Unit): MutableLiveData<T>? {
    val dsl = HttpRequestCallBackDsl<T>().apply { iAwaitLiveData = MutableLiveData() }.apply(block)
    launchRequest(dsl)
    return dsl.iAwaitLiveData
}

private fun BaseViewModel.launchRequest(dsl: HttpRequestDsl) {
    viewModelScope.launch {
        val showDialog = dsl.loadingType == LOADING_DIALOG
        if (showDialog) loadingChange.value = dsl.loadingMessage
        try {
            dsl.onRequest(this)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Log.w("rxHttpRequest", "${dsl.requestCode} failed", e)
            errorChange.value = if (e is ParseException) {
                LoadStatus(dsl.requestCode, e.errorCode, e.message ?: "")
            } else {
                LoadStatus(dsl.requestCode, NETWORK_ERROR_CODE, "网络连接异常，请稍后重试")
            }
        } finally {
            if (showDialog) loadingChange.value = null
        }
    }
}
