package download

import android.app.AlertDialog
import com.qq.e.comm.compliance.DownloadConfirmListener

/** Asks the user before a GDT ad downloads an app. */
object DownloadConfirmHelper {
    @JvmField
    val DOWNLOAD_CONFIRM_LISTENER = DownloadConfirmListener { activity, appName, confirm ->
        AlertDialog.Builder(activity)
            .setMessage("Download $appName?")
            .setPositiveButton(android.R.string.ok) { _, _ -> confirm.run() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
