// Stand-in for the private gallery library's ChoiceVideo: picks videos with the device's picker,
// copies those within the size limits into the app's cache and hands them back as MediaVideo.
package com.github.gallery;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChoiceVideo {
    private final Context mContext;
    private long mMinBytes, mMaxBytes = Long.MAX_VALUE;
    private int mMaxChoice = 1;
    private OnMediaVideoCallback mCallback;

    public interface OnMediaVideoCallback {
        void onMediaVideo(List<MediaVideo> videos);
    }

    /** The context must be the activity that opens the picker. */
    public ChoiceVideo(Context context) {
        mContext = context;
    }

    /** Only videos of minBytes to maxBytes are taken. */
    public ChoiceVideo setVideoSize(long minBytes, long maxBytes) {
        mMinBytes = minBytes;
        mMaxBytes = maxBytes;
        return this;
    }

    public ChoiceVideo setMaxChoice(int maxChoice) {
        mMaxChoice = maxChoice;
        return this;
    }

    public ChoiceVideo setCallback(OnMediaVideoCallback callback) {
        mCallback = callback;
        return this;
    }

    /** Same as {@link #setCallback}. */
    public ChoiceVideo setOnMediaVideoCallback(OnMediaVideoCallback callback) {
        return setCallback(callback);
    }

    /** Opens the picker; the callback runs on the main thread only when a video was taken. */
    public void start() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("video/*").addCategory(Intent.CATEGORY_OPENABLE);
        if (mMaxChoice > 1) pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        Context context = mContext.getApplicationContext();
        PickFragment.start(mContext, Intent.createChooser(pick, ChoiceGallerySetting.text(0)), data -> Media.background(() -> {
            List<MediaVideo> list = new ArrayList<>();
            boolean rejected = false;
            for (Uri uri : Media.uris(data)) {
                if (list.size() >= mMaxChoice) break;
                File file = Media.copy(context, uri, "mp4", Math.max(mMinBytes, 1), mMaxBytes);
                if (file != null) list.add(new MediaVideo(file));
                else rejected = true;
            }
            boolean anyRejected = rejected;
            Media.post(() -> {
                if (anyRejected) Toast.makeText(context, ChoiceGallerySetting.text(1), Toast.LENGTH_SHORT).show();
                if (!list.isEmpty()) mCallback.onMediaVideo(list);
            });
        }));
    }
}
