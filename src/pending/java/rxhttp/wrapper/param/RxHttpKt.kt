/*
 * Adds extension functions that turn request objects of the md, rxhttp.wrapper.param, d and ed
 * types into results. Each one picks a parser for the call style, either e, ResponseParser or one
 * of the Encrypt parsers, and hands it to A, p0 or n. Reified type parameters become full Java
 * Types through typeOf, so generic element types survive erasure. The toAwait functions feed the
 * Flow functions. ed.b receivers get a cold flow with a single value. ed.a receivers get a
 * channelFlow that first registers a listener and then sends the awaited result, through a buffer
 * that drops the oldest items.
 */
package rxhttp.wrapper.param

import callback.EncryptSteamCallback
import com.daldero.library.net.entity.base.ApiEncryptPageResponse
import io.reactivex.rxjava3.core.g0_2
import java.io.IOException
import kd.g
import kd.h
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import parser.EncryptChatCallback
import parser.EncryptChatResponseParser
import parser.EncryptPageResponseParser
import parser.EncryptResponseParser
import parser.EncryptSteamResponseParser
import parser.ResponseParser
import rxhttp.a
import rxhttp.n
import rxhttp.wrapper.parse.e

/**
 * Level ERROR turns every call site into a compile error.
 */
@Deprecated(
    level = DeprecationLevel.ERROR,
    message = "scheduled to be removed in RxHttp 3.0 release."
)
fun <P : md.a<P>, R : md.t_2<P, R>> md.t_2<P, R>.upload(
    coroutine: CoroutineScope,
    progressCallback: suspend (g) -> Unit
): R {
    // Each E0 callback launches a new coroutine in the given scope, so a non-suspending listener
    // can run the suspend progressCallback; these jobs are not joined, so several can run at once
    // and finish out of order.
    this.h.E0 { progress, currentSize, totalSize ->
        coroutine.launch {
            progressCallback(g(progress, currentSize, totalSize))
        }
    }
    // R is bounded by md.t_2<P, R>, so returning this as R lets chained calls keep the caller's
    // concrete type; the cast is not checked at runtime.
    @Suppress("UNCHECKED_CAST")
    return this as R
}

/**
 * typeOf<T>().javaType keeps generic arguments, so toObservableList<User>() passes List<User>
 * rather than a bare List to e.
 */
inline fun <reified T> rxhttp.wrapper.param.a.toObservable(): g0_2<T>
        = A(e<T>(typeOf<T>().javaType))
inline fun <reified T> rxhttp.wrapper.param.a.toObservableList(): g0_2<List<T>>
        = A(e<List<T>>(typeOf<List<T>>().javaType))
inline fun <reified K, reified V> rxhttp.wrapper.param.a.toObservableMap(): g0_2<Map<K, V>>
        = A(e<Map<K, V>>(typeOf<Map<K, V>>().javaType))

inline fun <reified T> rxhttp.wrapper.param.a.toObservableResponse(): g0_2<T>
        = A(ResponseParser<T>(typeOf<T>().javaType))
inline fun <reified T> rxhttp.wrapper.param.a.toObservableEncrypt(): g0_2<T>
        = A(EncryptResponseParser<T>(typeOf<T>().javaType))

/**
 * Only T is handed to EncryptPageResponseParser, while the emitted type wraps it in
 * ApiEncryptPageResponse.
 */
inline fun <reified T> rxhttp.wrapper.param.a.toObservableEncryptPage(): g0_2<ApiEncryptPageResponse<T>>
        = A(EncryptPageResponseParser<T>(typeOf<T>().javaType))

@Throws(IOException::class)
inline fun <reified T> d<*, *>.parse(): T {
    return p0(e<T>(typeOf<T>().javaType))
}

@Throws(IOException::class)
inline fun <reified T> d<*, *>.parseList(): List<T> {
    return p0(e<List<T>>(typeOf<List<T>>().javaType))
}

/**
 * The callback goes to EncryptChatResponseParser and the result type is fixed to String.
 */
