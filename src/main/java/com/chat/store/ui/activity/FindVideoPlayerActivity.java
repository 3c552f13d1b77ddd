/*
 * Plays a swipeable list of videos, one VideoPlayerFragment per entry, from a JSON list in the
 * "data" extra, starting at the "position" extra. mData and the adapter's fragments share indexes,
 * so the pager's current item identifies both. Page changes drive onPageSelected, which updates
 * the lock overlay, title, avatar and nickname for that video. Buying works on the current item:
 * on success the entry gains the returned UserVideo, its fragment is rebuilt and a
 * UserVideoBuyEvent is posted. Report, profile and chat actions are reached from the header.
 */
package com.chat.store.ui.activity;

import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.chat.store.R;
import com.chat.store.base.BaseSuperFragment;
import com.chat.store.base.FullScreenActivity;
import com.chat.store.base.Http;
import com.chat.store.data.FindVideo;
import com.chat.store.data.UserVideo;
import com.chat.store.databinding.ActivityFindVideoPlayerBinding;
import com.chat.store.event.UserVideoBuyEvent;
import com.chat.store.impl.GsonType;
import com.chat.store.ui.adapter.ViewPagerFragmentAdapter;
import com.chat.store.ui.fragment.VideoPlayerFragment;
import com.chat.store.utils.ARouterUtil;
import com.chat.store.utils.DialogUtil;
import com.chat.store.utils.DrawableUtil;
import com.chat.store.utils.GsonUtil;
import com.chat.store.utils.ObjUtil;
import com.chat.store.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FindVideoPlayerActivity extends FullScreenActivity {
    private ActivityFindVideoPlayerBinding mViewBinding;

    /**
     * Set once in onCreate and never reordered, so index i here matches fragment i in mAdapter.
     */
    private List<FindVideo> mData;
    private ViewPagerFragmentAdapter mAdapter;
    private GradientDrawable mCircleDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarContent(false);
        mViewBinding = ActivityFindVideoPlayerBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());

        String data = getIntent().getStringExtra("data");
        int currentItem = getIntent().getIntExtra("position", 0);
        // The GsonType wrapper tells the parser each element is a FindVideo, so the JSON array
        // comes back as a list.
        mData = (List<FindVideo>) GsonUtil.fromJson(data, new GsonType(FindVideo.class));

        List<BaseSuperFragment> fragments = new ArrayList<>();
        for (FindVideo video : mData) {
            fragments.add(VideoPlayerFragment.newInstance(video));
        }

        mAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewBinding.viewPager.setAdapter(mAdapter);
        // A 50dp circle used as the avatar's placeholder and error image.
        mCircleDrawable = DrawableUtil.getCircleDrawable(dp2px(50));

        mViewBinding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                FindVideoPlayerActivity.this.onPageSelected(position);
            }
        });

        mViewBinding.ibActionbarBack.setOnClickListener(v -> onBackPressed());
        mViewBinding.btnBuy.setOnClickListener(this::onBuyClick);

        // Puts the circle into the avatar before any video's user info is loaded, so the header
        // never starts empty.
        Glide.with(getActivity()).load(mCircleDrawable).circleCrop().into(mViewBinding.ivAvatar);
        mViewBinding.ivAvatar.setOnClickListener(this::onClick);
        mViewBinding.ibHi.setOnClickListener(this::onClick);

        // Deferred with post until after the adapter is attached; false jumps without animation,
        // and any target other than 0 reaches onPageSelected through the listener.
        mViewBinding.viewPager.post(() -> mViewBinding.viewPager.setCurrentItem(currentItem, false));
        // the pager fires no page change for the first page, so refresh it by hand
        if(currentItem == 0) {
            onPageSelected(0);
        }

        // The overflow menu has one entry, and selecting it opens the report screen with 0 as the
        // argument.
        DialogUtil.BottomMenu bottomMenu = new DialogUtil.BottomMenu(this).setMenu(new int[]{R.string.report_desc});
        bottomMenu.setOnItemSelectListener(position -> {
            ARouterUtil.startReportActivity(0);
        });

        Dialog bottomMenuDialog = bottomMenu.create();
        mViewBinding.ibActionbarSub.setOnClickListener(v -> bottomMenuDialog.show());
    }

    /**
     * Locked videos show llPrivate with the coin price, and viewable ones hide it. The title is
     * always replaced, while the avatar and nickname change only when getUserInfo() is non-null.
     */
    private void onPageSelected(int index) {
        FindVideo findVideo = mData.get(index);
        if (findVideo.canSee()) {
            mViewBinding.llPrivate.setVisibility(View.GONE);
        }else{
            mViewBinding.llPrivate.setVisibility(View.VISIBLE);
            mViewBinding.tvCoin.setText(String.valueOf(findVideo.getCoin()));
        }

        // Unlike the photo screen, the video title is part of the overlay and changes on every
        // page.
        mViewBinding.tvTitle.setText(findVideo.getTitle());

        FindVideo.UserInfo userInfo = findVideo.getUserInfo();
        if(userInfo != null) {
            Glide.with(getActivity()).load(userInfo.getAvatar())
                    .placeholder(mCircleDrawable)
                    .error(mCircleDrawable)
                    .circleCrop().into(mViewBinding.ivAvatar);
            mViewBinding.tvNickname.setText(userInfo.getNickname());
        }
    }

    /**
     * Avatar taps open the uploader's profile and greeting taps open a chat, chosen by view id.
     * Both return early when the current video has no user info.
     */
    private void onClick(View view) {
        FindVideo findVideo = mData.get(mViewBinding.viewPager.getCurrentItem());
        FindVideo.UserInfo userInfo = findVideo.getUserInfo();
        if(userInfo == null) return;

        if(view.getId() == R.id.iv_avatar) {
            ARouterUtil.startUserInfoActivity(userInfo.getId());
        }
        if(view.getId() == R.id.ib_hi) {
            ARouterUtil.startChatActivity(userInfo.getId());
        }
    }

    private void onBuyClick(View view) {
        // Captured at click time, so the success branch writes to the video that was bought and
        // replaces the fragment at that same index.
        int index = mViewBinding.viewPager.getCurrentItem();
        FindVideo findVideo = mData.get(index);
        Http.with(this).buyVideo(findVideo.getId())
                .showProgressDialog().into(((call, data) -> {
                    if(call.isSuccessful()) {
                        UserVideo userVideo = GsonUtil.fromJson(data, UserVideo.class);
                        // The returned video is flagged viewable before findVideo takes it, so the
                        // rebuilt fragment is made from the updated entry.
                        userVideo.setCanSee(1);
                        findVideo.setVideo(userVideo);
                        // Only the bought page's fragment is swapped; the other pages keep their
                        // existing fragments.
                        mAdapter.setFragment(index, VideoPlayerFragment.newInstance(findVideo));
                        mViewBinding.llPrivate.setVisibility(View.GONE);
                        // Other subscribers receive the updated FindVideo along with the success
                        // code.
                        EventBus.getDefault().post(new UserVideoBuyEvent(UserVideoBuyEvent.CODE_BUY_SUCCESS, findVideo));
                    }else if(call.getCode() == 1005) {
                        showChargeRuleDialog(null, ObjUtil.requireNonNull(
                                () -> findVideo.getUserInfo().getAvatar(), null));
                    }else{
                        ToastUtil.makeHttp(call);
                    }
                }));
    }
}
