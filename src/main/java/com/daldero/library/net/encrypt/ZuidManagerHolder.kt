/*
 * Keeps one string in a file named system_log, with one copy under the external storage root and
 * one under the app's internal path, through a single lazily created shared instance. Reads prefer
 * the external copy when STORAGE permission is granted, then fall back to the internal copy.
 */
package com.daldero.library.net.encrypt

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import storage.AppPaths
import storage.FileOps
import storage.FileTextIo
import storage.SdCardPaths

/**
**描述：内部zuid存储读取
 **/
class ZuidManagerHolder {

    companion object {
        /**
         * Renames the delegated property's JVM getter so it does not clash with getInstance().
         */
        @get:JvmName("lazyInstance")
        private val instance: ZuidManagerHolder by lazy {
            ZuidManagerHolder()
        }

        fun getInstance(): ZuidManagerHolder {
            return instance
        }
    }

    private val logDirName = "/system_log"

    private val sdPath by lazy { SdCardPaths.getRootPath() + logDirName }

    private val saPath by lazy { AppPaths.getInternalAppPath() + logDirName }

    /**
     * 写入zuid到指定路径
     */
    private fun writeZuid(path: String, content: String): Boolean {
        if (FileOps.createOrExistsFile(path)) {
            LogUtils.d("$path" + "写入成功")
            return FileTextIo.writeString(path, content)
        }
        return false
    }

    fun clearZuid() {

        if (PermissionUtils.isGranted("STORAGE") && FileOps.isFileExists(sdPath)) {
            FileOps.delete(sdPath)
        }

        if (FileOps.isFileExists(saPath)) {
            FileOps.delete(saPath)
        }
    }

    /**
     * 获取zuid
     */
    fun readZuid(): String {
        // The external copy wins: if both files exist with different text, the external text is
        // returned.
        if (PermissionUtils.isGranted("STORAGE") && FileOps.isFileExists(sdPath)) {
            return FileTextIo.readString(sdPath)
        }
        if (FileOps.isFileExists(saPath)) {
            return FileTextIo.readString(saPath)
        }
        return ""
    }

    /**
     * 写zuid
     */
    fun saveZuid(zuid: String): Boolean {
        // The internal copy is always written, and the external one too while storage permission
        // holds, so neither location keeps an older value.
        val savedInternal = writeZuid(saPath, zuid)
        // The internal write runs first, so short-circuiting cannot skip it; the result is true if
        // either write succeeded.
        return (PermissionUtils.isGranted("STORAGE") && writeZuid(sdPath, zuid)) || savedInternal
    }
}
