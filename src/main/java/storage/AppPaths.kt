package storage

import com.blankj.utilcode.util.PathUtils

/**
 * Path helpers backed by UtilCode's PathUtils.
 */
object AppPaths {
    /** The app's private data directory (/data/data/<package>). */
    fun getInternalAppPath(): String = PathUtils.getInternalAppDataPath()
}
