package request

/** Glide's request listener under the name ImageOptions imports. */
typealias RequestListener<T> = com.bumptech.glide.request.RequestListener<T>
