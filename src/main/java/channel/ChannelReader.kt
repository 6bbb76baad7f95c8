package channel

import android.content.Context
import android.content.pm.PackageManager

/** Reads the distribution channel written into the APK's manifest meta-data ("CHANNEL"). */
object ChannelReader {
    fun getChannel(context: Context, fallback: String): String? {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // A missing CHANNEL, a non-string CHANNEL or an empty CHANNEL all give the fallback.
        return info.metaData?.getString("CHANNEL")?.takeIf { it.isNotEmpty() } ?: fallback
    }
}
