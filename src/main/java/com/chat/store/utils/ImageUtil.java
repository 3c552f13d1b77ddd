package com.chat.store.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap processing for uploads.
 */
public final class ImageUtil {
    private static final int BLUR_RADIUS = 12;

    private ImageUtil() {

    }

    /**
     * Decodes the image no wider than width (kept as is when narrower), keeping its aspect
     * ratio. Large images are subsampled while decoding so they never load at full size.
     */
    public static Bitmap getBitmapBySizeCompress(Context context, Uri uri, int width) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (width > 0 && options.outWidth / (options.inSampleSize * 2) >= width) {
            options.inSampleSize *= 2;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return getBitmapBySizeCompress(context, BitmapFactory.decodeStream(in, null, options), width);
        }
    }

    public static Bitmap getBitmapBySizeCompress(Context context, Bitmap bitmap, int width) {
        if (bitmap == null || width <= 0 || bitmap.getWidth() <= width) return bitmap;
        int height = Math.max(1, Math.round(bitmap.getHeight() * (float) width / bitmap.getWidth()));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Box blur: every pixel becomes the mean of the pixels within BLUR_RADIUS, done as a
     * horizontal then a vertical pass.
     */
    public static Bitmap boxBlurFilter(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] temp = new int[w * h];
        blurPass(pixels, temp, w, h, 1, w);
        blurPass(temp, pixels, h, w, w, 1);
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * Blurs lines of length len along step; lines lie lineStep apart.
     */
    private static void blurPass(int[] in, int[] out, int len, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - BLUR_RADIUS); k <= Math.min(len - 1, i + BLUR_RADIUS); k++) {
                    int p = in[base + k * step];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
            }
        }
    }

    /**
     * Lays a translucent dark layer over the picture.
     */
    public static Bitmap addBitmapForeground(Bitmap bitmap) {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawColor(Color.argb(0x66, 0, 0, 0));
        return result;
    }
}
