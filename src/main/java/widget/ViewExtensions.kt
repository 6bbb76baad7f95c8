/*
 * Wraps block in a new DebouncedClickListener, replacing any click listener set before.
 */
package widget

import android.view.View

/**
 * 防抖处理
 */
fun View.setDebouncedClickListener(
    delayMillis: Long = 500L,
    block: (View) -> Unit
) {
    setOnClickListener(DebouncedClickListener(delayMillis, block))
}
