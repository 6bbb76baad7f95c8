// Stand-in for AutoSize (not served): scales a Resources' density so the screen spans a given design size in dp.
package me.jessyan.autosize

import android.content.res.Resources

object AutoSizeCompat {
    fun autoConvertDensity(resources: Resources, sizeInDp: Float, isBaseOnWidth: Boolean) {
        val system = Resources.getSystem().displayMetrics
        val metrics = resources.displayMetrics
        val screenPx = if (isBaseOnWidth) metrics.widthPixels else metrics.heightPixels
        if (screenPx <= 0 || sizeInDp <= 0f) return
        val density = screenPx / sizeInDp
        metrics.density = density
        metrics.scaledDensity = density * (system.scaledDensity / system.density)
        metrics.densityDpi = (density * 160).toInt()
    }
}
