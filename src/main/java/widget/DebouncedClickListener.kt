/*
 * Forwards a click only when more than delayMillis has passed since the last forwarded one.
 */
package widget

import android.view.View

/**
 * 防抖点击监听器
 */
class DebouncedClickListener(
    private val delayMillis: Long = 500L,
    private var block: (View) -> Unit
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // With 500 ms, clicks at T, T+300 and T+600 run, skip and run, because the gap is measured
        // from the last forwarded click.
        if (currentTime - lastClickTime > delayMillis) {
            lastClickTime = currentTime
            block(v)
        }
    }
}