fun ed.b.toAwaitEncryptChat(callback: EncryptChatCallback): jd.a<String>
        = n(EncryptChatResponseParser(callback))

fun ed.b.toAwaitEncryptSteam(callback: EncryptSteamCallback): jd.a<String>
        = n(EncryptSteamResponseParser(callback))

inline fun <reified T> ed.b.toAwaitEncrypt(): jd.a<T>
        = n(EncryptResponseParser<T>(typeOf<T>().javaType))

inline fun <reified T> ed.b.toAwaitEncryptPage(): jd.a<ApiEncryptPageResponse<T>>
        = n(EncryptPageResponseParser<T>(typeOf<T>().javaType))

inline fun <reified T> ed.b.toAwaitResponse(): jd.a<T>
        = n(ResponseParser<T>(typeOf<T>().javaType))

/**
 * progressBufferSize is the buffer capacity; with the default 1 and a slow collector, if two
 * listener items and the result arrive before the collector resumes, only the result remains.
 */
fun ed.a.toFlowEncryptChatResponse(
    callback: EncryptChatCallback,
    progressBufferSize: Int = 1,
    progress: suspend g.() -> Unit
): Flow<String> {
    val await = toAwaitEncryptChat(callback)
    // Upload progress and the final result go through the same channel; stale progress is dropped
    return channelFlow<h<String>> {
        // The listener is attached before await.c() is called, so items sent while it runs reach
        // this channel; trySend never fails for lack of space because the buffer drops its oldest
        // item instead.
        this@toFlowEncryptChatResponse.c().E0(FlowEncryptChatResponseProgressListener(this))
        trySend(h(await.c()))
    }.buffer(progressBufferSize, BufferOverflow.DROP_OLDEST).a(progress)
}

/**
 * No progress here: await is built once per call, and await.c() runs again each time the cold flow
 * is collected.
 */
fun ed.b.toFlowEncryptChatResponse(
    callback: EncryptChatCallback
): Flow<String> {
    val await = toAwaitEncryptChat(callback)
    return flow { emit(await.c()) }
}

/**
 * Same channel as toFlowEncryptChatResponse, but the h-wrapped items are returned without going
 * through a, so the collector sees every item the buffer keeps.
 */
fun ed.a.toFlowEncryptChatResponseProgress(
    callback: EncryptChatCallback,
    progressBufferSize: Int = 1
): Flow<h<String>> {
    val await = toAwaitEncryptChat(callback)
    return channelFlow<h<String>> {
        this@toFlowEncryptChatResponseProgress.c().E0(FlowEncryptChatResponseProgressCallback(this))
        trySend(h(await.c()))
    }.buffer(progressBufferSize, BufferOverflow.DROP_OLDEST)
}

/**
 * progress is noinline because it is passed on to a as a value, which an inline function may only
 * do with noinline lambdas.
 */
inline fun <reified T> ed.a.toFlowEncryptPageResponse(
    progressBufferSize: Int = 1,
    noinline progress: suspend g.() -> Unit
): Flow<ApiEncryptPageResponse<T>> {
    val await = toAwaitEncryptPage<T>()
    // The closure class receives the request and await and serves as the channelFlow block, in the
    // role the inline lambdas play in the String variants.
    return channelFlow<h<ApiEncryptPageResponse<T>>>(
        RxHttpToFlowEncryptPageResponseInlinedToFlowProgressClosure(this, await)
    ).buffer(progressBufferSize, BufferOverflow.DROP_OLDEST).a(progress)
}

inline fun <reified T> ed.b.toFlowEncryptPageResponse(): Flow<ApiEncryptPageResponse<T>> {
    val await = toAwaitEncryptPage<T>()
    return flow { emit(await.c()) }
}

inline fun <reified T> ed.a.toFlowEncryptPageResponseProgress(
    progressBufferSize: Int = 1
): Flow<h<ApiEncryptPageResponse<T>>> {
    val await = toAwaitEncryptPage<T>()
    return channelFlow<h<ApiEncryptPageResponse<T>>>(
        RxHttpToFlowEncryptPageResponseProgressInlinedToFlowProgressClosure(this, await)
    ).buffer(progressBufferSize, BufferOverflow.DROP_OLDEST)
}

