package storage

import appcontext.AppContextHolder

object AppPaths {
    /** The app's private data directory (/data/data/<package>). */
    fun getInternalAppPath(): String = AppContextHolder.getContext().applicationInfo.dataDir
}
