/*
 * Wraps Glide so that local image loads pick the source that suits the Android version: from Q on,
 * images load by content Uri, and below Q by absolute file path. One loadLocal variant resolves a
 * file path to a MediaStore Uri itself, scanning the file into MediaStore when no row exists, and
 * hands the finished request to a callback. Other helpers build bitmap transformations for blur
 * and color filtering. They also start download-only requests that report the downloaded file
 * through callbacks.
 */
package com.chat.store.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chat.store.interfaces.Action1;
import com.chat.store.interfaces.Action2;
import com.github.gallery.MediaImage;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.ColorFilterTransformation;

public class GlideUtil {

    private GlideUtil() {
    }

    /**
     * Returns a request that has not started; the caller adds options and calls into() itself. The
     * caller supplies both forms so the right one can be chosen here.
     */
    public static RequestBuilder<Drawable> loadLocal(Context context, Uri uri, String absolutePath) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            return Glide.with(context).load(uri);
        } else {
            return Glide.with(context).load(absolutePath);
        }
    }

    public static RequestBuilder<Drawable> loadLocal(Context context, MediaImage mediaImage) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            return Glide.with(context).load(mediaImage.getUri());
        } else {
            return Glide.with(context).load(mediaImage.getAbsolutePath());
        }
    }

    /**
     * Uses a callback because the scan branch finishes asynchronously, so the action may run after
     * this method has returned.
     */
    public static void loadLocal(Context context, String absolutePath, Action1<RequestBuilder<Drawable>> action) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            // Looks up the image row whose DATA column equals the path and asks only for _ID.
            Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                    new String[]{absolutePath}, null);
            if (cursor != null && cursor.moveToFirst()) {
                //API29后没有DATA字段,改为使用content://的方式读取图片
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                Uri uri_Image = Uri.withAppendedPath(Uri.parse("content://media/external/images/media"), id + "");
                action.onAction(Glide.with(context).load(uri_Image));
            } else {
                // There is no MediaStore row, so the file is scanned with these image MIME types.
                // The load then uses the Uri that the scanner reports.
                String[] strings = {"image/jpeg", "image/jpg", "image/png"};
                MediaScannerConnection.scanFile(context, new String[]{absolutePath}, strings, (path, uri) -> {
                    action.onAction(Glide.with(context).load(uri));
                });
            }
            // The cursor is closed after either branch. The scan callback uses only its own Uri,
            // never the cursor.
            if (cursor != null) {
                cursor.close();
            }
        } else {
            action.onAction(Glide.with(context).load(absolutePath));
        }
    }

    public static MultiTransformation<Bitmap> getBlurTransformation() {
        // Applies a blur with radius 25 and sampling 6, then draws a translucent black filter over
        // it. The filter is applied after the blur.
        return new MultiTransformation<>(new BlurTransformation(25, 6), new ColorFilterTransformation(Color.parseColor("#60000000")));
    }

    public static MultiTransformation<Bitmap> getColorFilterTransformation(int color) {
        return new MultiTransformation<>(new ColorFilterTransformation(color));
    }

    public static void downloadOnly(Context context, String url, Action1<File> action) {
        // preload() starts the download with no view target. Returning false from both callbacks
        // lets Glide continue its normal handling. On failure this variant never calls action.
        Glide.with(context).downloadOnly().load(url).listener(new RequestListener<File>() {
            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                action.onAction(resource);
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                return false;
            }
        }).preload();
    }

    /**
     * This variant reports every outcome: (TRUE, file) on success and (FALSE, null) on failure.
     */
    public static void downloadOnly(Context context, String url, Action2<Boolean, File> action) {
        Glide.with(context).downloadOnly().load(url).listener(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                action.onAction(Boolean.FALSE, null);
                return false;
            }

            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                action.onAction(Boolean.TRUE, resource);
                return false;
            }
        }).preload();
    }

    /**
     * Works like the String version of the Action1 variant but takes a Uri source; failures are
     * silent.
     */
    public static void downloadOnly(Context context, Uri uri, Action1<File> action) {
        Glide.with(context).downloadOnly().load(uri).listener(new RequestListener<File>() {
            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                action.onAction(resource);
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                return false;
            }
        }).preload();
    }
}
