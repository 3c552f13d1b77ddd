package com.chat.store.glide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Center crop with rounded corners of radius px, optionally edged by a borderWidth px line in
 * borderColor.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.chat.store.glide.GlideRoundTransform";

    private final int mRadius;
    private final int mBorderWidth;
    private final int mBorderColor;

    public GlideRoundTransform(int radius) {
        this(radius, 0, 0);
    }

    public GlideRoundTransform(int radius, int borderWidth, int borderColor) {
        mRadius = radius;
        mBorderWidth = borderWidth;
        mBorderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        Bitmap rounded = TransformationUtils.roundedCorners(pool, cropped, Math.max(mRadius, 1));
        if (mBorderWidth > 0) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(mBorderWidth);
            paint.setColor(mBorderColor);
            float half = mBorderWidth / 2f;
            RectF rect = new RectF(half, half, rounded.getWidth() - half, rounded.getHeight() - half);
            new Canvas(rounded).drawRoundRect(rect, mRadius, mRadius, paint);
        }
        return rounded;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideRoundTransform)) return false;
        GlideRoundTransform other = (GlideRoundTransform) o;
        return other.mRadius == mRadius && other.mBorderWidth == mBorderWidth && other.mBorderColor == mBorderColor;
    }

    @Override
    public int hashCode() {
        return ((ID.hashCode() * 31 + mRadius) * 31 + mBorderWidth) * 31 + mBorderColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        messageDigest.update(ByteBuffer.allocate(12).putInt(mRadius).putInt(mBorderWidth).putInt(mBorderColor).array());
    }
}
