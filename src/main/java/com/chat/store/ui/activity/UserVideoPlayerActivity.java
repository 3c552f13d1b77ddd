/*
 * Plays a swipeable, full-screen list of user videos passed in as JSON, with one
 * VideoPlayerFragment per video. It shows a page counter, title, price button and purchase prompt
 * for the current video. onCreate parses the extras, builds the fragments, registers the page
 * listener and then posts the jump to the start page. buyVideo buys the current video and, on
 * success, replaces both its list entry and its fragment at that index and posts a
 * UserVideoBuyEvent. mData and the adapter's fragments must stay index-aligned.
 */
package com.chat.store.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.chat.store.R;
import com.chat.store.base.BaseSuperFragment;
import com.chat.store.base.FullScreenActivity;
import com.chat.store.base.Http;
import com.chat.store.data.UserVideo;
import com.chat.store.databinding.ActivityUserVideoPlayerBinding;
import com.chat.store.event.UserVideoBuyEvent;
import com.chat.store.impl.GsonType;
import com.chat.store.ui.adapter.ViewPagerFragmentAdapter;
import com.chat.store.ui.fragment.VideoPlayerFragment;
import com.chat.store.utils.ARouterUtil;
import com.chat.store.utils.DialogUtil;
import com.chat.store.utils.GsonUtil;
import com.chat.store.utils.StringUtil;
import com.chat.store.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserVideoPlayerActivity extends FullScreenActivity {

    private ActivityUserVideoPlayerBinding mViewBinding;
    private ViewPagerFragmentAdapter mAdapter;
    private List<UserVideo> mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivityUserVideoPlayerBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        setSupportActionBar(mViewBinding.toolBar);
        String data = getIntent().getStringExtra("data");
        int position = getIntent().getIntExtra("position", 0);
        // The JSON list becomes mData, and entry i backs pager page i and fragment i.
        mData = GsonUtil.fromJson(data, new GsonType(UserVideo.class));

        List<BaseSuperFragment> fragments = new ArrayList<>();
        for (UserVideo video : mData) {
            fragments.add(VideoPlayerFragment.newInstance(video));
        }
        mAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewBinding.viewPager.setAdapter(mAdapter);
        mViewBinding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                UserVideoPlayerActivity.this.onPageSelected(position);
            }
        });
        // The jump is posted so that it runs after the listener above is registered. For any start
        // page above 0, the page change then fills the counter, title and price through
        // onPageSelected.
        mViewBinding.viewPager.post(() -> mViewBinding.viewPager.setCurrentItem(position, false));
        
        // Page 0 is already current, so the listener would not fire for it
        if (position == 0) {
            onPageSelected(0);
        }

        mViewBinding.alert.tvMsg.setText(R.string.video_buy_tip);
        mViewBinding.alert.btnPositive.setText(R.string.buy_desc);
        mViewBinding.alert.btnPositive.setOnClickListener(v -> buyVideo());
        mViewBinding.alert.btnNegative.setOnClickListener(v -> mViewBinding.alert.getRoot().setVisibility(View.GONE));
        mViewBinding.btnCoin.setOnClickListener(v -> buyVideo());
    }

    /**
     * Refreshes the counter, title, price and prompt for the given page. The counter is 1-based,
     * so page 2 of 5 shows "3/5".
     */
    public void onPageSelected(int position) {
        mViewBinding.tvNum.setText((position + 1) + "/" + mData.size());
        mViewBinding.tvTitle.setText(mData.get(position).getTitle());
        mViewBinding.btnCoin.setText(String.valueOf(mData.get(position).getCoin()));
        if (mData.get(position).canSee()) {
            mViewBinding.alert.getRoot().setVisibility(View.GONE);
            mViewBinding.btnCoin.setVisibility(View.GONE);
        } else {
            mViewBinding.alert.getRoot().setVisibility(View.VISIBLE);
            mViewBinding.btnCoin.setVisibility(View.VISIBLE);
        }
    }

    private void buyVideo() {
        // The index is read once and captured, so the result goes to the video that was current
        // when the purchase began.
        int position = mViewBinding.viewPager.getCurrentItem();
        UserVideo video = mData.get(position);
        Http.with(this).buyVideo(video.getId()).showProgressDialog().into((call, json) -> {
            if (call.isSuccessful()) {
                // The prompt and price button are hidden before the response is parsed. The
                // returned video is then marked viewable and replaces the old entry and its
                // fragment.
                mViewBinding.alert.getRoot().setVisibility(View.GONE);
                mViewBinding.btnCoin.setVisibility(View.GONE);
                UserVideo video1 = GsonUtil.fromJson(json, UserVideo.class);
                video1.setCanSee(1);
                mData.set(position,video1);
                mAdapter.setFragment(position, VideoPlayerFragment.newInstance(video1));
                // Broadcasts the bought video on the default EventBus with CODE_BUY_SUCCESS.
                EventBus.getDefault().post(new UserVideoBuyEvent(UserVideoBuyEvent.CODE_BUY_SUCCESS,video1));
            } else if (call.getCode() == 1005) {
                // Response code 1005 opens the charge-rule dialog for the uploader's uid.
                showChargeRuleDialog(null, video.getUid());
            } else {
                ToastUtil.makeHttp(call);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Drawable drawable = getDrawableRes(R.mipmap.ic_ellipsis_1);
        // Adds one item with id 1, which onOptionsItemSelected matches to open the report menu.
        MenuItem item = menu.add(1, 1, 1, new SpannableString(StringUtil.getString(R.string.more_desc)));
        item.setIcon(drawable);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == 1) {
            // Any selection in this one-entry menu starts the report screen with argument 0.
            new DialogUtil.BottomMenu(this).setMenu(new int[]{R.string.report_desc}).setOnItemSelectListener(position -> ARouterUtil.startReportActivity(0)).show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected View getActionBarLayout() {
        return mViewBinding.actionBar;
    }

    @Override
    public void onActionBarVisibilityChange(boolean visible) {
        super.onActionBarVisibilityChange(visible);
        // The page counter follows the action bar; INVISIBLE keeps its space so the layout does
        // not shift.
        mViewBinding.tvNum.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {
        // A visible purchase prompt is closed first; back leaves only once the prompt is hidden.
        if (mViewBinding.alert.getRoot().getVisibility() == View.VISIBLE) {
            mViewBinding.alert.getRoot().setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
