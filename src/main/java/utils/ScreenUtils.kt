/*
 * Screen size in pixels from the system display metrics, not the app's own resources.
 */
package utils

import android.content.res.Resources

object ScreenUtils {
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels
}
