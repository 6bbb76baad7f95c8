// Stand-in for RxHttp (not served): the coroutine entry points on a request and on an Await.
package rxhttp

import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.Parser

private fun <T> await(block: suspend () -> T) = object : Await<T> {
    override suspend fun await(): T = block()
}

/** Each await sends the request on the IO dispatcher and parses the reply with [parser]. */
fun <T> RxHttp.toAwait(parser: Parser<T>): Await<T> =
    await { withContext(Dispatchers.IO) { execute().use { parser.onParse(it) } } }

fun <T> RxHttp.toParser(parser: Parser<T>): Await<T> = toAwait(parser)

/** Downloads the reply body to [path] and gives that path. */
fun RxHttp.toDownload(path: String, progress: (Progress) -> Unit): Await<String> =
    await { withContext(Dispatchers.IO) { File(path).parentFile?.mkdirs(); download(FileOutputStream(path), progress); path } }

/** Retry: on failure tries again up to [times] more times, [period] ms apart. */
fun <T> Await<T>.I(times: Long, period: Long): Await<T> = await { retrying(times, period) }

private suspend fun <T> Await<T>.retrying(times: Long, period: Long): T = try {
    await()
} catch (e: Throwable) {
    if (e is CancellationException || times <= 0) throw e
    delay(period)
    retrying(times - 1, period)
}

/** Delay: waits [millis] ms before sending. */
fun <T> Await<T>.X(millis: Long): Await<T> = await { delay(millis); this.await() }
