/*
 * Shows a swipeable full-screen gallery of photos passed in as a JSON list under the "data" extra,
 * starting at the "position" extra. Each photo gets its own ZoomPhotoFragment in the pager, and
 * mData stays index-aligned with those fragments. Selecting a page refreshes the shared overlay:
 * the private lock with its coin price, plus the uploader's avatar and nickname. The buy, avatar
 * and greeting buttons all act on the pager's current item. A successful purchase updates that
 * entry in place, swaps its fragment and posts a UserPhotoBuyEvent.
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
import com.chat.store.data.FindPhoto;
import com.chat.store.data.UserPhoto;
import com.chat.store.databinding.ActivityFindPhotoPreviewBinding;
import com.chat.store.event.UserPhotoBuyEvent;
import com.chat.store.impl.GsonType;
import com.chat.store.ui.adapter.ViewPagerFragmentAdapter;
import com.chat.store.ui.fragment.ZoomPhotoFragment;
import com.chat.store.utils.ARouterUtil;
import com.chat.store.utils.DialogUtil;
import com.chat.store.utils.DrawableUtil;
import com.chat.store.utils.GsonUtil;
import com.chat.store.utils.ObjUtil;
import com.chat.store.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FindPhotoPreviewActivity extends FullScreenActivity {
    private ActivityFindPhotoPreviewBinding mViewBinding;

    /**
     * Filled once in onCreate; entry i always belongs to pager page i, so every handler looks
     * entries up by pager index.
     */
    private List<FindPhoto> mData;
    private ViewPagerFragmentAdapter mAdapter;
    /**
     * A 50dp circle, created once and reused as the placeholder and error image for each avatar
     * load.
     */
    private GradientDrawable mCircleDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivityFindPhotoPreviewBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        setStatusBarContent(false);

        String findPhotoList = getIntent().getStringExtra("data");
        int currentPosition = getIntent().getIntExtra("position", 0);

        // GsonType(FindPhoto.class) supplies the element type so the JSON array is read as a list
        // of FindPhoto before the cast.
        mData = (List<FindPhoto>) GsonUtil.fromJson(findPhotoList, new GsonType(FindPhoto.class));

        List<BaseSuperFragment> fragments = new ArrayList<>();
        for (FindPhoto findPhoto : mData) {
            fragments.add(ZoomPhotoFragment.newInstance(findPhoto));
        }

        mAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewBinding.viewPager.setAdapter(mAdapter);
        mCircleDrawable = DrawableUtil.getCircleDrawable(dp2px(50));

        mViewBinding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                FindPhotoPreviewActivity.this.onPageSelected(position);
            }
        });

        // Posted so the jump runs after the pager is attached, and false skips the scroll
        // animation; for any position other than 0 this jump fires the listener above, which fills
        // the overlay.
        mViewBinding.viewPager.post(() -> mViewBinding.viewPager.setCurrentItem(currentPosition, false));
        // the pager fires no page change for the first page, so refresh it by hand
        if(currentPosition == 0) {
            onPageSelected(0);
        }

        mViewBinding.ibActionbarBack.setOnClickListener(v -> onBackPressed());
        mViewBinding.btnBuy.setOnClickListener(this::onBuyClick);
        mViewBinding.ivAvatar.setOnClickListener(this::onClick);
        mViewBinding.ibHi.setOnClickListener(this::onClick);

        // A one-item overflow menu; picking its entry opens the report screen with 0 as the
        // argument.
        DialogUtil.BottomMenu bottomMenu = new DialogUtil.BottomMenu(this).setMenu(new int[]{R.string.report_desc});
        bottomMenu.setOnItemSelectListener(position -> {
            ARouterUtil.startReportActivity(0);
        });

        Dialog bottomMenuDialog = bottomMenu.create();
        mViewBinding.ibActionbarSub.setOnClickListener(v -> bottomMenuDialog.show());
    }

    /**
     * A photo that canSee() rejects shows llPrivate with its coin price, and any other photo hides
     * it. When getUserInfo() returns null, the avatar and nickname are left as they were.
     */
    private void onPageSelected(int index) {
        FindPhoto findPhoto = mData.get(index);
        if (findPhoto.canSee()) {
            mViewBinding.llPrivate.setVisibility(View.GONE);
        }else{
            mViewBinding.llPrivate.setVisibility(View.VISIBLE);
            mViewBinding.tvCoin.setText(String.valueOf(findPhoto.getCoin()));
        }

        FindPhoto.UserInfo userInfo = findPhoto.getUserInfo();
        if(userInfo != null) {
            Glide.with(getActivity()).load(userInfo.getAvatar())
                    .placeholder(mCircleDrawable)
                    .error(mCircleDrawable)
                    .circleCrop().into(mViewBinding.ivAvatar);
            mViewBinding.tvNickname.setText(userInfo.getNickname());
        }
    }

    /**
     * Avatar and greeting clicks share this handler and are told apart by view id: the avatar
     * opens the uploader's profile and the greeting opens a chat, both by user id. Nothing happens
     * when the current photo has no user info.
     */
    private void onClick(View view) {
        FindPhoto findPhoto = mData.get(mViewBinding.viewPager.getCurrentItem());
        FindPhoto.UserInfo userInfo = findPhoto.getUserInfo();
        if(userInfo == null) return;

        if(view.getId() == R.id.iv_avatar) {
            ARouterUtil.startUserInfoActivity(userInfo.getId());
        }
        if(view.getId() == R.id.ib_hi) {
            ARouterUtil.startChatActivity(userInfo.getId());
        }
    }

    private void onBuyClick(View view) {
        // Read before the request starts, so the callback updates the photo that was tapped even
        // if the current page changes before the answer arrives.
        int index = mViewBinding.viewPager.getCurrentItem();
        FindPhoto findPhoto = mData.get(index);
        Http.with(this).buyPhoto(findPhoto.getId())
                .showProgressDialog().into(((call, data) -> {
                    if(call.isSuccessful()) {
                        UserPhoto userPhoto = GsonUtil.fromJson(data, UserPhoto.class);
                        // Flags the returned photo as viewable before it is attached to the entry
                        // that the new fragment is built from.
                        userPhoto.setCanSee(1);
                        findPhoto.setPhoto(userPhoto);
                        // Replaces only the fragment at the bought index with one built from the
                        // updated entry, which keeps mData and the adapter aligned.
                        mAdapter.setFragment(index, ZoomPhotoFragment.newInstance(findPhoto));
                        mViewBinding.llPrivate.setVisibility(View.GONE);
                        // Broadcasts the updated entry so other subscribers can reflect the
                        // purchase.
                        EventBus.getDefault().post(new UserPhotoBuyEvent(UserPhotoBuyEvent.CODE_BUY_SUCCESS, findPhoto));
                    }else if(call.getCode() == 1005) {
                        showChargeRuleDialog(null, ObjUtil.requireNonNull(
                                () -> findPhoto.getUserInfo().getAvatar(), null));
                    }else{
                        ToastUtil.makeHttp(call);
                    }
                }));
    }
}
