/*
 * Loads images for the picture selector through Glide, and each request is bound to the given
 * context. Every load method first asks ActivityCompatHelper whether the context can still take a
 * request and returns silently if not. Pause and resume skip that check. The loads differ only in
 * sizing: unsized, caller-sized, 200 px grid cells, or small rounded album covers.
 */
package com.melretia.onlinelibrary.glide

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper
import kotlin.LazyThreadSafetyMode
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * @Description: 基于 Glide 实现图片加载器
 */
class GlideEngine : ImageEngine {

    /**
     * One shared engine is created on first access, and the NONE mode takes no lock around that
     * creation.
     */
    companion object {
        /**
         * 获取 GlideEngine 单例
         */
        val instance: GlideEngine by lazy(LazyThreadSafetyMode.NONE) { GlideEngine() }
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        Glide.with(context)
            .load(url)
            .into(imageView)
    }

    override fun loadImage(
        context: Context,
        imageView: ImageView,
        url: String?,
        maxWidth: Int,
        maxHeight: Int
    ) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // The override sets the decode target to maxWidth by maxHeight instead of the view's own
        // size.
        Glide.with(context)
            .load(url)
            .override(maxWidth, maxHeight)
            .into(imageView)
    }

    override fun loadGridImage(context: Context, url: String?, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        Glide.with(context)
            .load(url)
            .override(200, 200)
            .centerCrop()
            .into(imageView)
    }

    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // The 180x180 target is halved by sizeMultiplier 0.5 to 90x90, then center-cropped with 8
        // px rounded corners.
        Glide.with(context)
            .asBitmap()
            .load(url)
            .override(180, 180)
            .sizeMultiplier(0.5f)
            .transform(CenterCrop(), RoundedCorners(8))
            .into(imageView)
    }

    override fun pauseRequests(context: Context) {
        Glide.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        Glide.with(context).resumeRequests()
    }
}
