/*
 * Shows one zoomable image taken from one of three argument sources: a MediaImage parcelable, a
 * URL or file path string, or a BasePhoto serialised to JSON. onViewCreated reads all three keys
 * and runs the loader for each key present. Remote images go through a download callback that
 * hides the progress bar and applies either a colour filter or a blur, depending on mCanSee.
 * Tapping the image toggles the action bar when the host activity is a FullScreenActivity.
 */
package com.chat.store.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chat.store.R;
import com.chat.store.base.BaseSuperFragment;
import com.chat.store.base.FullScreenActivity;
import com.chat.store.data.BasePhoto;
import com.chat.store.utils.GlideUtil;
import com.chat.store.utils.GsonUtil;
import com.chat.store.utils.StringUtil;
import com.github.gallery.MediaImage;
import com.github.gallery.ZoomImageView;

import java.io.File;

public class ZoomPhotoFragment extends BaseSuperFragment {
    private ZoomImageView mImageView;
    private ProgressBar mProgressBar;
    /**
     * True unless a BasePhoto argument reports canSee() as false. It is read when a downloaded
     * image is displayed, to choose its transformation.
     */
    private boolean mCanSee;

    /**
     * Each factory stores a single argument key, so only one loader branch in onViewCreated runs
     * for fragments built this way.
     */
    public static ZoomPhotoFragment newInstance(MediaImage mediaImage) {
        Bundle args = new Bundle();
        args.putParcelable("media_image", mediaImage);
        ZoomPhotoFragment fragment = new ZoomPhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static ZoomPhotoFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        ZoomPhotoFragment fragment = new ZoomPhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static ZoomPhotoFragment newInstance(BasePhoto photo) {
        Bundle args = new Bundle();
        // The photo travels as a JSON string and is parsed back into a BasePhoto in onViewCreated.
        args.putString("data", GsonUtil.toJson(photo));
        ZoomPhotoFragment fragment = new ZoomPhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_zoom_photo, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        MediaImage mediaImage = requireArguments().getParcelable("media_image");
        String json = requireArguments().getString("data");
        String url = requireArguments().getString("url");

        // Reset to true before the arguments are read, so URL downloads get the colour filter. For
        // photos it is overwritten before glideByPhoto starts, because the download callback reads
        // it.
        mCanSee = true;
        mImageView = (ZoomImageView) view.findViewById(R.id.image);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

        if (mediaImage != null) {
            glideByMedia(mediaImage);
        }
        if (json != null) {
            BasePhoto photo = GsonUtil.fromJson(json, BasePhoto.class);
            mCanSee = photo.canSee();
            glideByPhoto(photo);
        }
        if (StringUtil.notEmpty(url)) {
            glideByUrl(url);
        }

        mImageView.setOnClickListener(v -> {
            if (getBaseSuperActivity() instanceof FullScreenActivity) {
                FullScreenActivity activity = (FullScreenActivity) getBaseSuperActivity();
                activity.setActionBarVisibility(!activity.getActionBarVisibility());
            }
        });
    }

    private void glideByMedia(MediaImage mediaImage) {
        GlideUtil.loadLocal(requireContext(), mediaImage).into(mImageView);
    }

    private void glideByPhoto(BasePhoto photo) {
        // Only the thumb is loaded. With an empty thumb nothing is requested and the progress bar
        // is not shown.
        if (!TextUtils.isEmpty(photo.getThumb())) {
            mProgressBar.setVisibility(View.VISIBLE);
            GlideUtil.downloadOnly(requireContext(), photo.getThumb(), this::imageLoadCall);
        }
    }

    private void glideByUrl(String url) {
        // The string is first tried as a local file path. An existing file is shown directly with
        // no progress bar, and anything else goes to the download path.
        File file = new File(url);
        if (file.exists()) {
            Glide.with(requireContext()).load(file).into(mImageView);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
            GlideUtil.downloadOnly(requireContext(), url, this::imageLoadCall);
        }
    }

    /**
     * Shared callback for both download paths. It returns early once the fragment is no longer
     * added or has no context. On failure it only hides the progress bar and leaves the image view
     * unchanged.
     */
    private void imageLoadCall(boolean success, File result) {
        if (!isAdded() || getContext() == null) {
            return;
        }
        mProgressBar.setVisibility(View.GONE);
        if (success) {
            // A visible photo gets the colour-filter transformation with argument 0, and a hidden
            // one gets the blur. Transparent placeholder and error drawables avoid a flash of
            // other content while loading or on error.
            Glide.with(getContext()).load(result)
                    .apply(RequestOptions.bitmapTransform(mCanSee ? GlideUtil.getColorFilterTransformation(0) : GlideUtil.getBlurTransformation()))
                    .error(new ColorDrawable(Color.TRANSPARENT))
                    .placeholder(new ColorDrawable(Color.TRANSPARENT))
                    .into(mImageView);
        }
    }
}
