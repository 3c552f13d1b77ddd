package com.chat.store.glide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Circle crop with a ring of borderWidth px in borderColor drawn inside the circle's edge.
 */
public class GlideCircleCropTransform extends BitmapTransformation {
    private static final String ID = "com.chat.store.glide.GlideCircleCropTransform";

    private final int mBorderWidth;
    private final int mBorderColor;

    public GlideCircleCropTransform(int borderWidth, int borderColor) {
        mBorderWidth = borderWidth;
        mBorderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        if (mBorderWidth > 0) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(mBorderWidth);
            paint.setColor(mBorderColor);
            float radius = (Math.min(circle.getWidth(), circle.getHeight()) - mBorderWidth) / 2f;
            new Canvas(circle).drawCircle(circle.getWidth() / 2f, circle.getHeight() / 2f, radius, paint);
        }
        return circle;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleCropTransform && ((GlideCircleCropTransform) o).mBorderWidth == mBorderWidth
                && ((GlideCircleCropTransform) o).mBorderColor == mBorderColor;
    }

    @Override
    public int hashCode() {
        return (ID.hashCode() * 31 + mBorderWidth) * 31 + mBorderColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        messageDigest.update(ByteBuffer.allocate(8).putInt(mBorderWidth).putInt(mBorderColor).array());
    }
}
