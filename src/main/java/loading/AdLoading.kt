package loading

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar

/** The indicator shown while a full-screen ad loads; AdCallbacks dismisses it when the ad shows or fails. */
class AdLoading private constructor() {
    private var dialog: Dialog? = null

    fun show(activity: Activity) {
        // Any earlier dialog is dismissed first, so at most one indicator is up at a time.
        dismiss()
        dialog = Dialog(activity).apply {
            setContentView(ProgressBar(activity))
            show()
        }
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    companion object {
        val instance by lazy { AdLoading() }
    }
}
