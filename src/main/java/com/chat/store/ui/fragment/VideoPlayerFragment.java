/*
 * Plays one video inside its host screen, looping it with an ExoPlayer tied to the fragment
 * lifecycle. Each factory stores a single argument: a BaseVideo as JSON under "data", or a
 * MediaVideo parcelable under "media_video". onViewCreated reads both and builds a player for
 * whichever is non-null. onResume and onPause start and pause playback, and onDestroyView releases
 * the player. A BaseVideo the viewer cannot see gets only a blurred thumbnail and no player, so
 * mPlayer stays null and the lifecycle methods skip it.
 */
package com.chat.store.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chat.store.MainApplication;
import com.chat.store.R;
import com.chat.store.base.BaseSuperFragment;
import com.chat.store.base.FullScreenActivity;
import com.chat.store.data.BaseVideo;
import com.chat.store.databinding.FragmentVideoPlayerBinding;
import com.chat.store.utils.GlideUtil;
import com.chat.store.utils.GsonUtil;
import com.github.gallery.MediaVideo;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

public class VideoPlayerFragment extends BaseSuperFragment {

    private ImageView mIvThumb;
    private PlayerView mPlayerView;
    /**
     * Created only by the two playerBy methods, and null when nothing is playable; each lifecycle
     * method checks for that.
     */
    private SimpleExoPlayer mPlayer;

    public static VideoPlayerFragment newInstance(BaseVideo userVideo) {
        Bundle args = new Bundle();
        args.putString("data", GsonUtil.toJson(userVideo, BaseVideo.class));

        VideoPlayerFragment fragment = new VideoPlayerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static VideoPlayerFragment newInstance(MediaVideo mediaVideo) {
        Bundle args = new Bundle();
        args.putParcelable("media_video", mediaVideo);

        VideoPlayerFragment fragment = new VideoPlayerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_player, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentVideoPlayerBinding mBinding = FragmentVideoPlayerBinding.bind(view);

        // Each factory sets only one of these two keys, so normally only one of the branches below
        // runs.
        MediaVideo mediaVideo = requireArguments().getParcelable("media_video");
        BaseVideo userVideo = GsonUtil.fromJson(requireArguments().getString("data"), BaseVideo.class);

        mPlayerView = mBinding.playerView;
        mIvThumb = mBinding.imageS;

        if (mediaVideo != null) {
            playerByMediaVideo(mediaVideo);
        }
        if (userVideo != null) {
            playerByBaseVideo(userVideo);
        }

        // Mirrors the playback controls onto the host's action bar when the host is a
        // FullScreenActivity. The isAdded check ignores callbacks that arrive after the fragment
        // is detached.
        mPlayerView.setControllerVisibilityListener(visibility -> {
            if (!isAdded()) {
                return;
            }
            if (getBaseSuperActivity() instanceof FullScreenActivity) {
                ((FullScreenActivity) getBaseSuperActivity()).setActionBarVisibility(visibility == View.VISIBLE);
            }
        });
    }

    private void playerByMediaVideo(MediaVideo mediaVideo) {
        // Playback does not start here: prepare only loads the source, and onResume later sets
        // play-when-ready.
        mPlayer = new SimpleExoPlayer.Builder(mContext).build();

        // The data source sends a user agent built from the app package name on its requests.
        String userAgent = Util.getUserAgent(mContext, MainApplication.getAppPackageName());
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(mContext, userAgent);
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(mediaVideo.getUri());
        mPlayer.prepare(mediaSource);
        // REPEAT_MODE_ONE makes the single clip loop for as long as the player lives.
        mPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
        mPlayerView.setPlayer(mPlayer);
        mPlayerView.setVisibility(View.VISIBLE);
    }


    private void playerByBaseVideo(BaseVideo userVideo) {
        // Only a viewable video gets a player. Both branches load the thumbnail from the video's
        // own href.
        if (userVideo.canSee()) {
            Glide.with(this).load(userVideo.getHref()).into(mIvThumb);

            mPlayer = new SimpleExoPlayer.Builder(mContext).build();

            Uri uri = Uri.parse(userVideo.getHref());

            String userAgent = Util.getUserAgent(mContext, MainApplication.getAppPackageName());
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(mContext, userAgent);
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(uri);
            mPlayer.prepare(mediaSource);
            mPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
            mPlayerView.setPlayer(mPlayer);
            mPlayerView.setVisibility(View.VISIBLE);
        } else {
            // A locked video shows a blurred image and hides the player view, leaving mPlayer
            // null.
            Glide.with(this)
                    .load(userVideo.getHref())
                    .apply(RequestOptions.bitmapTransform(GlideUtil.getBlurTransformation()))
                    .into(mIvThumb);

            mPlayerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mPlayer != null) {
            // Starts or resumes playback each time the fragment resumes. onPause pauses it again,
            // keeping the prepared position.
            mPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mPlayer != null) {
            mPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mPlayer != null) {
            // Detaches the video surface and aux effect before release, so the player lets go of
            // the view and frees its resources as the view is torn down.
            mPlayer.clearVideoSurface();
            mPlayer.clearAuxEffectInfo();
            mPlayer.release();
        }
    }

}
