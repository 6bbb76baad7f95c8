// Stand-in for TitleBar (not served): a bar with a back button, a centred title and a right button; XML reads android:title and android:textColor.
package com.hjq.bar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat

class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    val leftView = TextView(context)
    val titleView = TextView(context)
    val rightView = TextView(context)
    private var listener: OnTitleBarListener? = null

    init {
        val dp = resources.displayMetrics.density
        minimumHeight = (48 * dp).toInt()
        val pad = (15 * dp).toInt()
        titleView.apply {
            textSize = 17f
            setTextColor(Color.BLACK)
            gravity = Gravity.CENTER
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            setOnClickListener { listener?.onTitleClick(this@TitleBar) }
        }
        leftView.apply {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(pad, 0, pad, 0)
            setCompoundDrawablesWithIntrinsicBounds(BackArrow((20 * dp).toInt()), null, null, null)
            setOnClickListener { listener?.onLeftClick(this@TitleBar) }
        }
        rightView.apply {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(pad, 0, pad, 0)
            setOnClickListener { listener?.onRightClick(this@TitleBar) }
        }
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        addView(leftView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START))
        addView(rightView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END))
        // Sorted attribute ids: textColor (0x01010098) before title (0x010101e1).
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textColor, android.R.attr.title))
        // Only android:textColor and android:title are read from XML. TitleBar's own attributes
        // for left and right titles, icons and colours are not read by this stub.
        a.getColorStateList(0)?.let { titleView.setTextColor(it) }
        titleView.text = a.getText(1)
        a.recycle()
    }

    fun setTitle(title: CharSequence?) = apply { titleView.text = title }

    fun setTitleColor(color: Int) = apply { titleView.setTextColor(color) }

    fun setLeftIcon(id: Int) = apply { leftView.setCompoundDrawablesWithIntrinsicBounds(icon(id), null, null, null) }

    fun setRightIcon(id: Int) = apply { rightView.setCompoundDrawablesWithIntrinsicBounds(null, null, icon(id), null) }

    fun setOnTitleBarListener(listener: OnTitleBarListener?) = apply { this.listener = listener }

    private fun icon(id: Int) = if (id == 0) null else ContextCompat.getDrawable(context, id)

    private class BackArrow(private val size: Int) : Drawable() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = size / 10f
            strokeCap = Paint.Cap.ROUND
            color = Color.BLACK
        }

        override fun draw(canvas: Canvas) {
            val w = bounds.width().toFloat()
            val h = bounds.height().toFloat()
            canvas.drawPath(Path().apply {
                moveTo(bounds.left + w * 0.65f, bounds.top + h * 0.15f)
                lineTo(bounds.left + w * 0.3f, bounds.top + h * 0.5f)
                lineTo(bounds.left + w * 0.65f, bounds.top + h * 0.85f)
            }, paint)
        }

        override fun getIntrinsicWidth() = size
        override fun getIntrinsicHeight() = size
        override fun setAlpha(alpha: Int) { paint.alpha = alpha }
        override fun setColorFilter(colorFilter: ColorFilter?) { paint.colorFilter = colorFilter }
        @Deprecated("Deprecated in Java")
        override fun getOpacity() = PixelFormat.TRANSLUCENT
    }
}
