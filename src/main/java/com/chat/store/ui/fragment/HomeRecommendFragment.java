/*
 * Shows a two-column grid of Home entries with a banner strip above it, and opens the entry's user
 * profile on tap. onViewCreated fills the grid and the banner at once from the cached page-1
 * responses. When both caches are recent it sets mCreated, so onResume starts a pull-to-refresh
 * only when a cache is missing or stale. A refresh reloads page 1 and the banner together, while
 * loading more advances mPage and appends through the same SwipeRefreshLoadHelper and adapter.
 * mPage is shared by refresh, load and error retry.
 */
package com.chat.store.ui.fragment;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chat.store.MainApplication;
import com.chat.store.R;
import com.chat.store.base.BaseSuperFragment;
import com.chat.store.base.Http;
import com.chat.store.data.Banner;
import com.chat.store.data.Home;
import com.chat.store.data.HttpCache;
import com.chat.store.databinding.FragmentHomeRecommendBinding;
import com.chat.store.ui.adapter.IndexAdapter;
import com.chat.store.ui.decoration.GridItemDecoration;
import com.chat.store.utils.ARouterUtil;
import com.chat.store.utils.DpUtil;
import com.chat.store.utils.GsonUtil;
import com.chat.store.utils.StringUtil;
import com.chat.store.widget.SwipeRefreshLoadHelper;

import java.util.List;

public class HomeRecommendFragment extends BaseSuperFragment {

    private FragmentHomeRecommendBinding mViewBinding;
    private SwipeRefreshLoadHelper mSwipeRefreshLoadHelper;
    private IndexAdapter mAdapter;

    /**
     * True once the first automatic refresh has run, or once the cached data was recent enough to
     * skip it; onResume checks it.
     */
    private boolean mCreated;
    /**
     * The index-list page last requested; it starts at 1 and every refresh resets it to 1.
     */
    private int mPage;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_recommend, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mViewBinding = FragmentHomeRecommendBinding.bind(view);
        mAdapter = new IndexAdapter(this::onItemClick);
        mAdapter.setOnErrorClickListener(this::onErrorClick);
        mViewBinding.recyclerView.setAdapter(mAdapter);
        // Two columns, matching the span count given to GridItemDecoration with its 6 dp gap.
        mViewBinding.recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        mViewBinding.recyclerView.addItemDecoration(new GridItemDecoration(2, DpUtil.px(6.0F)));
        mSwipeRefreshLoadHelper = new SwipeRefreshLoadHelper(mViewBinding.refreshLayout,
                mViewBinding.recyclerView, this::onRefresh, this::onLoad);
        mSwipeRefreshLoadHelper.create();
        mViewBinding.refreshLayout.setColorSchemeColors(getColorAccent());

        mPage = 1;
        HttpCache httpCache;
        // Only the cached page-1 response is read here. A null result leaves the grid empty and
        // mCreated unchanged.
        httpCache = Http.with(this).getIndexList(mPage).getHttpCache();
        long currentTimeMillis = System.currentTimeMillis();
        if (httpCache != null) {
            mAdapter.setData(GsonUtil.fromJsonToList(httpCache.getDataJson(), Home.class));
            // A cache counts as fresh when it is younger than 8 s in release builds and one hour
            // otherwise. For example, a release cache saved 5000 ms ago gives 5000 < 8000, so
            // mCreated is true and onResume skips the refresh.
            mCreated = currentTimeMillis - httpCache.getTime() < (MainApplication.isRelease() ? 8000 : DateUtils.HOUR_IN_MILLIS);
        }

        httpCache = Http.with(this).getSlide().getHttpCache();
        if (httpCache != null) {
            List<Banner> data = GsonUtil.fromJsonToList(httpCache.getDataJson(), Banner.class);
            BannerFragment bannerFragment = new BannerFragment.Build(data).setAutoBanner(10000).setPagePadding(DpUtil.px(6.0F)).create();
            bannerFragment.setItemBackgroundRadius(DpUtil.px(6.0F)).show(getChildFragmentManager(), R.id.fl_banner);
            // The banner container is hidden when the cached banner list is empty.
            mViewBinding.flBanner.setVisibility(data.size() > 0 ? View.VISIBLE : View.GONE);
            // Both caches must be fresh: a stale banner cache clears mCreated even when the list
            // cache was recent. A missing banner cache leaves the list's result as it is.
            mCreated = (mCreated && currentTimeMillis - httpCache.getTime() < (MainApplication.isRelease() ? 8000 : DateUtils.HOUR_IN_MILLIS));
        }

        // Pull-to-refresh is enabled only while the offset is 0 or more, that is, while the app
        // bar is fully expanded.
        mViewBinding.appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) ->
                mViewBinding.refreshLayout.setEnabled(verticalOffset >= 0));
    }

    @Override
    public String getTitle() {
        return StringUtil.getString(R.string.recommend_desc);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Skipped while mCreated is true. The argument passes whether cached entries are already
        // shown in the grid.
        if (mCreated) return;
        mSwipeRefreshLoadHelper.autoRefresh(mAdapter.getDataSize() > 0);
        mCreated = true;
    }

    /**
     * Only the entry's user id is used; the view and position are ignored.
     */
    private void onItemClick(View itemView, int position, Home data) {
        ARouterUtil.startUserInfoActivity(data.getUserId());
    }

    private void onRefresh(SwipeRefreshLoadHelper swipeRefreshLoadHelper) {
        mPage = 1;
        Http.with(this).getIndexList(mPage).into(mSwipeRefreshLoadHelper, mAdapter, Home.class);
        // A successful banner response replaces the banner fragment in fl_banner and shows the
        // container. A failed response hides the container.
        Http.with(this).getSlide().into((httpCall, dataJson) -> {
            if (httpCall.isSuccessful()) {
                List<Banner> data = GsonUtil.fromJsonToList(dataJson, Banner.class);
                BannerFragment bannerFragment = new BannerFragment.Build(data).setPagePadding(DpUtil.px(6.0F)).create();
                bannerFragment.setItemBackgroundRadius(DpUtil.px(6.0F)).show(getChildFragmentManager(), R.id.fl_banner);
                mViewBinding.flBanner.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.flBanner.setVisibility(View.GONE);
            }
        });
    }

    private void onLoad(SwipeRefreshLoadHelper swipeRefreshLoadHelper) {
        // The page advances before the request is sent and is not rolled back if the load fails.
        mPage += 1;
        Http.with(this).getIndexList(mPage).into(mSwipeRefreshLoadHelper, mAdapter, Home.class);
    }

    /**
     * Error type 0 (a failed refresh) restarts from page 1 through the refresh helper. Any other
     * type repeats the request for the current mPage, which is the page whose load failed.
     */
    private void onErrorClick(View itemView, int positionType, int errorType) {
        if (errorType == 0) {
            mSwipeRefreshLoadHelper.autoRefresh(false);
        } else {
            Http.with(this).getIndexList(mPage).into(mSwipeRefreshLoadHelper, mAdapter, Home.class);
        }
    }
}
