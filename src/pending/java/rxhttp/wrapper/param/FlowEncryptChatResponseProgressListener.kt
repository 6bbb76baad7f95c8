/*
 * Each onProgress call packs progress, current and total into an h<String> and hands it to
 * channel.J.
 */
package rxhttp.wrapper.param

import gd.g
import kd.h
import kotlinx.coroutines.channels.w

class FlowEncryptChatResponseProgressListener(val channel: w<h<String>>) :
    g {

    override fun onProgress(progress: Int, current: Long, total: Long) {
        channel.J(h(progress, current, total))
    }
}
