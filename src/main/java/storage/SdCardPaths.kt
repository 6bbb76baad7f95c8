/*
 * The absolute path of the primary shared storage root.
 */
package storage

import android.os.Environment

object SdCardPaths {
    fun getRootPath(): String = Environment.getExternalStorageDirectory().absolutePath
}
