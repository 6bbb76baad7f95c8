// Stand-in for BackgroundLibrary (not served): builds a rounded GradientDrawable with fill and stroke.
package com.noober.background.drawable

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

class DrawableCreator {
    class Builder {
        private var radius = 0f
        private var solidColor: Int? = null
        private var strokeColor = 0
        private var strokeWidth = 0f

        fun setCornersRadius(radius: Float) = apply { this.radius = radius }
        fun setSolidColor(color: Int) = apply { solidColor = color }
        fun setStrokeColor(color: Int) = apply { strokeColor = color }
        fun setStrokeWidth(width: Float) = apply { strokeWidth = width }

        fun build(): Drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = radius
            solidColor?.let { setColor(it) }
            if (strokeWidth > 0) setStroke(strokeWidth.toInt().coerceAtLeast(1), strokeColor)
        }
    }
}
