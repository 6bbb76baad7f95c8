// Stand-in for XPopup (not served): XPopup.Builder sets the popup options and builds confirm or custom popups.
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.XPopupCallback

class XPopup {
    class PopupInfo {
        var dismissOnBackPressed = true
        var dismissOnTouchOutside = true
        var isDestroyOnDismiss = false
        var callback: XPopupCallback? = null
    }

    class Builder(private val context: Context) {
        private val info = PopupInfo()

        fun dismissOnBackPressed(value: Boolean) = apply { info.dismissOnBackPressed = value }
        fun dismissOnTouchOutside(value: Boolean) = apply { info.dismissOnTouchOutside = value }
        fun isDestroyOnDismiss(value: Boolean) = apply { info.isDestroyOnDismiss = value }
        fun setPopupCallback(callback: XPopupCallback?) = apply { info.callback = callback }

        fun asCustom(popup: BasePopupView?): BasePopupView = popup!!.also { it.popupInfo = info }

        fun asConfirm(title: CharSequence?, content: CharSequence?, confirm: OnConfirmListener?) =
            asConfirm(title, content, null, null, confirm, null, false)

        fun asConfirm(
            title: CharSequence?, content: CharSequence?, confirm: OnConfirmListener?, cancel: OnCancelListener?
        ) = asConfirm(title, content, null, null, confirm, cancel, false)

        fun asConfirm(
            title: CharSequence?, content: CharSequence?, cancelText: CharSequence?, confirmText: CharSequence?,
            confirm: OnConfirmListener?, cancel: OnCancelListener?, isHideCancel: Boolean
        ): ConfirmPopupView = asCustom(
            ConfirmPopupView(context, title, content, cancelText, confirmText, confirm, cancel, isHideCancel)
        ) as ConfirmPopupView
    }
}
