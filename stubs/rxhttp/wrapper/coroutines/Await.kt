// Stand-in for RxHttp (not served): the awaitable request handle.
package rxhttp.wrapper.coroutines

/** Sends the request (again) on each call and gives the parsed result. */
interface Await<T> {
    suspend fun await(): T
}
