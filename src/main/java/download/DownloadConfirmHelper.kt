package download

import android.app.AlertDialog
import com.qq.e.comm.compliance.DownloadConfirmListener

/** Asks the user before a GDT ad downloads an app. */
object DownloadConfirmHelper {
    /**
     * The download goes ahead only through confirm.run; cancel just dismisses the dialog.
     */
    @JvmField
    val DOWNLOAD_CONFIRM_LISTENER = DownloadConfirmListener { activity, appName, confirm ->
        AlertDialog.Builder(activity)
            .setMessage("是否下载「$appName」？")
            .setPositiveButton("确定") { _, _ -> confirm.run() }
            .setNegativeButton("取消", null)
            .show()
    }
}
