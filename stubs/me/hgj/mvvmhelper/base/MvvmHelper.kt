// Stand-in for MvvmHelper (not served): the library's start-up call and the application context it keeps.
package me.hgj.mvvmhelper.base

import android.app.Application

lateinit var appContext: Application

object MvvmHelper {
    fun init(application: Application, @Suppress("UNUSED_PARAMETER") debug: Boolean = false) {
        appContext = application
    }
}
