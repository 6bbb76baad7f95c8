package com.melretia.onlinelibrary.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import com.bumptech.glide.request.a;
import com.melretia.onlinelibrary.R;

import f1.e;

import java.io.IOException;
import java.util.HashMap;

import o0.c;

public class GlideUtil {
    /**
     * Each loader returns silently on a null context instead of starting a request.
     */
    public static void loadImage(Context mContext, String url, ImageView iv) {
        if (mContext == null)
            return;
        com.bumptech.glide.c.D(mContext)
                .q(url)
                .r1(iv);
    }

    public static void loadLocalImage(Context mContext, int url, ImageView iv) {
        if (mContext == null)
            return;
        com.bumptech.glide.c.D(mContext)
                .m(url)
                .r1(iv);
    }

    /**
     * 加载本地头像
     */
    public static void loadCircleImage(Context mContext, int url, ImageView iv) {
        if (mContext == null)
            return;
        e options = e.c1()
                .r(c.b)
                .N0(true);
        com.bumptech.glide.c.D(mContext)
                .m(url)
                .b(options)
                .r1(iv);
    }

    /**
     * Unlike the other loaders, this one has no null-context check.
     */
    public static void loadThum(Context mContext, String url, ImageView iv) {
        a<e> options = new e();
        options.C0(260, 260);
        options.r(c.a);
        options.i();
        options.D0(R.drawable.ps_image_placeholder);
        com.bumptech.glide.c.D(mContext).u().q(url).b(options).r1(iv);
    }

    /**
     * Same request setup as loadThum, including the 260x260 size and placeholder.
     */
    public static void loadVideo(Context mContext, String url, ImageView iv) {
        a<e> options = new e();
        options.C0(260, 260);
        options.r(c.a);
        options.i();
        options.D0(R.drawable.ps_image_placeholder);
        com.bumptech.glide.c.D(mContext).u().q(url).b(options).r1(iv);
    }

    /**
     * 加载网络头像
     */
    public static void loadCircleImage(Context mContext, String url, ImageView iv) {
        if (mContext == null)
            return;
        e options = e.c1()
                .r(c.a)
                .N0(false);
        a<e> option = options
                .D0(R.mipmap.user_icon_default)
                .x(R.mipmap.user_icon_default);
        com.bumptech.glide.c.D(mContext).q(url).b(option).r1(iv);
    }

    /**
     * Takes no action for any arguments.
     */
    public static void loadCircleImage(Context mContext, String url, int m, ImageView iv) {
    }

    /**
     * 加载本地头像  带边框
     */
    public static void loadCircleImageWithStroke(Context mContext, int imgUrl,
                                                 ImageView photo) {
        if (mContext == null)
            return;
        e requestOptions = new e();
        requestOptions
                .Q0(new GlideCircleWithBorder(mContext, 2, Color.parseColor("#ccffffff")));
        com.bumptech.glide.c.D(mContext)
                .m(imgUrl)
                .b(requestOptions)
                .r1(photo);
    }

    /**
     * 加载网络头像 带边框
     */
    public static void loadCircleImageWithStroke(Context mContext, String imgUrl,
                                                 ImageView photo) {
        if (mContext == null)
            return;
        e requestOptions = new e().i()
                .r(c.a);
        requestOptions = requestOptions.Q0(new GlideCircleWithBorder(mContext, 2, Color.parseColor("#ccffffff")));
        com.bumptech.glide.c.D(mContext)
                .q(imgUrl)
                .b(requestOptions)
                .r1(photo);
    }

    /**
     * 加载图片
     */
    public static void loadImageCache(Context mContext, String url, ImageView iv) {
        if (mContext == null)
            return;
        e options = new e()
                .r(c.a)
                .N0(false);
        com.bumptech.glide.c.D(mContext)
                .u()
                .q(url)
                .b(options)
                .r1(iv);
    }

    /**
     * Throws if the path cannot be opened; the retriever is released only when the frame is read
     * without an error.
     */
    public static Bitmap getVideoIcon(String videoPath) throws IOException {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(videoPath, new HashMap<String, String>());
        // The time is in microseconds, so this asks for the sync frame nearest 10 seconds; may be
        // null for shorter or unreadable videos.
        Bitmap bitmap = mmr.getFrameAtTime(10000000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        mmr.release();
        return bitmap;
    }
}
