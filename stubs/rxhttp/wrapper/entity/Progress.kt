// Stand-in for RxHttp (not served): download progress (percent and bytes).
package rxhttp.wrapper.entity

class Progress(val progress: Int, val currentSize: Long, val totalSize: Long)
