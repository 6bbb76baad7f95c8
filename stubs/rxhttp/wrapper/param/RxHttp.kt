// Stand-in for RxHttp (not served): builds a POST (JSON body or multipart form) or a GET and sends it through OkHttp.
package rxhttp.wrapper.param

import android.net.Uri
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import rxhttp.wrapper.callback.UriFactory
import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.parse.Parser

class RxHttp private constructor(private val path: String, private val method: String, private val form: Boolean) {
    private val params = JsonObject()
    private val files = ArrayList<Pair<String, File>>()

    fun add(key: String, value: Any?) = apply { params.add(key, gson.toJsonTree(value)) }

    /** Merges the keys of a JSON object string into the request's fields. */
    fun addAll(json: String) = apply { JsonParser.parseString(json).asJsonObject.entrySet().forEach { params.add(it.key, it.value) } }

    fun addAll(map: Map<String, *>) = apply { map.forEach { (k, v) -> add(k, v) } }

    fun addFile(name: String, path: String) = addFile(name, File(path))

    fun addFile(name: String, file: File) = apply { files += name to file }

    fun addFiles(name: String, list: List<File>) = apply { list.forEach { addFile(name, it) } }

    /** Sends the request on the calling thread; the caller closes the response. */
    fun execute(): Response {
        val url = (if (path.startsWith("http://") || path.startsWith("https://")) path else baseUrl + path).toHttpUrl().newBuilder()
        commonParams().forEach { (k, v) -> if (!v.isNullOrEmpty()) url.addQueryParameter(k, v) }
        val request = Request.Builder().url(url.build())
        synchronized(headers) { headers.forEach { (k, v) -> request.header(k, v) } }
        when {
            method == "GET" -> request.get()
            form && (params.size() > 0 || files.isNotEmpty()) -> request.post(MultipartBody.Builder().setType(MultipartBody.FORM).also { b ->
                params.entrySet().forEach { b.addFormDataPart(it.key, if (it.value.isJsonPrimitive) it.value.asString else it.value.toString()) }
                files.forEach { (name, f) -> b.addFormDataPart(name, f.name, f.asRequestBody("application/octet-stream".toMediaType())) }
            }.build())
            else -> request.post(params.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
        }
        return client.newCall(request.build()).execute()
    }

    /** Streams the reply body into [out], reporting progress; fails on an HTTP error status. */
    fun download(out: OutputStream, onProgress: (Progress) -> Unit) {
        execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} ${response.message}")
            val body = response.body!!
            val total = body.contentLength()
            var done = 0L
            val buf = ByteArray(8192)
            out.use { o ->
                body.byteStream().use { input ->
                    while (true) {
                        val n = input.read(buf)
                        if (n < 0) break
                        o.write(buf, 0, n)
                        done += n
                        onProgress(Progress(if (total > 0) (done * 100 / total).toInt() else -1, done, total))
                    }
                }
            }
        }
    }

    /** Sends on an IO thread and emits the reply parsed by [parser] there; the caller moves delivery to the main thread (as RxLife.toMain does). */
    fun <T : Any> toObservable(parser: Parser<T>): Observable<T> = Observable.fromCallable { execute().use { parser.onParse(it) } }
        .subscribeOn(Schedulers.io())

    /** Downloads into the Uri the factory makes; the result is delivered on the main thread. */
    fun asDownload(factory: UriFactory): Observable<Uri> = Observable.fromCallable {
        val uri = factory.insert()
        val out = if (uri.scheme == "file") FileOutputStream(uri.path!!)
        else factory.context.contentResolver.openOutputStream(uri) ?: throw IOException("cannot write $uri")
        download(out) {}
        uri
    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    companion object {
        private val gson = Gson()
        private var commonParams: () -> Map<String, String?> = { emptyMap() }
        private val headers = LinkedHashMap<String, String>()

        /** Prefix of every relative path, e.g. http://127.0.0.1:8399/ */
        @JvmStatic
        var baseUrl = ""

        @JvmStatic
        val client: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build()

        /** Sets the base URL and the params sent (as query parameters) with every request; read on each request, empty ones skipped. */
        @JvmStatic
        fun init(baseUrl: String, commonParams: () -> Map<String, String?>) {
            this.baseUrl = baseUrl
            this.commonParams = commonParams
        }

        /** Adds a header sent with every request. */
        @JvmStatic
        fun addCommonHeader(key: String, value: String) = synchronized(headers) { headers[key] = value }

        @JvmStatic
        fun postEncryptJson(path: String) = RxHttp(path, "POST", false)

        @JvmStatic
        fun postEncryptForm(path: String) = RxHttp(path, "POST", true)

        @JvmStatic
        fun get(url: String) = RxHttp(url, "GET", false)
    }
}
