package appcontext

import android.content.Context
import com.blankj.utilcode.util.Utils

/** The application context, as the app's Application class hands it to Utils in onCreate. */
object AppContextHolder {
    /**
     * Reads Utils on every call, so nothing is held here and nothing stored here can go stale.
     */
    fun getContext(): Context = Utils.getApp()
}
