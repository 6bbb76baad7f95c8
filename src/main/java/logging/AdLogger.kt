/*
 * Ad library debug log under one logcat tag.
 */
package logging

import android.util.Log
import com.daldero.library.ad.AdContentData

/** The ad library's log (tag "AdLog"). */
object AdLogger {
    fun log(msg: String) {
        Log.d("AdLog", msg)
    }

    fun logData(list: List<AdContentData>) {
        // One line per ad entry: key, channel/type, code id and log id.
        list.forEach { log("${it.adKey} ${it.adChannel}/${it.adType} codeId=${it.adCodeId} logId=${it.adLogId}") }
    }
}
