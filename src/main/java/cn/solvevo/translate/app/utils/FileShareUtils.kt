package cn.solvevo.translate.app.utils

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.SystemClock
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.LogUtils
import storage.FileOps
import java.io.File
import java.io.FileInputStream
import java.io.OutputStream

object FileShareUtils {
    /**
     * Relative segment placed after the Downloads directory name, giving paths such as
     * Download/<package>/share_temp/, so all share targets sit under one folder.
     */
    val shareTempPath: String =
        "/" + com.blankj.utilcode.util.AppUtils.getAppPackageName() + "/share_temp/"

    /**
     * Uses the current thread's CPU time in milliseconds plus "/" as a subfolder name beneath
     * shareTempPath.
     */
    private fun createTempDirName(): String {
        return SystemClock.currentThreadTimeMillis().toString() + "/"
    }

    /**
     * Copies sandboxPath into externalUri in 1024-byte chunks and flushes after each write. It
     * returns false if opening or copying throws, including a null externalUri through the !!
     * operator. Both streams are closed in finally, and a failure while closing is only logged.
     */
    fun copyFileToUri(context: Context, sandboxPath: String?, externalUri: Uri?): Boolean {
        val contentResolver = context.contentResolver
        var os: OutputStream? = null
        var fis: FileInputStream? = null
        try {
            // 创建文件输出流
            os = contentResolver.openOutputStream(externalUri!!)
            // 开始复制文件
            val sourceFile = File(sandboxPath)
            if (sourceFile.exists()) {
                fis = FileInputStream(sourceFile)
                val buf = ByteArray(1024)
                var len: Int
                while ((fis.read(buf).also { len = it }) != -1) {
                    os!!.write(buf, 0, len)
                    os.flush()
                }
            }
        } catch (e: Exception) {
            LogUtils.e("copy SandFile To ExternalUri. e = $e")
            return false
        } finally {
            try {
                os?.close()
                fis?.close()
                LogUtils.e(" input stream and output stream close successful.")
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.e(" input stream and output stream close fail. e = $e")
            }
        }
        return true
    }

    /**
     * 获取分享File，更新到媒体库去
     */
    fun getShareUri(context: Context, filePath: String): Uri? {
        // With no target there is nothing to share, so null is returned before any version branch
        // is tried.
        val downLoadUri = createDownloadUri(context, filePath) ?: return null
        // On Q and later the caller receives the MediaStore copy rather than the original file, or
        // null if the copy failed.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (copyFileToUri(context, filePath, downLoadUri)) {
                downLoadUri
            } else null
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(
                context, context.packageName + ".fileProvider",
                File(filePath)
            )
        } else {
            Uri.fromFile(File(filePath))
        }
    }

    /**
     * 在下载目录下创建分享用的临时文件
     * @param context Context
     * @param filePath 要分享的文件
     * @return 返回要覆盖的文件
     */
    fun createDownloadUri(context: Context, filePath: String): Uri? {
        val fileName = FileOps.getFileName(filePath)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Below Q no MediaStore row is created. The Uri points into the first app-specific
            // external files directory, for example
            // .../Download/<package>/share_temp/<millis>/<name>.
            val externalPathFiles = ContextCompat.getExternalFilesDirs(
                context,
                Environment.DIRECTORY_DOWNLOADS + shareTempPath + createTempDirName()
            )
            return Uri.fromFile(File(externalPathFiles.firstOrNull().toString() + File.separator + fileName))
        }
        val resolver = context.contentResolver
        val values = ContentValues()
        // On Q and later the row gets a display name and a relative path. insert returns its
        // content Uri, or null, which getShareUri passes straight back.
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        values.put(
            MediaStore.MediaColumns.RELATIVE_PATH,
            Environment.DIRECTORY_DOWNLOADS + shareTempPath + createTempDirName()
        )
        return resolver.insert(MediaStore.Files.getContentUri("external"), values)
    }
}
