/*
 * Full-screen player that shows either a server video given as JSON or a local media video, with
 * an optional delete button. It picks the fragment from the intent extras and adds it to the
 * container. A confirmed delete is only reported back to the caller as RESULT_OK.
 */
package com.chat.store.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.chat.store.R;
import com.chat.store.base.BaseSuperFragment;
import com.chat.store.base.FullScreenActivity;
import com.chat.store.data.BaseVideo;
import com.chat.store.databinding.ActivityVideoPlayerBinding;
import com.chat.store.ui.fragment.VideoPlayerFragment;
import com.chat.store.ui.fragment.VideoViewFragment;
import com.chat.store.utils.DialogUtil;
import com.chat.store.utils.GsonUtil;
import com.chat.store.utils.StringUtil;
import com.github.gallery.MediaVideo;

/**
 * Video Player
 */
public class VideoPlayerActivity extends FullScreenActivity {

    private FrameLayout mActionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityVideoPlayerBinding binding = ActivityVideoPlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolBar);
        binding.tvTitle.setText(R.string.video_desc);
        mActionBar = binding.actionBar;
        String json = getIntent().getStringExtra("base_video");
        MediaVideo mediaVideo = getIntent().getParcelableExtra("media_video");
        boolean showDelete = getIntent().getBooleanExtra("show_delete", false);
        BaseSuperFragment fragment = null;
        // JSON that is empty or parses to null leaves no player fragment from this branch.
        if (StringUtil.notEmpty(json)) {
            BaseVideo baseVideo = GsonUtil.fromJson(json, BaseVideo.class);
            if (baseVideo != null) {
                fragment = VideoPlayerFragment.newInstance(baseVideo);
            }
        }
        // Checked after the JSON, so when both extras are present the local media video wins.
        if (mediaVideo != null) {
            fragment = VideoViewFragment.newInstance(mediaVideo);
        }
        // With neither extra usable, nothing is added and the container stays empty.
        if (fragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commitAllowingStateLoss();
        }
        binding.btnDelete.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        binding.btnDelete.setOnClickListener(this::onDeleteClick);
    }

    private void onDeleteClick(View v) {
        new DialogUtil.Alert(this)
                .setMessage(R.string.tip_delete_video)
                .setPositiveButton(R.string.confirm, (dialog, view) -> {
                    // Deletion is only a signal here; the caller decides what to remove when it
                    // sees RESULT_OK.
                    setResult(Activity.RESULT_OK);
                    finish();
                }).show();
    }

    @Override
    protected View getActionBarLayout() {
        // Hands the base class the bound action bar view; it is set in onCreate, so it is null
        // before then.
        return mActionBar;
    }
}
