/*
 * Collects image-loading settings in a mutable Builder and freezes them into an ImageOptions,
 * whose init copies each builder field once. Callers start from create() or Builder(), chain the
 * with-methods, and finish with build(). Each with-method sets one field (withResize sets two) and
 * returns the same builder. The result inherits url and view from BaseRequest; width, height and
 * radius are never set here and stay 0. Only the two listener properties stay writable after
 * construction, and hasImageRadius and hasBlur are derived in init.
 */
package image

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DecodeFormat
import progress.OnProgressListener
import request.RequestListener
import transform.Transformation

/**
 * The private constructor means instances come only from Builder.build(), so init always has a
 * builder to read.
 */
class ImageOptions private constructor(builder: Builder) : BaseRequest() {

    val isClearMemory : Boolean
    val isClearDiskCache : Boolean
    val isCropCenter : Boolean
    val isCropCircle : Boolean
    val isFitCenter : Boolean
    val isCrossFade : Boolean
    /**
     * Computed in init: false for a radius of 0 or below, true otherwise.
     */
    val hasImageRadius : Boolean
    val hasBlur : Boolean
    val drawableResId : Int
    val placeholderResId : Int
    val placeholder : Drawable?
    val errorResId : Int
    val fallbackResId : Int
    val cacheStrategy : Int
    val resizeX : Int
    val resizeY : Int
    val imageRadius : Int
    val blurValue : Int
    val transformations : Array<out Transformation>?
    val imageViews : Array<out ImageView>?
    val decodeFormat : DecodeFormat?
    var progressListener : OnProgressListener?
    var requestListener : RequestListener<Drawable>?

    init {
        url = builder.url
        drawableResId = builder.drawableRes
        // The builder's target becomes the inherited view property, separate from the imageViews
        // array.
        view = builder.target
        placeholderResId = builder.placeholderRes
        placeholder = builder.placeholder
        errorResId = builder.errorRes
        fallbackResId = builder.fallbackRes
        cacheStrategy = builder.cacheStrategy
        // Arrays are assigned by reference, so a later change to an array the builder holds also
        // shows through this object.
        transformations = builder.transformations
        imageViews = builder.imageViews
        isClearMemory = builder.isClearMemory
        isClearDiskCache = builder.isClearDiskCache
        resizeX = builder.resizeX
        resizeY = builder.resizeY
        isCropCenter = builder.isCropCenter
        isCropCircle = builder.isCropCircle
        decodeFormat = builder.decodeFormat
        isFitCenter = builder.isFitCenter
        isCrossFade = builder.isCrossFade
        imageRadius = builder.imageRadius
        // This must follow the imageRadius assignment. For example, a radius of 8 gives true,
        // while 0 or -3 gives false.
        hasImageRadius = imageRadius > 0
        blurValue = builder.blurValue
        // Same rule for blur: a blurValue of 25 gives true, and 0 gives false.
        hasBlur = blurValue > 0
        // Listeners are vars, so they can be replaced on the built options.
        progressListener = builder.progressListener
        requestListener = builder.requestListener
    }

    /**
     * Fields start at 0, false or null, and any field left unset passes that default straight into
     * ImageOptions.
     */
    class Builder {
        var url : String? = null
        var drawableRes : Int = 0
        var target : ImageView? = null
        var placeholderRes : Int = 0
        var placeholder : Drawable? = null
        var errorRes : Int = 0
        var fallbackRes : Int = 0
        var cacheStrategy : Int = 0
        var imageRadius : Int = 0
        var blurValue : Int = 0
        var transformations : Array<out Transformation>? = null
        var imageViews : Array<out ImageView>? = null
        var isClearMemory : Boolean = false
        var isClearDiskCache : Boolean = false
        var isCropCenter : Boolean = false
        var isCropCircle : Boolean = false
        var isCrossFade : Boolean = false
        var decodeFormat : DecodeFormat? = null
        var isFitCenter : Boolean = false
        var resizeX : Int = 0
        var resizeY : Int = 0
        var progressListener : OnProgressListener? = null
        var requestListener : RequestListener<Drawable>? = null

