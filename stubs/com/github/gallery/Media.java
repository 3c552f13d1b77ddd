// Stand-in for the private gallery library: common part of MediaImage and MediaVideo and the file
// work both pickers share.
package com.github.gallery;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

abstract class Media implements Parcelable {
    private final Uri mUri;
    private final String mAbsolutePath;

    Media(File file) {
        mUri = Uri.fromFile(file);
        mAbsolutePath = file.getAbsolutePath();
    }

    Media(Parcel in) {
        mUri = in.readParcelable(Uri.class.getClassLoader());
        mAbsolutePath = in.readString();
    }

    /** file:// Uri of the app's own copy, so reading it needs no grant from the picker. */
    public Uri getUri() {
        return mUri;
    }

    /** Path of the copy, with the original's extension. */
    public String getAbsolutePath() {
        return mAbsolutePath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mUri, flags);
        dest.writeString(mAbsolutePath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && mUri.equals(((Media) o).mUri);
    }

    @Override
    public int hashCode() {
        return mUri.hashCode();
    }

    /** A new file in the cache folder the picked media is copied to. */
    static File cacheFile(Context context, String extension) {
        File dir = new File(context.getCacheDir(), "gallery");
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + "_" + System.nanoTime() % 100000 + "." + extension);
    }

    /** The Uris a picker result carries: several in its ClipData or one in its data. */
    static List<Uri> uris(Intent data) {
        List<Uri> list = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) list.add(clip.getItemAt(i).getUri());
        } else if (data != null && data.getData() != null) {
            list.add(data.getData());
        }
        return list;
    }

    /**
     * Copies the content into the cache, keeping its extension (from the display name, else the
     * MIME type, else defExtension). Null when it can't be read or is outside [minBytes, maxBytes].
     */
    static File copy(Context context, Uri uri, String defExtension, long minBytes, long maxBytes) {
        String extension = null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            String name = cursor != null && cursor.moveToFirst() ? cursor.getString(0) : uri.getLastPathSegment();
            if (name != null && name.lastIndexOf('.') > 0) extension = name.substring(name.lastIndexOf('.') + 1);
        } catch (Exception ignored) {
        }
        if (extension == null) extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        File file = cacheFile(context, extension == null ? defExtension : extension.toLowerCase());
        long total = 0;
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[64 * 1024];
            for (int n; (n = in.read(buffer)) > 0 && total <= maxBytes; total += n) out.write(buffer, 0, n);
        } catch (Exception e) {
            total = -1;
        }
        if (total >= minBytes && total <= maxBytes) return file;
        file.delete();
        return null;
    }

    /** Runs work off the main thread; it hands its answer back with {@link #post}. */
    static void background(Runnable work) {
        new Thread(work, "gallery").start();
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
