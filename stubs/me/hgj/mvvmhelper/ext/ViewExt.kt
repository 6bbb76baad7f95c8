// Stand-in for MvvmHelper (not served): view visibility helpers and click listeners that drop repeated taps.
package me.hgj.mvvmhelper.ext

import android.os.SystemClock
import android.view.View
import java.util.WeakHashMap

private val lastClickTimes = WeakHashMap<View, Long>()

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visibleOrGone(flag: Boolean) {
    visibility = if (flag) View.VISIBLE else View.GONE
}

/** Runs [action] on a click unless this view was clicked less than [interval] ms before. */
fun View.clickNoRepeat(interval: Long = 500, action: (view: View) -> Unit) {
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        val last = lastClickTimes[it]
        if (last == null || now - last >= interval) {
            lastClickTimes[it] = now
            action(it)
        }
    }
}

/** One repeat-safe click handler for several views; [onClick] receives the clicked view. */
fun setOnclickNoRepeat(vararg views: View?, interval: Long = 500, onClick: (View) -> Unit) {
    views.forEach { it?.clickNoRepeat(interval, onClick) }
}
