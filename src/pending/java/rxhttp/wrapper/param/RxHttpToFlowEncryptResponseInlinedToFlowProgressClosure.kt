package rxhttp.wrapper.param

import kd.h
import kotlinx.coroutines.channels.w

/**
 * Hooks a progress listener into the call, then sends the awaited result.
 */
class RxHttpToFlowEncryptResponseInlinedToFlowProgressClosure<T>(
    val thisToFlowProgress: ed.a,
    val await: jd.a<T>
) : suspend (w<h<T>>) -> Unit {

    override suspend fun invoke(channel: w<h<T>>) {
        // The listener is handed over first because the await below suspends until the result is
        // ready.
        thisToFlowProgress.c().E0(FlowEncryptResponseProgressListener(channel))
        // The final value goes on the same channel after any progress updates, and only when the
        // await succeeds.
        channel.J(
            h(await.c())
        )
    }
}
