package com.chat.store.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.chat.store.R;
import com.chat.store.base.BaseSuperFragment;
import com.chat.store.base.FullScreenActivity;
import com.chat.store.databinding.ActivityPhotoPreviewBinding;
import com.chat.store.interfaces.Action1;
import com.chat.store.ui.adapter.ViewPagerFragmentAdapter;
import com.chat.store.ui.fragment.ZoomPhotoFragment;
import com.chat.store.utils.DialogUtil;
import com.chat.store.utils.StringUtil;
import com.github.gallery.MediaImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Full-screen zoomable pager over image URLs (or local paths) or picked MediaImages. Picked images
 * can be deleted here; the ones left are handed to the caller's callback when the screen closes.
 */
public class PhotoPreviewActivity extends FullScreenActivity {
    /**
     * A callback cannot travel in an Intent, so the latest MediaImage preview keeps it here until
     * it closes.
     */
    private static Action1<List<MediaImage>> sOnResult;

    private ActivityPhotoPreviewBinding mViewBinding;
    private ViewPagerFragmentAdapter mAdapter;
    private ArrayList<MediaImage> mImages;
    private boolean mShowIndex;

    public static void start(Context context, String url) {
        start(context, Collections.singletonList(url), 0);
    }

    public static void start(Context context, List<String> urls, int index) {
        start(context, urls, index, false);
    }

    /**
     * showIndex puts "position/count" in the title.
     */
    public static void start(Context context, List<String> urls, int index, boolean showIndex) {
        context.startActivity(new Intent(context, PhotoPreviewActivity.class)
                .putStringArrayListExtra("urls", new ArrayList<>(urls))
                .putExtra("position", index)
                .putExtra("show_index", showIndex));
    }

    public static void start(Context context, List<MediaImage> images, int index, Action1<List<MediaImage>> onResult) {
        sOnResult = onResult;
        context.startActivity(new Intent(context, PhotoPreviewActivity.class)
                .putParcelableArrayListExtra("media_images", new ArrayList<>(images))
                .putExtra("position", index)
                .putExtra("show_index", true));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivityPhotoPreviewBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        setSupportActionBar(mViewBinding.toolBar);

        mImages = getIntent().getParcelableArrayListExtra("media_images");
        mShowIndex = getIntent().getBooleanExtra("show_index", false);
        int position = getIntent().getIntExtra("position", 0);
        List<BaseSuperFragment> fragments = new ArrayList<>();
        if (mImages != null) {
            for (MediaImage image : mImages) fragments.add(ZoomPhotoFragment.newInstance(image));
        } else {
            for (String url : getIntent().getStringArrayListExtra("urls")) fragments.add(ZoomPhotoFragment.newInstance(url));
        }
        mAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewBinding.viewPager.setAdapter(mAdapter);
        mViewBinding.viewPager.setCurrentItem(position, false);
        mViewBinding.viewPager.setOffscreenPageLimit(3);
        mViewBinding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }
        });
        updateTitle();
    }

    private void updateTitle() {
        // One-based: page 0 of 5 shows "1/5".
        setTitle(mShowIndex ? (mViewBinding.viewPager.getCurrentItem() + 1) + "/" + mAdapter.getCount() : "");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only picked images can be deleted.
        if (mImages != null) {
            SpannableString sp = new SpannableString(StringUtil.getString(R.string.delete_desc));
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, sp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            menu.add(0, 0, 0, sp).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 0 && mImages != null) {
            new DialogUtil.Alert(this)
                    .setMessage(R.string.tip_delete_image)
                    .setPositiveButton(R.string.confirm, (dialog, which) -> deleteImage())
                    .show();
        }
        return super.onOptionsItemSelected(item);
    }

    private void deleteImage() {
        int position = mViewBinding.viewPager.getCurrentItem();
        mImages.remove(position);
        mAdapter.remove(position);
        // The screen closes once no image remains.
        if (mAdapter.getCount() > 0) {
            updateTitle();
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        if (mImages != null && sOnResult != null) {
            sOnResult.onAction(mImages);
            sOnResult = null;
        }
        super.finish();
    }

    @Override
    protected View getActionBarLayout() {
        return mViewBinding.actionBar;
    }
}
