package base

import android.app.Application
import com.blankj.utilcode.util.Utils

/** The running Application, as the app's Application class hands it to Utils first thing in onCreate. */
object AppHolder {
    /**
     * A getter, so each read asks Utils again and nothing is stored here.
     */
    val application: Application get() = Utils.getApp()
}
