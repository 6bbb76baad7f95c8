/*
 * Static helpers that load images into ImageViews through Glide. They differ in source (URL string
 * or resource id), caching, placeholders, and circular or bordered transformations. One more
 * helper grabs a video frame as a Bitmap. Most loaders return without loading when the context is
 * null, but loadThum and loadVideo do not check it. Each loader builds its RequestOptions, applies
 * them to a Glide request for the context and targets the given view.
 */
package com.melretia.onlinelibrary.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import com.bumptech.glide.request.BaseRequestOptions;
import com.melretia.onlinelibrary.R;

import com.bumptech.glide.request.RequestOptions;

import java.io.IOException;
import java.util.HashMap;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class GlideUtil {
    public static void loadImage(Context mContext, String url, ImageView iv) {
        if (mContext == null)
            return;
        com.bumptech.glide.Glide.with(mContext)
                .load(url)
                .into(iv);
    }

    public static void loadLocalImage(Context mContext, int url, ImageView iv) {
        if (mContext == null)
            return;
        com.bumptech.glide.Glide.with(mContext)
                .load(url)
                .into(iv);
    }

    /**
     * 加载本地头像
     */
    public static void loadCircleImage(Context mContext, int url, ImageView iv) {
        if (mContext == null)
            return;
        // Local avatars skip both the disk and memory caches, so the resource is decoded again on
        // every call.
        RequestOptions options = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);
        com.bumptech.glide.Glide.with(mContext)
                .load(url)
                .apply(options)
                .into(iv);
    }

    public static void loadThum(Context mContext, String url, ImageView iv) {
        // A freshly built RequestOptions is not locked, so each call below changes it in place and
        // the returned value can be ignored.
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        // Bitmaps are requested at 260x260 and centre-cropped to fill that size. The placeholder
        // shows until the bitmap is ready.
        options.override(260, 260);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.centerCrop();
        options.placeholder(R.drawable.ps_image_placeholder);
        com.bumptech.glide.Glide.with(mContext).asBitmap().load(url).apply(options).into(iv);
    }

    /**
     * Uses the same options and request as loadThum, so the URL is loaded as a bitmap at the same
     * size.
     */
    public static void loadVideo(Context mContext, String url, ImageView iv) {
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        options.override(260, 260);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.centerCrop();
        options.placeholder(R.drawable.ps_image_placeholder);
        com.bumptech.glide.Glide.with(mContext).asBitmap().load(url).apply(options).into(iv);
    }

    /**
     * 加载网络头像
     */
    public static void loadCircleImage(Context mContext, String url, ImageView iv) {
        if (mContext == null)
            return;
        // Network avatars use full disk caching and the memory cache. The default user icon shows
        // while loading and replaces the image on failure.
        RequestOptions options = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false);
        BaseRequestOptions<RequestOptions> option = options
                .placeholder(R.mipmap.user_icon_default)
                .error(R.mipmap.user_icon_default);
        com.bumptech.glide.Glide.with(mContext).load(url).apply(option).into(iv);
    }

    public static void loadCircleImage(Context mContext, String url, int m, ImageView iv) {
    }

    /**
     * 加载本地头像  带边框
     */
    public static void loadCircleImageWithStroke(Context mContext, int imgUrl,
                                                 ImageView photo) {
        if (mContext == null)
            return;
        RequestOptions requestOptions = new RequestOptions();
        // The ring is 2 dp wide and drawn in semi-transparent white.
        requestOptions
                .transform(new GlideCircleWithBorder(mContext, 2, Color.parseColor("#ccffffff")));
        com.bumptech.glide.Glide.with(mContext)
                .load(imgUrl)
                .apply(requestOptions)
                .into(photo);
    }

    /**
     * 加载网络头像 带边框
     */
    public static void loadCircleImageWithStroke(Context mContext, String imgUrl,
                                                 ImageView photo) {
        if (mContext == null)
            return;
        RequestOptions requestOptions = new RequestOptions().centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        requestOptions = requestOptions.transform(new GlideCircleWithBorder(mContext, 2, Color.parseColor("#ccffffff")));
        com.bumptech.glide.Glide.with(mContext)
                .load(imgUrl)
                .apply(requestOptions)
                .into(photo);
    }

    /**
     * 加载图片
     */
    public static void loadImageCache(Context mContext, String url, ImageView iv) {
        if (mContext == null)
            return;
        // Loads as a bitmap, caching all data on disk and keeping the memory cache on.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false);
        com.bumptech.glide.Glide.with(mContext)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(iv);
    }

    /**
     * Throws if the path cannot be opened; the retriever is released either way.
     */
    public static Bitmap getVideoIcon(String videoPath) throws IOException {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            // An empty header map means no extra headers go with the data source.
            mmr.setDataSource(videoPath, new HashMap<String, String>());
            // getFrameAtTime takes microseconds, so this asks for the sync frame closest to 10
            // seconds into the video.
            return mmr.getFrameAtTime(10000000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } finally {
            mmr.release();
        }
    }
}
