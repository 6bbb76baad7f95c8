/*
 * startScroll posts a runnable that moves the horizontal scroll 4 px every 16 ms. The runnable
 * reposts itself until stopScroll clears the flag and removes it.
 */
package cn.solvevo.translate.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** One line of text that scrolls from right to left, over and over, while started. */
class ScrollTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    private var scrolling = false

    private val stepper = object : Runnable {
        override fun run() {
            if (!scrolling) return
            val textWidth = paint.measureText(text.toString()).toInt()
            // Past the text width the text has gone off the left, so scrolling restarts at -width,
            // just beyond the right edge.
            scrollTo(if (scrollX >= textWidth) -width else scrollX + 4, 0)
            postDelayed(this, 16)
        }
    }

    init {
        isSingleLine = true
        setHorizontallyScrolling(true)
    }

    fun setContent(content: String) {
        text = content
        scrollTo(0, 0)
    }

    fun startScroll() {
        if (scrolling) return
        scrolling = true
        post(stepper)
    }

    fun stopScroll() {
        scrolling = false
        removeCallbacks(stepper)
    }
}
