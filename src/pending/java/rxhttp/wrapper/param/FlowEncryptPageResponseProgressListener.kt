/*
 * For any T, the progress, current and total of each onProgress call go to channel.J as one h<T>.
 */
package rxhttp.wrapper.param

import gd.g
import kd.h
import kotlinx.coroutines.channels.w

class FlowEncryptPageResponseProgressListener<T>(val channel: w<h<T>>) :
    g {

    override fun onProgress(progress: Int, current: Long, total: Long) {
        channel.J(h(progress, current, total))
    }
}
