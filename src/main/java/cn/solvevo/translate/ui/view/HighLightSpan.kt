/*
 * Colours text like ForegroundColorSpan and also sets a fixed typeface and letter spacing on the
 * paint each time the span draws.
 */
package cn.solvevo.translate.ui.view

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ForegroundColorSpan

class HighLightSpan(private val typeface: Typeface, private val letterSpacing: Float, color: Int) :
    ForegroundColorSpan(color) {
    override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint)
        textPaint.typeface = typeface
        textPaint.letterSpacing = letterSpacing
    }
}
