package progress

/**
 * Lets callers name RxHttp's progress type under a package of their own.
 */
typealias DownloadProgress = rxhttp.wrapper.entity.Progress
