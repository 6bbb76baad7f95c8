package rxhttp.wrapper.param

import kd.h
import kotlinx.coroutines.channels.w

/**
 * Hooks a progress listener into the call, then sends the awaited result.
 */
class RxHttpToFlowEncryptPageResponseInlinedToFlowProgressClosure<T>(
    val thisToFlowProgress: ed.a,
    val await: jd.a<T>
) : suspend (w<h<T>>) -> Unit {

    override suspend fun invoke(channel: w<h<T>>) {
        // The listener is passed before the await so that updates it sends can reach the channel
        // ahead of the final result.
        thisToFlowProgress.c().E0(FlowEncryptPageResponseProgressListener(channel))
        // The result is sent only once the await returns. If it throws, nothing is sent here.
        channel.J(
            h(await.c())
        )
    }
}
