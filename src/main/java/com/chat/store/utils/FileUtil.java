/*
 * Static file helpers: they copy one file to another over NIO channels, read a path's extension,
 * close streams quietly, and check whether a URI's path exists on disk.
 */
package com.chat.store.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public final class FileUtil {

    private FileUtil() {
    }

    public static void copy(String pathSrc, String pathDesc) {
        //源路径和目标路径相同时直接返回
        if (pathSrc.equalsIgnoreCase(pathDesc)) {
            // The check ignores case, so "/a/B.txt" and "/a/b.txt" count as the same file and
            // nothing is copied.
            return;
        }

        FileChannel srcChannel = null;
        FileChannel dstChannel = null;
        try {
            srcChannel = new FileInputStream(new File(pathSrc)).getChannel();
            dstChannel = new FileOutputStream(new File(pathDesc)).getChannel();
            //通道数据传输
            srcChannel.transferTo(0, srcChannel.size(), dstChannel);
        } catch (IOException e) {
            // Errors are only logged; the caller gets no sign that the copy failed.
            Log.d("FileUtil", "e:" + e);
        } finally {
            // Both channels are closed even on failure. Either one may still be null if opening
            // failed.
            close(srcChannel);
            close(dstChannel);
        }
    }

    public static String getSuffix(String path) {
        // With no dot, lastIndexOf gives -1, so the whole path comes back lower-cased. "a/b.JPG"
        // gives "jpg".
        return path.substring(path.lastIndexOf(".") + 1).toLowerCase();
    }

    public static void close(Closeable closeable) {
        if (closeable != null)
            try {
                closeable.close();
            } catch (IOException e) {
                Log.d("FileUtil", "e:" + e);
            }
    }

    public static boolean exists(Uri uri) {
        if (uri == null) {
            return false;
        }
        if (TextUtils.isEmpty(uri.getPath())) {
            return false;
        }
        File file = new File(uri.getPath());
        return file.exists();
    }
}
