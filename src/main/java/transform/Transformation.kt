package transform

/** A Glide bitmap transformation under the name ImageOptions imports. */
typealias Transformation = com.bumptech.glide.load.Transformation<android.graphics.Bitmap>
