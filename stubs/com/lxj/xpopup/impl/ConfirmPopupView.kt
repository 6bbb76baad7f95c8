// Stand-in for XPopup (not served): title, content and cancel/confirm buttons, built in code.
package com.lxj.xpopup.impl

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener

class ConfirmPopupView(
    context: Context,
    private val title: CharSequence?,
    private val content: CharSequence?,
    private val cancelText: CharSequence?,
    private val confirmText: CharSequence?,
    private val confirm: OnConfirmListener?,
    private val cancel: OnCancelListener?,
    private val isHideCancel: Boolean
) : CenterPopupView(context) {

    override fun createImplView(): View {
        val dp = resources.displayMetrics.density
        fun text(s: CharSequence?, size: Float, color: Int) = TextView(context).apply {
            text = s
            textSize = size
            setTextColor(color)
            val p = (14 * dp).toInt()
            setPadding(p, p, p, p)
            visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        val buttons = LinearLayout(context).apply { gravity = Gravity.END }
        buttons.addView(text(cancelText ?: "取消", 15f, Color.GRAY).apply {
            if (isHideCancel) visibility = View.GONE
            setOnClickListener { cancel?.onCancel(); dismiss() }
        })
        buttons.addView(text(confirmText ?: "确定", 15f, 0xFF4E59FE.toInt()).apply {
            // Confirm always dismisses here. The real popup dismisses after onConfirm only while
            // popupInfo.autoDismiss is on (its default), an option this stub does not have.
            setOnClickListener { confirm?.onConfirm(); dismiss() }
        })
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            background = GradientDrawable().apply { setColor(Color.WHITE); cornerRadius = 10 * dp }
            addView(text(title, 17f, Color.BLACK).apply { gravity = Gravity.CENTER })
            addView(text(content, 15f, Color.DKGRAY))
            addView(buttons)
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }
    }
}
