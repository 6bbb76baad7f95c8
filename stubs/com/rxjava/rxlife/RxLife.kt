// Stand-in for RxLife (not served): ends an Observable's subscription when its lifecycle owner is destroyed.
package com.rxjava.rxlife

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableConverter

object RxLife {
    /** Delivers on the main thread until [owner] is destroyed; nothing is delivered after that. */
    @JvmStatic
    fun <T : Any> toMain(owner: LifecycleOwner) = ObservableConverter<T, Observable<T>> {
        it.observeOn(AndroidSchedulers.mainThread()).takeUntil(destroyed(owner))
    }

    private fun destroyed(owner: LifecycleOwner) = Observable.create<Unit> { e ->
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return@create e.onNext(Unit)
        val observer = LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) e.onNext(Unit) }
        owner.lifecycle.addObserver(observer)
        e.setCancellable { owner.lifecycle.removeObserver(observer) }
    }.subscribeOn(AndroidSchedulers.mainThread()).unsubscribeOn(AndroidSchedulers.mainThread())
}
