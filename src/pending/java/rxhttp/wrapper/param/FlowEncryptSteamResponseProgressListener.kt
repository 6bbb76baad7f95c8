/*
 * Sends the progress, current and total of every onProgress call to channel.J, wrapped in
 * h<String>.
 */
package rxhttp.wrapper.param

import gd.g
import kd.h
import kotlinx.coroutines.channels.w

class FlowEncryptSteamResponseProgressListener(val channel: w<h<String>>) :
    g {

    override fun onProgress(progress: Int, current: Long, total: Long) {
        channel.J(h(progress, current, total))
    }
}
