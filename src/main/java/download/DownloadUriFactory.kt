package download

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import rxhttp.wrapper.callback.UriFactory

/**
 * A new entry named [fileName] in the shared Downloads collection; where no media provider
 * answers, a file of that name in the app's external (or internal) cache directory.
 */
class DownloadUriFactory(context: Context, private val fileName: String) : UriFactory(context) {
    override fun insert(): Uri {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            // RELATIVE_PATH puts the entry in the shared Download folder, not at the volume root.
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
        }
        // A null insert falls back to a file URI. externalCacheDir is null when external storage
        // is unavailable, and the internal cache is used then.
        return context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
            ?: Uri.fromFile(File(context.externalCacheDir ?: context.cacheDir, fileName))
    }
}
