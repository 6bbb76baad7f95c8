// Stand-in for XPopup (not served): cancel button callback.
package com.lxj.xpopup.interfaces

fun interface OnCancelListener {
    fun onCancel()
}
