// Stand-in for the private gallery library's ChoiceGallery: picks images with the device's picker
// (and camera), copies them into the app's cache and hands them back as MediaImage.
package com.github.gallery;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChoiceGallery {
    private static final int CROP_SIZE = 800;

    private final Context mContext;
    private boolean mShowCamera;
    private boolean mCrop;
    private int mMaxChoice = 1;
    private List<MediaImage> mChoiceList = Collections.emptyList();
    private OnMediaImageCallback mCallback;

    public interface OnMediaImageCallback {
        void onMediaImage(List<MediaImage> images);
    }

    /** The context must be the activity that opens the picker. */
    public ChoiceGallery(Context context) {
        mContext = context;
    }

    /** Offers the camera next to the picker (when the app holds the camera permission). */
    public ChoiceGallery setShowCamera(boolean showCamera) {
        mShowCamera = showCamera;
        return this;
    }

    public ChoiceGallery setMaxChoice(int maxChoice) {
        mMaxChoice = maxChoice;
        return this;
    }

    /** Images already chosen; they lead the list handed back and count against the maximum. */
    public ChoiceGallery setChoiceList(List<MediaImage> choiceList) {
        mChoiceList = new ArrayList<>(choiceList);
        return this;
    }

    /** One image, cut to a centred square (the avatar). */
    public ChoiceGallery setCropWhiteSingle() {
        mCrop = true;
        mMaxChoice = 1;
        return this;
    }

    public ChoiceGallery setOnMediaImageCallback(OnMediaImageCallback callback) {
        mCallback = callback;
        return this;
    }

    /** Opens the picker; the callback runs on the main thread only for a non-empty choice. */
    public void start() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        if (mMaxChoice - mChoiceList.size() > 1) pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        Intent chooser = Intent.createChooser(pick, ChoiceGallerySetting.text(0));
        File photo = Media.cacheFile(mContext, "jpg");
        if (mShowCamera && ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            try {
                Uri output = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", photo);
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, output)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION)});
            } catch (IllegalArgumentException ignored) {
                // No FileProvider covers the cache: the picker alone is offered.
            }
        }
        Context context = mContext.getApplicationContext();
        PickFragment.start(mContext, chooser, data -> Media.background(() -> {
            List<MediaImage> list = new ArrayList<>(mChoiceList);
            for (Uri uri : Media.uris(data)) {
                if (list.size() >= mMaxChoice) break;
                File file = Media.copy(context, uri, "jpg", 1, Long.MAX_VALUE);
                if (file != null) list.add(new MediaImage(file));
            }
            // A camera shot comes back without data; the photo is in the file given to the camera.
            if (list.size() == mChoiceList.size() && photo.length() > 0) list.add(new MediaImage(photo));
            if (mCrop && !list.isEmpty()) {
                File square = cropSquare(context, list.get(0).getAbsolutePath());
                list = square == null ? Collections.emptyList() : Collections.singletonList(new MediaImage(square));
            }
            if (list.size() > mChoiceList.size()) {
                List<MediaImage> result = list;
                Media.post(() -> mCallback.onMediaImage(result));
            }
        }));
    }

    /** The centred square of the image, at most CROP_SIZE wide, as a new JPEG; null if unreadable. */
    private static File cropSquare(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.min(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (side / (options.inSampleSize * 2) >= CROP_SIZE) options.inSampleSize *= 2;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) return null;
        side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        if (side > CROP_SIZE) square = Bitmap.createScaledBitmap(square, CROP_SIZE, CROP_SIZE, true);
        File file = Media.cacheFile(context, "jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (Exception e) {
            return null;
        }
    }
}
