package popup

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

object PopupHelper {
    /** Shows a custom popup; callback hears its show and dismiss. */
    fun showPopup(popup: BasePopupView, dismissOnTouchOutside: Boolean = true, callback: SimpleCallback? = null) {
        // dismissOnTouchOutside defaults to true; pass false for popups that must be answered.
        val builder = XPopup.Builder(popup.context).dismissOnTouchOutside(dismissOnTouchOutside)
        if (callback != null) builder.setPopupCallback(callback)
        builder.asCustom(popup).show()
    }
}
