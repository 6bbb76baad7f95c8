// Stand-in for XPopup (not served): popup anchored to the bottom of the activity.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity

open class BottomPopupView(context: Context) : BasePopupView(context, Gravity.BOTTOM)
