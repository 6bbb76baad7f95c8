// Stand-in for XPopup (not served): popup life-cycle callbacks, and SimpleCallback with empty bodies.
package com.lxj.xpopup.interfaces

import com.lxj.xpopup.core.BasePopupView

interface XPopupCallback {
    fun onShow(popupView: BasePopupView?) {}
    fun onDismiss(popupView: BasePopupView?) {}
}

open class SimpleCallback : XPopupCallback
