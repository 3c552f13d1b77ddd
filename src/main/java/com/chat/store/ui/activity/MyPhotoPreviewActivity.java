/*
 * Pages through the user's photos full screen, one ZoomPhotoFragment per photo built from its
 * thumb. Nothing is shown until the sticky MyPhotoSticky event arrives after onCreate registers;
 * that handler builds the pager and sets a "current/total" title. A confirmed delete removes the
 * current page from both the list and the adapter and posts a MyPhotoEvent with CODE_DELETE,
 * leaving the server request to the grid screen. Deleting the last photo closes the preview.
 */
package com.chat.store.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.chat.store.R;
import com.chat.store.base.BaseSuperFragment;
import com.chat.store.base.FullScreenActivity;
import com.chat.store.data.MyPhoto;
import com.chat.store.event.MyPhotoEvent;
import com.chat.store.event.MyPhotoSticky;
import com.chat.store.ui.adapter.ViewPagerFragmentAdapter;
import com.chat.store.ui.fragment.ZoomPhotoFragment;
import com.chat.store.utils.DialogUtil;
import com.chat.store.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPhotoPreviewActivity extends FullScreenActivity {

    private ViewPager mViewPager;
    /**
     * Kept index for index in step with the adapter's pages, because deletePhoto removes the same
     * position from both.
     */
    private List<MyPhoto> mData;
    private ViewPagerFragmentAdapter mAdapter;
    /**
     * Stays null until the sticky event arrives, so getActionBarLayout returns null before then.
     */
    private FrameLayout mActionBarLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);
        setSupportActionBar((Toolbar) findViewById(R.id.tool_bar));
        EventBus.getDefault().register((this));
    }

    /**
     * The photo list and start index arrive only through this sticky event, delivered on
     * registration. Unregistering makes the setup run once per instance. The event stays for a
     * screen recreated after rotation and is removed once the screen finishes, so a stale list is
     * not reused.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMyPhotoStickyEvent(MyPhotoSticky sticky) {
        final int position = sticky.getPosition();
        mData = sticky.getData();

        EventBus.getDefault().unregister(this);

        List<BaseSuperFragment> fragments = new ArrayList<>();
        for (MyPhoto photo : mData) {
            fragments.add(ZoomPhotoFragment.newInstance(photo.getThumb()));
        }
        mViewPager = findViewById(R.id.view_pager);
        mActionBarLayout = findViewById(R.id.action_bar);
        mAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(position, false);
        // Keeps up to three pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Converts the zero-based page to a one-based count, so index 0 of 5 shows "1/5".
                setTitle((position + 1) + "/" + mAdapter.getCount());
            }
        });
        // The listener was added after setCurrentItem, so it did not fire for the start page and
        // the title is set here directly.
        setTitle((position + 1) + "/" + mAdapter.getCount());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final SpannableString sp = new SpannableString(StringUtil.getString(R.string.delete_desc));
        // Colours the whole menu text dark grey.
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, sp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Item id 0 is the value onOptionsItemSelected matches to start a delete.
        MenuItem delete = menu.add(0, 0, 0, sp);
        delete.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Without braces only onBackPressed depends on this check; the call to super below runs
        // for every item.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        if (item.getItemId() == 0) {
            new DialogUtil.Alert(this)
                    .setMessage(R.string.tip_delete_image)
                    .setPositiveButton(R.string.confirm, (dialog, which) -> {
                        deletePhoto();
                    })
                    .show();
        }
        return super.onOptionsItemSelected(item);
    }

    private void deletePhoto() {
        int position = mViewPager.getCurrentItem();
        // Removing the same position from mData and the adapter keeps the two aligned for later
        // deletes.
        MyPhoto photo = mData.remove(position);
        mAdapter.remove(position);
        // 201: photo deleted
        EventBus.getDefault().post(new MyPhotoEvent(MyPhotoEvent.CODE_DELETE, photo));

        if (mAdapter.getCount() > 0) {
            // After the removal the same index holds the following photo; the title reads
            // getCurrentItem so it matches the page actually shown.
            mViewPager.setCurrentItem(position, true);
            setTitle((mViewPager.getCurrentItem() + 1) + "/" + mAdapter.getCount());
        } else {
            // With no photos left the preview closes itself.
            onBackPressed();
        }
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        if (isFinishing()) {
            EventBus.getDefault().removeStickyEvent(MyPhotoSticky.class);
        }
    }

    @Override
    protected View getActionBarLayout() {
        return mActionBarLayout;
    }

}
