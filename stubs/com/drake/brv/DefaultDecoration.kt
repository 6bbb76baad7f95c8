// Stand-in for BRV (not served): item spacing for linear and grid lists, optionally drawn in a colour.
package com.drake.brv

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.annotaion.DividerOrientation

class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    var orientation = DividerOrientation.HORIZONTAL
    var startVisible = false
    var endVisible = false
    var includeVisible = false
    private var size = 1
    private var marginStart = 0
    private var marginEnd = 0
    private val paint = Paint().apply { color = 0 }

    private fun px(value: Int, dp: Boolean) = if (dp) (value * context.resources.displayMetrics.density).toInt() else value

    fun setDivider(width: Int = 1, dp: Boolean = false) {
        size = px(width, dp)
    }

    fun setColor(color: Int) {
        paint.color = color
    }

    fun setMargin(start: Int = 0, end: Int = 0, dp: Boolean = false) {
        marginStart = px(start, dp)
        marginEnd = px(end, dp)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        val span = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val count = parent.adapter?.itemCount ?: 0
        val column = position % span
        val row = position / span
        val lastRow = (count - 1) / span
        if (orientation != DividerOrientation.VERTICAL) {
            outRect.top = if (row == 0 && startVisible) size else 0
            outRect.bottom = if (row < lastRow || endVisible) size else 0
        }
        if (orientation != DividerOrientation.HORIZONTAL) {
            if (includeVisible) {
                outRect.left = size - column * size / span
                outRect.right = (column + 1) * size / span
            } else {
                outRect.left = column * size / span
                outRect.right = size - (column + 1) * size / span
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Only the strips above and below each item are painted. Column gaps in VERTICAL and GRID
        // stay unpainted here, while BRV's DefaultDecoration draws vertical dividers as well.
        if (paint.color == 0 || orientation == DividerOrientation.VERTICAL) return
        val rect = Rect()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            getItemOffsets(rect, child, parent, state)
            val left = child.left + marginStart.toFloat()
            val right = child.right - marginEnd.toFloat()
            if (rect.bottom > 0) canvas.drawRect(left, child.bottom.toFloat(), right, (child.bottom + rect.bottom).toFloat(), paint)
            if (rect.top > 0) canvas.drawRect(left, (child.top - rect.top).toFloat(), right, child.top.toFloat(), paint)
        }
    }
}
