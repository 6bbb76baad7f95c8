package appcontext

import android.content.Context

/** The application context, set by the app's Application class in onCreate. */
object AppContextHolder {
    private lateinit var context: Context

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun getContext(): Context = context
}
