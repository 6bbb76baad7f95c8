/*
 * A Glide bitmap transformation that crops an image to a centred circle and, when built with a
 * width and colour, strokes a ring over its edge. transform passes every bitmap to circleCrop.
 * circleCrop cuts a centred square, paints it as a circle through a clamped shader onto a pooled
 * or new ARGB_8888 bitmap, then draws the ring. The disk cache key combines the class name, border
 * width and colour, so results with different borders are cached separately.
 */
package com.melretia.onlinelibrary.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class GlideCircleWithBorder extends BitmapTransformation {

    private float mBorderWidth;
    private Paint mBorderPaint;

    private Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // The square's side is the shorter edge minus half the border width. A 200x300 image with
        // a 6-pixel border gives 200 - 3 = 197.
        int size = (int) (Math.min(source.getWidth(), source.getHeight()) - (mBorderWidth / 2));
        // These offsets centre the square. In the 200x300 example, x = (200 - 197) / 2 = 1 and y =
        // (300 - 197) / 2 = 51.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        if (mBorderPaint != null) {
            // A stroke is centred on its path, so shrinking the radius by half the width keeps the
            // whole ring inside the bitmap.
            float borderRadius = r - mBorderWidth / 2;
            canvas.drawCircle(r, r, borderRadius, mBorderPaint);
        }
        return result;
    }

    /**
     * With no border paint, only the circle crop is drawn and the width stays 0.
     */
    public GlideCircleWithBorder(Context context) {

    }

    public GlideCircleWithBorder(Context context, int dp, int color) {
        // Converts dp to pixels with the system display density. For example, 2 dp at density 3.0
        // gives 6 pixels.
        mBorderWidth = Resources.getSystem().getDisplayMetrics().density * dp;
        mBorderPaint = new Paint();
        mBorderPaint.setDither(true);
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setColor(color);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mBorderWidth);
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth,
            int outHeight) {

        // outWidth and outHeight are ignored, so the size of the result depends only on the source
        // image.
        return circleCrop(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((getClass().getName() + mBorderWidth + (mBorderPaint == null ? 0 : mBorderPaint.getColor())).getBytes(CHARSET));
    }
}
