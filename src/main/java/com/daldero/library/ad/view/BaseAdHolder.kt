/*
 * Registers each holder as an observer of the hosting activity's lifecycle as soon as it is built,
 * so subclasses receive ON_CREATE, ON_RESUME and ON_DESTROY through the empty overridable hooks;
 * an activity that is not a LifecycleOwner gets no callbacks at all.
 */
package com.daldero.library.ad.view

import android.app.Activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

open class BaseAdHolder(val context: Activity) : LifecycleObserver {

    init {
        (context as? LifecycleOwner)?.lifecycle?.addObserver(this)
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    open fun onCreateX(owner: LifecycleOwner) {
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    open fun onDestroyX(owner: LifecycleOwner) {

    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    open fun onResumeX(owner: LifecycleOwner) {

    }
}
