// Stand-in for XPopup (not served): confirm button callback.
package com.lxj.xpopup.interfaces

fun interface OnConfirmListener {
    fun onConfirm()
}
