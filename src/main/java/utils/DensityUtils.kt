/*
 * Pixels to dp by system density: 96 px at density 3 is 32 dp.
 */
package utils

import android.content.res.Resources

object DensityUtils {
    fun px2dp(px: Int): Float = px / Resources.getSystem().displayMetrics.density
}
