/*
 * Downloads a file from a URL into device storage and shares local files through the system
 * chooser. downLoad picks the storage route by Android version and reports the final path or the
 * error through the caller's callbacks; errors on the Q-and-later route are logged first.
 * shareFile checks the file, obtains a shareable Uri and uses getMimeType to set the send intent's
 * type.
 */
package cn.solvevo.translate.ui.viewmodel

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.lifecycle.viewModelScope
import cn.solvevo.translate.app.utils.FileShareUtils
import cn.solvevo.translate.app.utils.UriPathResolver
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import download.DownloadUriFactory
import storage.FileOps
import kotlinx.coroutines.launch
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.base.appContext
import progress.DownloadProgress
import rxhttp.toDownload
import rxhttp.wrapper.param.RxHttp

class DownloadViewModel : BaseViewModel() {

    /**
     * Read on every use; true from API 29 up.
     */
    private val isAndroidQ: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q


    fun downLoad(
        fileUrl: String,
        saveName: String,
        downLoadData: (DownloadProgress) -> Unit = {},
        downLoadSuccess: (String) -> Unit,
        downLoadError: (Throwable) -> Unit = {}
    ) {
        viewModelScope.launch {
            if (isAndroidQ) {
                // On API 29 and up the download is written through DownloadUriFactory and yields a
                // Uri rather than a path.
                val factory = DownloadUriFactory(appContext, saveName)
                RxHttp.get(fileUrl)
                    .asDownload(factory)
                    .subscribe(
                        { uri -> deliverUriPath(downLoadSuccess, uri) },
                        { e -> deliverError(downLoadError, e) }
                    )
            } else {
                // Older versions save straight to the app's external cache folder, e.g. saveName
                // "a.pdf" gives <cache>/a.pdf, and the awaited result is that path.
                val path = appContext.externalCacheDir!!.absolutePath + "/" + saveName
                RxHttp.get(fileUrl)
                    .toDownload(path) {}
                    .runCatching { await() }
                    .onSuccess { downLoadSuccess(it) }
                    .onFailure { downLoadError(it) }
            }
        }
    }

    /**
     * A Uri that cannot be resolved to a path reaches the callback as an empty string.
     */
    private fun deliverUriPath(callback: (String) -> Unit, uri: Uri) =
        callback(UriPathResolver.getFilePath(appContext, uri) ?: "")

    private fun deliverError(callback: (Throwable) -> Unit, e: Throwable) {
        LogUtils.e(e)
        callback(e)
    }

    fun getMimeType(path: String): String {
        return when (path.split(".").last()) {
            "doc" -> "application/msword"
            "jpg" -> "image/jpeg"
            "png" -> "image/png"
            "jpeg" -> "image/jpeg"
            "pdf" -> "application/pdf"
            "xls" -> "application/vnd.ms-excel"
            "ppt" -> "application/vnd.ms-powerpoint"
            "xlsx" -> "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            "pptx" -> "application/vnd.openxmlformats-officedocument.presentationml.presentation"
            "docx" -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
            else -> "*/*"
        }
    }

    //调用外部程序进行分享
    fun shareFile(context: Context, fileStr: String) {
        LogUtils.a(fileStr)
        // A missing file only shows a short toast, and a null share Uri a long one; neither starts
        // an activity.
        if (!FileOps.isFileExists(fileStr)) {
            ToastUtils.showShort("分享的文件已删除")
            return
        }
        val uri: Uri? = FileShareUtils.getShareUri(context, fileStr)
        if (uri == null) {
            ToastUtils.showLong("分享文件失败")
            return
        }
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            .setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)//授予文件可读角色
            .setType(getMimeType(fileStr))
        context.startActivity(Intent.createChooser(shareIntent, "选择分享应用"))
    }
}
