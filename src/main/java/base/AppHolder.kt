package base

import android.app.Application

/** The running Application; the app's Application class sets it first thing in onCreate. */
object AppHolder {
    lateinit var application: Application
}
