/*
 * Re-exports RxHttp's coroutine Await under this package's name.
 */
package coroutines

typealias Await<T> = rxhttp.wrapper.coroutines.Await<T>
