package rxhttp.wrapper.param

import kd.h
import kotlinx.coroutines.channels.w

/**
 * Hooks a progress listener into the call, then sends the awaited result.
 */
class RxHttpToFlowEncryptPageResponseProgressInlinedToFlowProgressClosure<T>(
    val thisToFlowProgress: ed.a,
    val await: jd.a<T>
) : suspend (w<h<T>>) -> Unit {

    override suspend fun invoke(channel: w<h<T>>) {
        // The callback is handed over before awaiting so that its updates can precede the result
        // on the same channel.
        thisToFlowProgress.c().E0(FlowEncryptPageResponseProgressCallback(channel))
        // Sent last, and only if the await completes normally.
        channel.J(
            h(await.c())
        )
    }
}
