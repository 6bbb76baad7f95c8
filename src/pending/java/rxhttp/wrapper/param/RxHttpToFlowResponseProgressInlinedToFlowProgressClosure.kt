package rxhttp.wrapper.param

import kd.h
import kotlinx.coroutines.channels.w

/**
 * Hooks a progress listener into the call, then sends the awaited result.
 */
class RxHttpToFlowResponseProgressInlinedToFlowProgressClosure<T>(
    val thisToFlowProgress: ed.a,
    val await: jd.a<T>
) : suspend (w<h<T>>) -> Unit {

    override suspend fun invoke(channel: w<h<T>>) {
        // The callback is attached before the await, so progress can precede the result, which is
        // sent only on success.
        thisToFlowProgress.c().E0(FlowResponseProgressCallback(channel))
        channel.J(
            h(await.c())
        )
    }
}
