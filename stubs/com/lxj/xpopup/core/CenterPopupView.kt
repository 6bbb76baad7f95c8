// Stand-in for XPopup (not served): popup centred over the activity, at most 80% of the screen wide by default.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity

open class CenterPopupView(context: Context) : BasePopupView(context, Gravity.CENTER) {
    override fun getMaxWidth(): Int = (resources.displayMetrics.widthPixels * 0.8f).toInt()
}
