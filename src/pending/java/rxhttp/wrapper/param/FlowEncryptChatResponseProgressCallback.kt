/*
 * Passes every progress report, its progress, current and total wrapped as h<String>, to
 * channel.J.
 */
package rxhttp.wrapper.param

import gd.g
import kd.h
import kotlinx.coroutines.channels.w

class FlowEncryptChatResponseProgressCallback(val channel: w<h<String>>) :
    g {

    override fun onProgress(progress: Int, current: Long, total: Long) {
        channel.J(h(progress, current, total))
    }
}
