/*
 * Shows a paged image carousel with a row of dot indicators and optional auto-advance, built
 * through the nested Build class. Build.create copies the banner list, pads it with two
 * wrap-around copies at each end when there are at least two banners, and passes it as JSON
 * arguments. The styling setters must run before the view is created, because defaults are filled
 * in there. onViewCreated decodes the list, wires a ViewPager to BannerAdapter and silently jumps
 * from padding pages back to matching real pages. Auto-advance runs through a
 * CountDownTimerHandler that the lifecycle callbacks pause, resume and destroy.
 */
package com.chat.store.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chat.store.R;
import com.chat.store.base.BaseSuperFragment;
import com.chat.store.data.Banner;
import com.chat.store.glide.GlideRoundTransform;
import com.chat.store.handler.CountDownTimerHandler;
import com.chat.store.utils.ARouterUtil;
import com.chat.store.utils.DpUtil;
import com.chat.store.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class BannerFragment extends BaseSuperFragment {

    private LinearLayout mLlHint;
    private CountDownTimerHandler mCountDownTimerHandler;
    private GradientDrawable mNormalDrawable;
    private GradientDrawable mSelectDrawable;

    public BannerFragment setNormalDrawable(GradientDrawable normalDrawable) {
        mNormalDrawable = normalDrawable;
        return this;
    }

    public BannerFragment setSelectDrawable(GradientDrawable selectDrawable) {
        mSelectDrawable = selectDrawable;
        return this;
    }

    /**
     * Dot width and height in pixels; zero means onViewCreated falls back to DpUtil.px(8.0F).
     */
    private int mDrawableSize;

    public BannerFragment setDrawableSize(int drawableSize) {
        mDrawableSize = drawableSize;
        return this;
    }

    /**
     * Corner radius for each page's CardView and, truncated to int, for the Glide rounding
     * transform; 12.5F gives 12 there.
     */
    private float mItemBackgroundRadius;

    public BannerFragment setItemBackgroundRadius(float itemBackgroundRadius) {
        mItemBackgroundRadius = itemBackgroundRadius;
        return this;
    }

    /**
     * Optional layout params for the dot row; null keeps the params from the inflated layout.
     */
    private FrameLayout.LayoutParams mDrawableLayoutParams;

    public BannerFragment setDrawableLayoutParams(FrameLayout.LayoutParams drawableLayoutParams) {
        mDrawableLayoutParams = drawableLayoutParams;
        return this;
    }

    /**
     * Any fragment already added under the "banner" tag is removed before this instance is added,
     * so calling show again replaces the previous banner instead of stacking a second one.
     * State-loss-tolerant commits let this run even after the host has saved its state.
     */
    public void show(FragmentManager fragmentManager, @IdRes int containerId) {
        Fragment fragment = fragmentManager.findFragmentByTag("banner");
        if (fragment != null && fragment.isAdded()) {
            fragmentManager.beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss();
        }
        fragmentManager.beginTransaction()
                .add(containerId, this, "banner")
                .commitAllowingStateLoss();
    }

    /**
     * Auto-advance interval read from the arguments; zero, negative values and Long.MAX_VALUE
     * disable auto-advance.
     */
    private long mAutoBannerTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_banner_pager, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, or when the JSON does not yield a list, the inflated layout is left
        // with no adapter, dots or timer.
        if (getArguments() == null) {
            return;
        }

        String dataJson = getArguments().getString("data");
        int pagePadding = getArguments().getInt("padding");
        mAutoBannerTime = getArguments().getLong("auto_banner_time");

        List<Banner> data = GsonUtil.fromJsonToList(dataJson, Banner.class);
        if (data == null) {
            return;
        }

        // Defaults fill in only what the setters left unset; the two dot drawables share size and
        // stroke and differ only in fill colour.
        if (mDrawableSize == 0) {
            mDrawableSize = DpUtil.px(8.0F);
        }
        if (mNormalDrawable == null) {
            mNormalDrawable = new GradientDrawable();
            mNormalDrawable.setShape(GradientDrawable.OVAL);
            mNormalDrawable.setSize(mDrawableSize, mDrawableSize);
            mNormalDrawable.setColor(Color.parseColor("#30F9F9F9"));
            mNormalDrawable.setStroke(1, Color.parseColor("#999999"));
        }
        if (mSelectDrawable == null) {
            mSelectDrawable = new GradientDrawable();
            mSelectDrawable.setShape(GradientDrawable.OVAL);
            mSelectDrawable.setSize(mDrawableSize, mDrawableSize);
            mSelectDrawable.setColor(Color.WHITE);
            mSelectDrawable.setStroke(1, Color.parseColor("#999999"));
        }

        mLlHint = view.findViewById(R.id.linear_layout);

        ViewPager viewPager = view.findViewById(R.id.view_pager);
        viewPager.setPageMargin(pagePadding);
        // Keeping every page instantiated means the silent jumps below land on a page whose view
        // already exists.
        viewPager.setOffscreenPageLimit(data.size());
        // The same value is both the gap between pages and the pager's left and right inset.
        viewPager.setPadding(pagePadding, 0, pagePadding, 0);
        BannerAdapter adapter = new BannerAdapter(data, mItemBackgroundRadius);
        viewPager.setAdapter(adapter);

        if (mDrawableLayoutParams != null) {
            mLlHint.setLayoutParams(mDrawableLayoutParams);
        }

        // Only a padded list can exceed three items: Build.create turns two or more banners into
        // at least six pages, while a single banner stays one page with no dots or wrap-around.
        // For [A,B,C] the pages are [B,C,A,B,C,A,B], the real ones are indexes 2 to 4, and the
        // pager starts at 2.
        if (data.size() > 3) {
            viewPager.setCurrentItem(2, false);
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Page 1 holds the last real banner and page size-2 the first, so each
                    // schedules a 300 ms delayed jump without animation to the real page showing
                    // the same banner; with seven pages, 1 jumps to 4 and 5 jumps to 2.
                    if (position == 1) {
                        viewPager.postDelayed(() -> viewPager.setCurrentItem(data.size() - 3, false), 300);
                    }

                    if (position == data.size() - 2) {
                        viewPager.postDelayed(() -> viewPager.setCurrentItem(2, false), 300);
                    }
                    // Dot index equals page index, and padding-page dots have no background, so
                    // while a padding page is shown no dot is highlighted until the jump selects
                    // the real page.
                    for (int i = 0; i < mLlHint.getChildCount(); i++) {
                        View v = mLlHint.getChildAt(i);
                        // 判断是否是我们的小圆点
                        if (v.getBackground() instanceof GradientDrawable) {
                            // 选中位置的圆点使用选中样式，其余圆点使用普通样式
                            v.setBackground(position == i ? mSelectDrawable : mNormalDrawable);
                        }
                    }
                    // Every selection, manual or automatic, restarts the countdown, so the next
                    // auto-advance waits a full interval after any page change.
                    if (mCountDownTimerHandler != null) {
                        mCountDownTimerHandler.startNewCountDown(mAutoBannerTime);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Dragging stops the countdown and settling restarts it, so an automatic
                    // advance does not fire in the middle of a user's swipe.
                    if (ViewPager.SCROLL_STATE_DRAGGING == state) {
                        if (mCountDownTimerHandler != null) {
                            mCountDownTimerHandler.stop();
                        }
                    }
                    if (ViewPager.SCROLL_STATE_SETTLING == state) {
                        if (mCountDownTimerHandler != null) {
                            mCountDownTimerHandler.restart();
                        }
                    }
                }
            });
            // One dot per page, padding pages included, keeps dot index equal to page index for
            // the selection loop; padding dots get no background, so they take space but stay
            // blank.
            for (int i = 0; i < data.size(); i++) {
                // 每页对应一个小圆点，首尾两个占位页的圆点不设置背景
                View view2 = new View(requireContext());
                // 第一个真实页面对应的圆点设为选中样式
                if (i > 1 && i < data.size() - 2) {
                    view2.setBackground(i == 2 ? mSelectDrawable : mNormalDrawable);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mDrawableSize, mDrawableSize);

                // Half the size on each side leaves one full dot width between neighbours; 8 px
                // dots get 4 + 4 = 8 px.
                params.leftMargin = mDrawableSize / 2;
                params.rightMargin = mDrawableSize / 2;
                // 将小圆点添加到布局中
                mLlHint.addView(view2, params);
            }
        }

        // The timer is created after the listener is registered, which is why the listener
        // null-checks it. Its callback advances one page, which fires onPageSelected, and then
        // re-arms the countdown.
        if (mAutoBannerTime > 0 && mAutoBannerTime != Long.MAX_VALUE) {
            mCountDownTimerHandler = new CountDownTimerHandler(() -> {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                mCountDownTimerHandler.startNewCountDown(mAutoBannerTime);
            });
            mCountDownTimerHandler.startNewCountDown(mAutoBannerTime);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the countdown stopped in onPause; does nothing when auto-advance is disabled.
        if (mCountDownTimerHandler != null) {
            mCountDownTimerHandler.restart();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops auto-advance while the fragment is not resumed.
        if (mCountDownTimerHandler != null) {
            mCountDownTimerHandler.stop();
        }
    }

    @Override
    public void onActivityFinish() {
        super.onActivityFinish();
        // Releases the handler from the onActivityFinish hook inherited from BaseSuperFragment.
        if (mCountDownTimerHandler != null) {
            mCountDownTimerHandler.destroy();
        }
    }

    /**
     * Pages are plain views: instantiateItem adds an inflated item to the container and returns
     * that view as its key, isViewFromObject compares by identity, and destroyItem removes the
     * same view.
     */
    private static class BannerAdapter extends PagerAdapter {

        private final List<Banner> mData;
        private final float mItemBackgroundRadius;

        public BannerAdapter(List<Banner> data, float itemBackgroundRadius) {
            mData = data;
            mItemBackgroundRadius = itemBackgroundRadius;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The item is inflated without attaching and then added explicitly, because a
            // PagerAdapter must add its own page to the container.
            View itemView = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.item_banner, container, false);
            container.addView(itemView);
            ((CardView) itemView.findViewById(R.id.card_view))
                    .setRadius(mItemBackgroundRadius);

            ImageView imageView = itemView.findViewById(R.id.image);
            Glide.with(imageView.getContext())
                    .load(mData.get(position).getImage())
                    .apply(new RequestOptions().transform(new GlideRoundTransform((int) mItemBackgroundRadius)))
                    .into(imageView);

            // The click uses this page's position; padding copies carry the same data as the real
            // banner they mirror, so they open the same URL.
            itemView.setOnClickListener(v -> {
                ARouterUtil.startWebActivity(mData.get(position).getUrl());
            });
            return itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            if (object instanceof View) {
                container.removeView((View) object);
            } else {
                super.destroyItem(container, position, object);
            }
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    /**
     * Collects the list and options and packs them into the fragment's arguments, which
     * onViewCreated reads back under the same keys.
     */
    public static class Build {

        private final List<Banner> data;
        private int pagePadding;
        private long autoBannerTime;

        public Build(List<Banner> data) {
            this.data = data;
        }

        public BannerFragment.Build setPagePadding(int pagePadding) {
            this.pagePadding = pagePadding;
            return this;
        }

        public BannerFragment.Build setAutoBanner(long ms) {
            autoBannerTime = ms;
            return this;
        }

        public BannerFragment create() {
            Bundle bundle = new Bundle();
            // Works on a copy, leaving the caller's list unchanged. For two or more banners it
            // prepends the last two in their original order and appends the first two: [A,B,C]
            // becomes [B,C,A,B,C,A,B] and [A,B] becomes [A,B,A,B,A,B]. Zero or one banner passes
            // through unchanged.
            List<Banner> dataTmp = new ArrayList<>(data);
            if (dataTmp.size() > 1) {
                dataTmp.add(0, data.get(data.size() - 1));
                dataTmp.add(0, data.get(data.size() - 2));
                dataTmp.add(data.get(0));
                dataTmp.add(data.get(1));
            }
            // The list travels as JSON so it fits in the Bundle; onViewCreated decodes it with
            // GsonUtil.fromJsonToList.
            bundle.putString("data", GsonUtil.toJson(dataTmp));
            bundle.putInt("padding", pagePadding);
            bundle.putLong("auto_banner_time", autoBannerTime);
            BannerFragment bannerFragment = new BannerFragment();
            bannerFragment.setArguments(bundle);
            return bannerFragment;
        }
    }
}
