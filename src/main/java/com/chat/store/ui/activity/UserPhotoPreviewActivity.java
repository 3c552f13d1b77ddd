/*
 * Shows a full-screen, swipeable list of user photos passed in as JSON, with one ZoomPhotoFragment
 * per photo, and lets the viewer buy a locked photo. onCreate parses the "data" and "position"
 * extras, builds the fragments and registers a page listener. onPageSelected keeps the title
 * counter, coin price and purchase prompt in step with the current page. buyPhoto buys the current
 * photo and, on success, replaces both the list entry and its fragment and posts a
 * UserPhotoBuyEvent. mData and the adapter's fragments share indexes, so any change to one must be
 * made to the other at the same position.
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
import com.chat.store.data.UserPhoto;
import com.chat.store.databinding.ActivityUserPhotoPreviewBinding;
import com.chat.store.event.UserPhotoBuyEvent;
import com.chat.store.ui.adapter.ViewPagerFragmentAdapter;
import com.chat.store.ui.fragment.ZoomPhotoFragment;
import com.chat.store.utils.ARouterUtil;
import com.chat.store.utils.DialogUtil;
import com.chat.store.utils.GsonUtil;
import com.chat.store.utils.StringUtil;
import com.chat.store.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserPhotoPreviewActivity extends FullScreenActivity {
    
    private ActivityUserPhotoPreviewBinding mViewBinding;
    private ViewPagerFragmentAdapter mAdapter;
    /**
     * Photos parsed from the intent; entry i backs pager page i and fragment i in mAdapter.
     */
    private List<UserPhoto> mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivityUserPhotoPreviewBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        setSupportActionBar(mViewBinding.toolBar);
        
        // The "data" extra is read as a JSON list of UserPhoto; "position" defaults to 0 when
        // absent.
        mData = GsonUtil.fromJsonToList(getIntent().getStringExtra("data") ,UserPhoto.class);
        int position = getIntent().getIntExtra("position",0);
        
        List<BaseSuperFragment> fragments = new ArrayList<>();
        for (UserPhoto datum : mData) fragments.add(ZoomPhotoFragment.newInstance(datum));
        mAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewBinding.viewPager.setAdapter(mAdapter);
        // The listener is added only after this call, so onPageSelected does not run for the
        // starting page. Only the title is set directly below; the coin text and prompt change on
        // the first swipe.
        mViewBinding.viewPager.setCurrentItem(position, false);
        // Keeps up to three pages on each side of the current one alive, so nearby zoom fragments
        // are not recreated while swiping.
        mViewBinding.viewPager.setOffscreenPageLimit(3);
        mViewBinding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                UserPhotoPreviewActivity.this.onPageSelected(position);
            }
        });
        
        // The counter is 1-based, so position 2 in a list of 5 shows "3/5".
        setTitle((position + 1) + "/" + mData.size());

        mViewBinding.alert.tvMsg.setText(R.string.photo_buy_tip);
        mViewBinding.alert.btnPositive.setText(R.string.buy_desc);
        mViewBinding.alert.btnPositive.setOnClickListener(v->buyPhoto());
        mViewBinding.alert.btnNegative.setOnClickListener(v-> mViewBinding.alert.getRoot().setVisibility(View.GONE));
        mViewBinding.btnCoin.setOnClickListener(v -> buyPhoto());
    }

    /**
     * Buttons and the purchase prompt follow canSee() for the newly selected photo. The coin text
     * is set for every page, even when the button is then hidden.
     */
    private void onPageSelected(int position) {
        setTitle((position + 1) + "/" + mData.size());
        mViewBinding.btnCoin.setText(String.valueOf(mData.get(position).getCoin()));
        if (mData.get(position).canSee()) {
            mViewBinding.alert.getRoot().setVisibility(View.GONE);
            mViewBinding.btnCoin.setVisibility(View.GONE);
        } else {
            mViewBinding.alert.getRoot().setVisibility(View.VISIBLE);
            mViewBinding.btnCoin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The page index is read once and captured by the callback, so the result is applied to the
     * photo that was current when the purchase started.
     */
    private void buyPhoto() {
        int position = mViewBinding.viewPager.getCurrentItem();
        UserPhoto userPhoto = mData.get(position);
        Http.with(this).buyPhoto(userPhoto.getId()).showProgressDialog().into((call, json) -> {
            if (call.isSuccessful()) {
                ToastUtil.makeHttp(call);
                // The response body is parsed as the updated photo and marked viewable with
                // setCanSee(1) before it replaces the old entry.
                UserPhoto userPhoto1 = GsonUtil.fromJson(json, UserPhoto.class);
                userPhoto1.setCanSee(1);
                mData.set(position,userPhoto1);
                // The fragment at the same index is swapped so the page is rebuilt from the
                // unlocked photo.
                mAdapter.setFragment(position, ZoomPhotoFragment.newInstance(userPhoto1));
                mViewBinding.alert.getRoot().setVisibility(View.GONE);
                mViewBinding.btnCoin.setVisibility(View.GONE);
                // Broadcasts the bought photo on the default EventBus with CODE_BUY_SUCCESS.
                EventBus.getDefault().post(new UserPhotoBuyEvent(UserPhotoBuyEvent.CODE_BUY_SUCCESS,userPhoto1));
            } else if (call.getCode() == 1005){
                // Response code 1005 opens the charge-rule dialog for the photo owner's uid
                // instead of showing a toast.
                showChargeRuleDialog(null, userPhoto.getUid());
            } else {
                ToastUtil.makeHttp(call);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Drawable drawable = getDrawableRes(R.mipmap.ic_ellipsis_1);
        // Adds a single item with group, id and order all 1. onOptionsItemSelected matches it by
        // id 1.
        MenuItem item = menu.add(1, 1, 1, new SpannableString(StringUtil.getString(R.string.more_desc)));
        item.setIcon(drawable);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == 1) {
            // The bottom menu has one entry, so any selection starts the report screen with
            // argument 0.
            new DialogUtil.BottomMenu(this).setMenu(new int[]{R.string.report_desc}).setOnItemSelectListener(position -> ARouterUtil.startReportActivity(0)).show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected View getActionBarLayout() {
        return mViewBinding.actionBar;
    }

    @Override
    public void onBackPressed() {
        // Back first closes a visible purchase prompt; only when it is hidden does the activity
        // handle back normally.
        if (mViewBinding.alert.getRoot().getVisibility() == View.VISIBLE) {
            mViewBinding.alert.getRoot().setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