        /**
         * Each with-method assigns its field and returns this builder, so calls chain, and a later
         * call for the same field overwrites an earlier one.
         */
        fun withUrl(url : String?) : Builder {
            this@Builder.url = url; return this@Builder
        }
        fun withDrawableRes(drawableRes : Int) : Builder {
            this@Builder.drawableRes = drawableRes; return this@Builder
        }
        fun withTarget(target : ImageView?) : Builder {
            this@Builder.target = target; return this@Builder
        }
        fun withPlaceholderRes(placeholderRes : Int) : Builder {
            this@Builder.placeholderRes = placeholderRes; return this@Builder
        }
        fun withPlaceholder(placeholder: Drawable?): Builder {
            this@Builder.placeholder = placeholder; return this@Builder
        }
        fun withErrorRes(errorRes : Int) : Builder {
            this@Builder.errorRes = errorRes; return this@Builder
        }
        fun withFallbackRes(fallbackRes : Int) : Builder {
            this@Builder.fallbackRes = fallbackRes; return this@Builder
        }
        fun withCacheStrategy(cacheStrategy : Int) : Builder {
            this@Builder.cacheStrategy = cacheStrategy; return this@Builder
        }
        /**
         * The vararg arrives as an array, so a call with no arguments stores an empty array rather
         * than null.
         */
        fun withTransformations(vararg transformations : Transformation) : Builder {
            this@Builder.transformations = transformations; return this@Builder
        }
        fun withImageViews(vararg imageViews: ImageView) : Builder {
            this@Builder.imageViews = imageViews; return this@Builder
        }
        fun withClearMemory(isClearMemory : Boolean) : Builder {
            this@Builder.isClearMemory = isClearMemory; return this@Builder
        }
        fun withClearDiskCache(isClearDiskCache : Boolean) : Builder {
            this@Builder.isClearDiskCache = isClearDiskCache; return this@Builder
        }
        /**
         * Sets both resize dimensions in one call, since there is no setter for just one.
         */
        fun withResize(resizeX : Int, resizeY : Int) : Builder {
            this@Builder.resizeX = resizeX; this@Builder.resizeY = resizeY; return this@Builder
        }
        fun withCropCenter(isCropCenter : Boolean) : Builder {
            this@Builder.isCropCenter = isCropCenter; return this@Builder
        }
        fun withCropCircle(isCropCircle : Boolean) : Builder {
            this@Builder.isCropCircle = isCropCircle; return this@Builder
        }
        fun withDecodeFormat(decodeFormat: DecodeFormat?): Builder {
            this@Builder.decodeFormat = decodeFormat; return this@Builder
        }
        fun withFitCenter(isFitCenter : Boolean) : Builder {
            this@Builder.isFitCenter = isFitCenter; return this@Builder
        }
        fun withCrossFade(isCrossFade : Boolean) : Builder {
            this@Builder.isCrossFade = isCrossFade; return this@Builder
        }
        fun withImageRadius(imageRadius : Int) : Builder {
            this@Builder.imageRadius = imageRadius; return this@Builder
        }
        fun withBlurValue(blurValue : Int) : Builder {
            this@Builder.blurValue = blurValue; return this@Builder
        }
        fun withProgressListener(progressListener: OnProgressListener?): Builder {
            this@Builder.progressListener = progressListener;
            return this@Builder
        }
        fun withRequestListener(requestListener: RequestListener<Drawable>?) : Builder {
            this@Builder.requestListener = requestListener
            return this@Builder
        }

        /**
         * Each call builds a new ImageOptions from the current values, so one builder can yield
         * several objects that share its array references.
         */
        fun build() : ImageOptions {
            return ImageOptions(this@Builder)
        }
    }

    companion object {
        /**
         * Returns a fresh builder with all defaults, the same as calling Builder() directly.
         */
        fun create() : Builder {
            return ImageOptions.Builder()
        }
    }
}
