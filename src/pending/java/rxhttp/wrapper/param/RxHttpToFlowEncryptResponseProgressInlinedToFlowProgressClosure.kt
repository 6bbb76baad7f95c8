package rxhttp.wrapper.param

import kd.h
import kotlinx.coroutines.channels.w

/**
 * Hooks a progress listener into the call, then sends the awaited result.
 */
class RxHttpToFlowEncryptResponseProgressInlinedToFlowProgressClosure<T>(
    val thisToFlowProgress: ed.a,
    val await: jd.a<T>
) : suspend (w<h<T>>) -> Unit {

    override suspend fun invoke(channel: w<h<T>>) {
        thisToFlowProgress.c().E0(FlowEncryptResponseProgressCallback(channel))
        channel.J(
            h(await.c())
        )
    }
}
