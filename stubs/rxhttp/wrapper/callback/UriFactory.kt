// Stand-in for RxHttp (not served): makes the Uri a download is written to.
package rxhttp.wrapper.callback

import android.content.Context
import android.net.Uri

abstract class UriFactory(val context: Context) {
    abstract fun insert(): Uri
}
