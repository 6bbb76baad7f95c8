package cn.solvevo.translate.app.utils

import android.content.Context
import android.net.Uri
import com.blankj.utilcode.util.UriUtils

/**
 * getFilePath gives null when UriUtils cannot turn the Uri into a file.
 */
object UriPathResolver {
    /** The file behind a file or content Uri (content is copied to the cache when it has no path). */
    fun getFilePath(context: Context, uri: Uri): String? = UriUtils.uri2File(uri)?.absolutePath
}
