package image

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/** Loads [url] into this view with Glide; a positive [radius] (px) crops it to rounded corners. */
fun ImageView.loadImage(context: Context, url: String?, radius: Int = 0) {
    // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped image. A radius
    // of 0 or less loads the image unchanged.
    val request = Glide.with(context).load(url)
    (if (radius > 0) request.transform(CenterCrop(), RoundedCorners(radius)) else request).into(this)
}
