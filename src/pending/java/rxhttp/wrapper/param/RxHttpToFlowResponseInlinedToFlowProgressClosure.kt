package rxhttp.wrapper.param

import kd.h
import kotlinx.coroutines.channels.w

/**
 * Hooks a progress listener into the call, then sends the awaited result.
 */
class RxHttpToFlowResponseInlinedToFlowProgressClosure<T>(
    val thisToFlowProgress: ed.a,
    val await: jd.a<T>
) : suspend (w<h<T>>) -> Unit {

    override suspend fun invoke(channel: w<h<T>>) {
        // The listener is attached before the await, so progress sent from it can come before the
        // result.
        thisToFlowProgress.c().E0(FlowResponseProgressListener(channel))
        channel.J(
            h(await.c())
        )
    }
}
