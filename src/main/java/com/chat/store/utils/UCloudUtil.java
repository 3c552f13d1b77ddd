/*
 * Uploads images and videos to object storage through the UFile client and returns the CDN address
 * of the stored object. Both uploaders read keys, region, bucket and CDN from
 * Config.getUCloudKey() and name the object catalog/keyName.suffix. The default key is built from
 * the IM user id, the current time and random text. ImageUploader can resize, blur or mask the
 * image and then re-encodes it as PNG; with none of these it streams the original content. The
 * callback form of execute runs the blocking upload on a worker thread and posts the result to the
 * main looper.
 */
package com.chat.store.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.ucloud.ufile.UfileClient;
import cn.ucloud.ufile.api.object.ObjectApiBuilder;
import cn.ucloud.ufile.api.object.ObjectConfig;
import cn.ucloud.ufile.api.object.policy.PolicyParam;
import cn.ucloud.ufile.api.object.policy.PutPolicyForCallback;
import cn.ucloud.ufile.auth.ObjectRemoteAuthorization;

import com.chat.store.MainApplication;
import com.chat.store.data.Config;
import com.chat.store.data.UCloudKey;
import com.chat.store.db.UserDatabase;
import com.chat.store.interfaces.Action1;
import com.chat.store.interfaces.BaseUfileObjectRemoteAuthorization;
import com.github.gallery.MediaImage;
import com.github.gallery.MediaVideo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 优刻得上传帮助类
 */
public class UCloudUtil {

    private UCloudUtil() {

    }

    /**
     * 生成相片随机名字
     */
    public static String getPhotoFileName() {
        // Example: user id 42 gives "42_photo_" followed by the current millisecond time, "_" and
        // five random characters.
        return UserDatabase.getImUserId() + "_photo_" + System.currentTimeMillis() + "_" + ObjUtil.getRandomText(5);
    }

    /**
     * 生成视频随机名字
     */
    public static String getVideoFileName() {
        return UserDatabase.getImUserId() + "_video_" + System.currentTimeMillis() + "_" + ObjUtil.getRandomText(5);
    }

    /**
     * Built with either a bitmap or a media image, configured through the chained setters, then
     * uploaded with execute.
     */
    public static class ImageUploader {
        private final Context mContext;
        private Bitmap mBitmap;
        /**
         * When this is null or empty, execute replaces it with "png"; it is used in both the
         * content type and the object name.
         */
        private String mImageSuffix;
        private String mKeyName;
        private MediaImage mMediaImage;
        private boolean mCompress;
        private boolean mBoxBlurFilter;
        private boolean mMaskForeground;
        private final String mCatalog;
        /**
         * Read only when mCompress has been set by setSizeCompress.
         */
        private int mCompressWidth;

        public ImageUploader(Context context, Bitmap bitmap, String catalog, String imageSuffix) {
            mContext = context;
            mBitmap = bitmap;
            mCatalog = catalog;
            mImageSuffix = imageSuffix;
            mKeyName = getPhotoFileName();
        }

        public ImageUploader(Context context, MediaImage mediaImage, String catalog) {
            mContext = context;
            mCatalog = catalog;
            mMediaImage = mediaImage;
            mImageSuffix = FileUtil.getSuffix(mediaImage.getAbsolutePath());
            mKeyName = getPhotoFileName();
        }

        public ImageUploader setKeyName(String keyName) {
            mKeyName = keyName;
            return this;
        }

        public ImageUploader setSizeCompress(int width) {
            mCompressWidth = width;
            mCompress = true;
            return this;
        }

        /**
         * 模糊文件上传
         */
        public ImageUploader addBoxBlurFilter() {
            mBoxBlurFilter = true;
            return this;
        }

        /**
         * 扣除背景色文件上传
         */
        public ImageUploader addMaskForeground() {
            mMaskForeground = true;
            return this;
        }

