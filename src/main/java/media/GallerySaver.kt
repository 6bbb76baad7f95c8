package media

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import java.io.File

/**
 * Saves the image at a URL or path as a new JPEG in the album folder (DCIM/<app name>; callers hold
 * all-files access) off the main thread, has it scanned, then tells the user.
 */
fun saveToGallery(context: Context, path: String) {
    // Only the application context goes into the thread, so the caller's Activity is not held.
    val appContext = context.applicationContext
    Thread {
        // Any load failure becomes null and ends in the failure toast.
        val bitmap = runCatching { Glide.with(appContext).asBitmap().load(path).submit().get() }.getOrNull()
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), AppUtils.getAppName())
        // A millisecond timestamp name keeps one save apart from the next.
        val file = File(dir, "${System.currentTimeMillis()}.jpg")
        val saved = bitmap != null && ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG)
        if (saved) FileUtils.notifySystemToScan(file)
        ThreadUtils.runOnUiThread { ToastUtils.showShort(if (saved) "图片已保存到相册" else "图片保存失败") }
    }.start()
}