inline fun <reified T> ed.a.toFlowEncryptResponse(
    progressBufferSize: Int = 1,
    noinline progress: suspend g.() -> Unit
): Flow<T> {
    val await = toAwaitEncrypt<T>()
    return channelFlow<h<T>>(
        RxHttpToFlowEncryptResponseInlinedToFlowProgressClosure(this, await)
    ).buffer(progressBufferSize, BufferOverflow.DROP_OLDEST).a(progress)
}

inline fun <reified T> ed.b.toFlowEncryptResponse(): Flow<T> {
    val await = toAwaitEncrypt<T>()
    return flow { emit(await.c()) }
}

/**
 * Returns the h-wrapped items directly, like toFlowEncryptChatResponseProgress.
 */
inline fun <reified T> ed.a.toFlowEncryptResponseProgress(
    progressBufferSize: Int = 1
): Flow<h<T>> {
    val await = toAwaitEncrypt<T>()
    return channelFlow<h<T>>(
        RxHttpToFlowEncryptResponseProgressInlinedToFlowProgressClosure(this, await)
    ).buffer(progressBufferSize, BufferOverflow.DROP_OLDEST)
}

/**
 * Same shape as the chat variant, with EncryptSteamResponseParser behind await.
 */
fun ed.a.toFlowEncryptSteamResponse(
    callback: EncryptSteamCallback,
    progressBufferSize: Int = 1,
    progress: suspend g.() -> Unit
): Flow<String> {
    val await = toAwaitEncryptSteam(callback)
    return channelFlow<h<String>> {
        this@toFlowEncryptSteamResponse.c().E0(FlowEncryptSteamResponseProgressListener(this))
        trySend(h(await.c()))
    }.buffer(progressBufferSize, BufferOverflow.DROP_OLDEST).a(progress)
}

fun ed.b.toFlowEncryptSteamResponse(
    callback: EncryptSteamCallback
): Flow<String> {
    val await = toAwaitEncryptSteam(callback)
    return flow { emit(await.c()) }
}

fun ed.a.toFlowEncryptSteamResponseProgress(
    callback: EncryptSteamCallback,
    progressBufferSize: Int = 1
): Flow<h<String>> {
    val await = toAwaitEncryptSteam(callback)
    return channelFlow<h<String>> {
        this@toFlowEncryptSteamResponseProgress.c().E0(FlowEncryptSteamResponseProgressCallback(this))
        trySend(h(await.c()))
    }.buffer(progressBufferSize, BufferOverflow.DROP_OLDEST)
}

/**
 * Builds await with n and ResponseParser directly, the same call that toAwaitResponse<T>() makes.
 */
inline fun <reified T> ed.a.toFlowResponse(
    progressBufferSize: Int = 1,
    noinline progress: suspend g.() -> Unit
): Flow<T> {
    val await = n(ResponseParser<T>(typeOf<T>().javaType))
    return channelFlow<h<T>>(
        RxHttpToFlowResponseInlinedToFlowProgressClosure(this, await)
    ).buffer(progressBufferSize, BufferOverflow.DROP_OLDEST).a(progress)
}

/**
 * Cold flow that emits one value per collection and has no listener.
 */
inline fun <reified T> ed.b.toFlowResponse(): Flow<T> {
    val await = n(ResponseParser<T>(typeOf<T>().javaType))
    return flow { emit(await.c()) }
}

inline fun <reified T> ed.a.toFlowResponseProgress(
    progressBufferSize: Int = 1
): Flow<h<T>> {
    // Without a, callers must tell listener items from the final h(result) themselves.
    val await = n(ResponseParser<T>(typeOf<T>().javaType))
    return channelFlow<h<T>>(
        RxHttpToFlowResponseProgressInlinedToFlowProgressClosure(this, await)
    ).buffer(progressBufferSize, BufferOverflow.DROP_OLDEST)
}