        /**
         * Blocking network upload that returns the CDN URL, or "" on any exception; the Action1
         * overload runs it off the main thread.
         */
        public String execute() {
            InputStream resp = null;
            try {
                if (TextUtils.isEmpty(mImageSuffix)) {
                    mImageSuffix = "png";
                }
                UCloudKey uCloudKey = Config.getUCloudKey();

                Bitmap bitmap = null;

                // Chooses the source. With compression, a bitmap comes from the media Uri or the
                // given bitmap. Without it, a media image is opened as a raw stream, and otherwise
                // the given bitmap is used.
                if (mCompress) {
                    if (mMediaImage != null) {
                        bitmap = ImageUtil.getBitmapBySizeCompress(mContext, mMediaImage.getUri(), mCompressWidth);
                    } else {
                        bitmap = ImageUtil.getBitmapBySizeCompress(mContext, mBitmap, mCompressWidth);
                    }
                } else if (mMediaImage != null) {
                    resp = mContext.getContentResolver().openInputStream(mMediaImage.getUri());
                } else {
                    bitmap = mBitmap;
                }

                // 模糊过滤
                if (mBoxBlurFilter) {
                    // The raw stream is decoded only when there is no bitmap yet; decoding reads
                    // the stream, which is why it is replaced by re-encoded bytes further down.
                    if (bitmap == null && resp != null) {
                        bitmap = BitmapFactory.decodeStream(resp);
                    }
                    if (bitmap != null) {
                        bitmap = ImageUtil.boxBlurFilter(bitmap);
                    }
                }

                // 扣除图片背景色
                if (mMaskForeground) {
                    // If the blur step already decoded the stream, bitmap is non-null here, so the
                    // stream is not read a second time.
                    if (bitmap == null && resp != null) {
                        bitmap = BitmapFactory.decodeStream(resp);
                    }
                    if (bitmap != null) {
                        bitmap = ImageUtil.addBitmapForeground(bitmap);
                    }
                }

                // 有处理后的图片时上传它，原始流此时可能已被读完
                if (bitmap != null) {
                    // Example: a media image with no options is uploaded byte for byte; the same
                    // image with addBoxBlurFilter is decoded, blurred and sent as PNG bytes.
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    resp = new ByteArrayInputStream(baos.toByteArray());
                }

                // 创建客户端
                BaseUfileObjectRemoteAuthorization mAuthorization = new BaseUfileObjectRemoteAuthorization(
                        uCloudKey.getPublicKey(), new ObjectRemoteAuthorization.ApiConfig(uCloudKey.getObjectOptAuthServer(), uCloudKey.getObjectDownloadAuthServer())
                );

                // Region and proxy suffix choose the storage endpoint the client talks to.
                ObjectConfig mObjectConfig = new ObjectConfig(uCloudKey.getRegion(), uCloudKey.getProxySuffix());

                // Put policy that asks the storage service to call back with a fixed body; the
                // callback result is read by getCallbackRet and only logged.
                PutPolicyForCallback callback = new PutPolicyForCallback.Builder("http://api.server.example/api/v2/callback.im")
                        .addCallbackBody(new PolicyParam("key", "value"))
                        .build();

                // Example: catalog "avatar", key "k" and suffix "png" store the object as
                // "avatar/k.png" with content type "image/png".
                String string = UfileClient.object(mAuthorization, mObjectConfig)
                        .putObject(resp, "image/" + mImageSuffix)
                        .nameAs(mCatalog + "/" + mKeyName + "." + mImageSuffix)
                        .toBucket(uCloudKey.getBucket())
                        .withPutPolicy(callback)
                        .execute()
                        .getCallbackRet();

                Log.d("ImageUploader", StringUtil.firstNotEmpty(string, "上传成功"));
                // The returned URL is built locally from the CDN base and the same object path,
                // not taken from the server reply.
                return uCloudKey.getCdn() + "/" + mCatalog + "/" + mKeyName + "." + mImageSuffix;
            } catch (Exception e) {
                Log.d("ImageUploader", "e:" + e);
                // The empty string is the only failure signal callers get; the exception itself is
                // only logged.
                return "";
            } finally {
                FileUtil.close(resp);
            }
        }

        public void execute(Action1<String> action1) {
            // The action always runs on the main thread through a Handler on the main looper, so
            // it may update views; it receives "" when the upload failed.
            ExecutorService executorService = Executors.newCachedThreadPool();
            executorService.submit(() -> {
                final String path = execute();
                new Handler(MainApplication.getContext().getMainLooper()).post(() -> action1.onAction(path));
            });
        }
    }

    /**
     * Uploads the video content as-is from its Uri, with no processing step.
     */
    public static class VideoUploader {
        private final MediaVideo mMediaVideo;
        private final String mCatalog;
        private String mKeyName;

        public VideoUploader(MediaVideo uri, String catalog) {
            mMediaVideo = uri;
            mCatalog = catalog;
            mKeyName = getVideoFileName();
        }

        public VideoUploader setKeyName(String keyName) {
            mKeyName = keyName;
            return this;
        }

        public String execute() {
            // Example: a path ending in ".mp4" gives content type "video/mp4" and an object name
            // ending in ".mp4".
            String suffix = FileUtil.getSuffix(mMediaVideo.getAbsolutePath());
            // This and the client setup run before the try, so exceptions here propagate to the
            // caller instead of becoming "".
            UCloudKey uCloudKey = Config.getUCloudKey();

            // 创建客户端
            BaseUfileObjectRemoteAuthorization mAuthorization = new BaseUfileObjectRemoteAuthorization(
                    uCloudKey.getPublicKey(), new ObjectRemoteAuthorization.ApiConfig(
                    uCloudKey.getObjectOptAuthServer(), uCloudKey.getObjectDownloadAuthServer())
            );

            ObjectConfig mObjectConfig = new ObjectConfig(uCloudKey.getRegion(), uCloudKey.getProxySuffix());

            InputStream videoInputStream = null;
            try {
                // One builder is created for this single upload.
                ObjectApiBuilder mObjectApiBuilder = UfileClient.object(mAuthorization, mObjectConfig);

                PutPolicyForCallback callback = new PutPolicyForCallback.Builder("http://api.server.example/api/v2/callback.im")
                        .addCallbackBody(new PolicyParam("key", "value"))
                        .build();
                // 下面是文件上传
                videoInputStream = MainApplication.getContext().getContentResolver().openInputStream(mMediaVideo.getUri());
                String string = mObjectApiBuilder.putObject(videoInputStream, "video/" + suffix)
                        .nameAs(mCatalog + "/" + mKeyName + "." + suffix)
                        .toBucket(uCloudKey.getBucket())
                        .withPutPolicy(callback)
                        .execute()
                        .getCallbackRet();

                Log.d("UCloudUtil", StringUtil.firstNotEmpty(string, "上传成功"));
                // Like the image path, the URL is CDN base plus catalog, key and suffix.
                return uCloudKey.getCdn()+"/"+mCatalog+"/"+mKeyName + "." + suffix;
            } catch (Exception e) {
                Log.d("UCloudUtil", "e:" + e);
                return "";
            } finally {
                FileUtil.close(videoInputStream);
            }
        }

        /**
         * Runs the blocking execute on a worker thread and hands the URL or "" to the action on
         * the main thread.
         */
        public void execute(Action1<String> action) {
            ExecutorService executorService = Executors.newCachedThreadPool();
            executorService.submit(() -> {
                final String path = execute();
                new Handler(MainApplication.getContext().getMainLooper()).post(() -> action.onAction(path));
            });
        }
    }
}
