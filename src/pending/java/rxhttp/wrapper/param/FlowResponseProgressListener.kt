/*
 * Forwards every onProgress report to channel.J as an h<T> of progress, current and total.
 */
package rxhttp.wrapper.param

import gd.g
import kd.h
import kotlinx.coroutines.channels.w

class FlowResponseProgressListener<T>(val channel: w<h<T>>) : g {

    override fun onProgress(progress: Int, current: Long, total: Long) {
        channel.J(h(progress, current, total))
    }
}
