/*
 * Plays one video that newInstance passes as a parcelable, which onViewCreated reads back under
 * the same "media_video" key. Setup picks either a Uri or a file path by API level, attaches a
 * MediaController and schedules it to show after a delay. onDestroyView cancels that pending show.
 * Playback follows the fragment lifecycle: it starts in onResume and pauses in onPause.
 */
package com.chat.store.ui.fragment;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chat.store.R;
import com.chat.store.base.BaseSuperFragment;
import com.github.gallery.MediaVideo;

public class VideoViewFragment extends BaseSuperFragment {

    private VideoView mVideoView;

    /**
     * Kept so that onDestroyView can remove the same Runnable instance that was posted, because
     * removeCallbacks matches the instance that was queued.
     */
    private Runnable mShowControls;

    public static VideoViewFragment newInstance(MediaVideo mediaVideo) {
        Bundle args = new Bundle();
        args.putParcelable("media_video", mediaVideo);
        VideoViewFragment fragment = new VideoViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mVideoView = (VideoView) view.findViewById(R.id.video_view);

        // requireArguments throws if the fragment was created without arguments, so it must be
        // built through newInstance.
        MediaVideo mediaVideo = requireArguments().getParcelable("media_video");

        // From API 29 the video is opened through its Uri, and nothing is set when that Uri is
        // null. Older versions load the absolute file path instead.
        if (Build.VERSION.SDK_INT >= 29) {
            Uri uri = mediaVideo.getUri();
            if (uri != null) {
                mVideoView.setVideoURI(uri);
            }
        } else {
            String path = mediaVideo.getAbsolutePath();
            mVideoView.setVideoPath(path);
        }

        MediaController controller = new MediaController(requireContext());
        mVideoView.setMediaController(controller);
        mVideoView.requestFocus();
        mShowControls = controller::show;
        // The controls appear 500 ms after setup, not in the same pass.
        mVideoView.postDelayed(mShowControls, 500);
    }

    @Override
    public void onDestroyView() {
        // Both fields are checked because this can run before onViewCreated assigned them.
        // Removing the pending show stops it from firing after the view is gone.
        if (mVideoView != null && mShowControls != null) {
            mVideoView.removeCallbacks(mShowControls);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }
}
