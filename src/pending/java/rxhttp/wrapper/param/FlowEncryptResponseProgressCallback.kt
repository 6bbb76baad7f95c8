/*
 * Each onProgress call turns progress, current and total into an h<T>, then calls channel.J with
 * it.
 */
package rxhttp.wrapper.param

import gd.g
import kd.h
import kotlinx.coroutines.channels.w

class FlowEncryptResponseProgressCallback<T>(val channel: w<h<T>>) :
    g {

    override fun onProgress(progress: Int, current: Long, total: Long) {
        channel.J(h(progress, current, total))
    }
}
