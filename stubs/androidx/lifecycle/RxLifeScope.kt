// Stand-in for RxLife-Coroutine (not served): a ViewModel scope that launches with an error callback.
package androidx.lifecycle

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RxLifeScope(private val scope: CoroutineScope) {
    fun launch(block: suspend CoroutineScope.() -> Unit, onError: ((Throwable) -> Unit)? = null): Job = scope.launch {
        try {
            block()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            onError?.invoke(e)
        }
    }
}

val ViewModel.rxLifeScope: RxLifeScope get() = RxLifeScope(viewModelScope)
