/*
 * Full-screen pager that plays a list of videos passed in as JSON under the "data" extra, with one
 * VideoPlayerFragment per video, starting at the "position" extra (default 0). Page changes update
 * a "current/total" counter and the video title, and the counter is hidden together with the
 * action bar.
 */
package com.chat.store.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.chat.store.base.BaseSuperFragment;
import com.chat.store.base.FullScreenActivity;
import com.chat.store.data.BaseVideo;
import com.chat.store.databinding.ActivityMyVideoPlayerBinding;
import com.chat.store.ui.adapter.ViewPagerFragmentAdapter;
import com.chat.store.ui.fragment.VideoPlayerFragment;
import com.chat.store.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class MyVideoPlayerActivity extends FullScreenActivity {
    private ActivityMyVideoPlayerBinding mViewBinding;
    private List<BaseVideo>              mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivityMyVideoPlayerBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        setSupportActionBar(mViewBinding.toolBar);
        mData = GsonUtil.fromJsonToList(getIntent().getStringExtra("data"), BaseVideo.class);
        int              position  = getIntent().getIntExtra("position", 0);
        List<BaseSuperFragment> fragments = new ArrayList<>();
        for (BaseVideo data : mData) {
            fragments.add(VideoPlayerFragment.newInstance(data));
        }
        mViewBinding.viewPager.setAdapter(new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments));
        mViewBinding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                MyVideoPlayerActivity.this.onPageSelected(position);
            }
        });
        // The jump to the start page is posted to run after the pager is laid out, and is made
        // without animation.
        mViewBinding.viewPager.post(() -> mViewBinding.viewPager.setCurrentItem(position, false));
        // Setting the pager to the page it is already on does not fire onPageSelected, so position
        // 0 is filled in by hand, e.g. five videos show "1/5".
        if (position == 0) onPageSelected(0);
    }

    @Override
    protected View getActionBarLayout() {
        return mViewBinding.actionBar;
    }

    @Override
    public void onActionBarVisibilityChange(boolean visibility) {
        super.onActionBarVisibilityChange(visibility);
        mViewBinding.tvNum.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
    }

    public void onPageSelected(int position) {
        // position + 1 is added as a number before string concatenation, so index 2 of 4 shows
        // "3/4".
        mViewBinding.tvNum.setText(position + 1 + "/" + mData.size());
        mViewBinding.tvTitle.setText(mData.get(position).getTitle());
    }
}
