/*
 * Generic over T: each onProgress call sends an h<T> built from progress, current and total to
 * channel.J.
 */
package rxhttp.wrapper.param

import gd.g
import kd.h
import kotlinx.coroutines.channels.w

class FlowEncryptPageResponseProgressCallback<T>(val channel: w<h<T>>) :
    g {

    override fun onProgress(progress: Int, current: Long, total: Long) {
        channel.J(h(progress, current, total))
    }
}
