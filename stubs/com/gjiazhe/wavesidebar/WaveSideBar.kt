// Stand-in for WaveSideBar (not served): a vertical letter index drawn on a Canvas; touching a letter reports it.
package com.gjiazhe.wavesidebar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class WaveSideBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    fun interface OnSelectIndexItemListener {
        fun onSelectIndexItem(index: String)
    }

    private var items: Array<out String> = emptyArray()
    private var listener: OnSelectIndexItemListener? = null
    private var selected = -1
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 11 * resources.displayMetrics.scaledDensity
        color = Color.GRAY
    }

    fun setIndexItems(vararg items: String) {
        this.items = items
        requestLayout()
        invalidate()
    }

    fun setOnSelectIndexItemListener(listener: OnSelectIndexItemListener?) {
        this.listener = listener
    }

    private fun itemHeight() = if (items.isEmpty()) 0f else height.toFloat() / items.size

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = ((items.maxOfOrNull { paint.measureText(it) } ?: 0f) + 12 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), getDefaultSize(suggestedMinimumHeight, heightMeasureSpec))
    }

    /**
     * Letters are drawn in a straight column with only a colour change for the selected one.
     * WaveSideBar instead bulges the letters near the finger outward in a wave.
     */
    override fun onDraw(canvas: Canvas) {
        val h = itemHeight()
        items.forEachIndexed { i, text ->
            paint.color = if (i == selected) Color.BLACK else Color.GRAY
            canvas.drawText(text, width / 2f, h * i + (h - paint.ascent() - paint.descent()) / 2, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (items.isEmpty()) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val i = (event.y / itemHeight()).toInt().coerceIn(0, items.size - 1)
                if (i != selected) {
                    selected = i
                    listener?.onSelectIndexItem(items[i])
                    invalidate()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                selected = -1
                invalidate()
            }
        }
        return true
    }
}
