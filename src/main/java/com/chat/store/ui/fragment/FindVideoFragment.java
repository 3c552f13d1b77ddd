/*
 * Shows one of three paged video feeds in a two-column grid, chosen by the "type" argument that
 * the three factory methods set. onViewCreated reads that type, wires the list to a
 * SwipeRefreshLoadHelper and starts an automatic refresh, then fills the grid at once from the
 * cached first page if that cached call succeeded. Pull-to-refresh, load-more and the adapter's
 * error-retry all pick the same endpoint by mType and share mPage. EventBus is registered when the
 * view is created and unregistered when it is destroyed; in between, purchase events update the
 * matching adapter item.
 */
package com.chat.store.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chat.store.R;
import com.chat.store.base.BaseSuperFragment;
import com.chat.store.base.Http;
import com.chat.store.data.FindVideo;
import com.chat.store.data.HttpCache;
import com.chat.store.db.VipDatabase;
import com.chat.store.event.UserVideoBuyEvent;
import com.chat.store.ui.adapter.FindVideoAdapter;
import com.chat.store.utils.ARouterUtil;
import com.chat.store.utils.DialogUtil;
import com.chat.store.utils.DpUtil;
import com.chat.store.utils.GsonUtil;
import com.chat.store.widget.SwipeRefreshLoadHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindVideoFragment extends BaseSuperFragment {

    /**
     * Each factory stores its own type code (1, 2 or 3) under "type", which onViewCreated reads
     * back to pick the endpoint used by every request in this fragment.
     */
    public static FindVideoFragment follow() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        FindVideoFragment fragment = new FindVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static FindVideoFragment newest() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        FindVideoFragment fragment = new FindVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static FindVideoFragment hot() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 3);
        FindVideoFragment fragment = new FindVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private SwipeRefreshLoadHelper mRefreshLoadHelper;
    private FindVideoAdapter mAdapter;
    /**
     * Page of the last request sent: refresh sets it to 1, load-more increments it before sending,
     * and error retry re-sends it unchanged.
     */
    private int mPage;
    // 1是关注，2是最新，3是最热
    private int mType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_fresh_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Paired with the unregister in onDestroyView, so buy events are received only while the
        // view exists.
        EventBus.getDefault().register(this);

        // With no arguments mType becomes 0, which matches none of the request branches below, so
        // nothing is fetched or shown.
        mType = getArguments() != null ? getArguments().getInt("type") : 0;
        SwipeRefreshLayout refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeColors(getColorAccent());

        // The helper calls back into onRefresh for pull-to-refresh and onLoad for load-more; both
        // use mRefreshLoadHelper and mAdapter, so these must be set before any request fires.
        mRefreshLoadHelper = new SwipeRefreshLoadHelper(refreshLayout, this::onRefresh, this::onLoad);
        mAdapter = new FindVideoAdapter(this::onItemClick);
        mAdapter.setNotDataHint(R.string.video_null);

        mRefreshLoadHelper.getListView().setLayoutManager(new GridLayoutManager(requireContext(), 2));
        mRefreshLoadHelper.getListView().setAdapter(mAdapter);
        mRefreshLoadHelper.getListView().setHasFixedSize(true);
        mRefreshLoadHelper.getListView().addItemDecoration(new ListItemDecoration(2, DpUtil.px(4.0F)));

        mAdapter.setOnErrorClickListener(this::onErrorClick);

        // create() runs after the list view has its adapter and layout manager, and only then is
        // autoRefresh triggered, which leads to onRefresh and page 1.
        mRefreshLoadHelper.setPageOffset(10).create();
        mRefreshLoadHelper.autoRefresh(true);

        // Reads only the cached page 1 of the chosen feed so the grid is not empty while the
        // automatic refresh is still in flight.
        HttpCache httpCache = null;
        if (mType == 1) {
            httpCache = Http.with(this).getFollowVideoList(1).getHttpCache();
        }
        if (mType == 2) {
            httpCache = Http.with(this).getVideoList(1).getHttpCache();
        }
        if (mType == 3) {
            httpCache = Http.with(this).getHotVideoList(1).getHttpCache();
        }
        // Cached data is used only when the stored call was successful; otherwise the grid waits
        // for the refresh.
        if (httpCache != null && httpCache.getHttpCall().isSuccessful()) {
            mAdapter.setData(GsonUtil.fromJsonToList(httpCache.getDataJson(), FindVideo.class));
        }
    }

    /**
     * Spaces a grid by setting each child's margins from its adapter position rather than by
     * filling outRect.
     */
    private static class ListItemDecoration extends RecyclerView.ItemDecoration {
        private final int mSpanCount;
        private final int mPageMargin;

        public ListItemDecoration(int spanCount, int pageMargin) {
            mSpanCount = spanCount;
            mPageMargin = pageMargin;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);

            ViewGroup.LayoutParams params = view.getLayoutParams();
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) params;

            // Local copy because the else-if below decrements it; with span 2, position 1 gives 1
            // % 2 == 1 and the decremented value is 1, so it is the last column, while position 0
            // is the first column and the middle branch is never reached.
            int spanCount = mSpanCount;

            if (position % spanCount == 0) { // 第一列
                layoutParams.leftMargin = 0;
                // Inner edges get half the margin each, so two neighbouring cells together leave
                // one full margin between them; for a margin of 12 px that is 6 + 6, with 0 on the
                // outer edges.
                layoutParams.rightMargin = mPageMargin / 2;
            } else if (position % spanCount == --spanCount) { // 最后一列
                layoutParams.rightMargin = 0;
                layoutParams.leftMargin = mPageMargin / 2;
            } else { // 中间列
                layoutParams.rightMargin = mPageMargin / 2;
                layoutParams.leftMargin = mPageMargin / 2;
            }
            // 最上方
            layoutParams.topMargin = position < mSpanCount ? mPageMargin : 0;
            // 最下方
            layoutParams.bottomMargin = mPageMargin;

            // Margins go onto the layout params, so the top margin lands only on the first row
            // (positions below mSpanCount) and a bottom margin on every item.
            view.setLayoutParams(layoutParams);

            super.getItemOffsets(outRect, view, parent, state);
        }
    }

    /**
     * A tap on the user area opens that user's profile; the more button opens a one-entry report
     * menu whose choice calls startReportActivity(0) whatever the item; any other tap plays the
     * video.
     */
    private void onItemClick(View view, int position, FindVideo datum) {
        if (view.getId() == R.id.fl_user_parent) {
            ARouterUtil.startUserInfoActivity(datum.getUid());
        } else if (view.getId() == R.id.ib_more) {
            new DialogUtil.BottomMenu(this)
                    .setMenu(new int[]{R.string.report_desc})
                    .setOnItemSelectListener(selectPosition -> ARouterUtil.startReportActivity(0))
                    .show();
        } else {
            // Playback gets the whole adapter list and the tapped position; it is allowed when the
            // item itself is viewable or the user is a VIP, otherwise the VIP dialog is shown
            // instead.
            if (datum.canSee()) {
                ARouterUtil.startFindVideoPlayerActivity(mAdapter.getData(), position);
            } else {
                if (VipDatabase.isVip()) {
                    ARouterUtil.startFindVideoPlayerActivity(mAdapter.getData(), position);
                } else {
                    showOpenVipDialog();
                }
            }
        }
    }

    /**
     * Only refresh requests carry setDelayed(1200L); load-more and retry requests are sent without
     * it.
     */
    public void onRefresh(SwipeRefreshLoadHelper helper) {
        mPage = 1;
        if(mType == 1) {
            Http.with(this).getFollowVideoList(mPage).setDelayed(1200L).into(mRefreshLoadHelper, mAdapter, FindVideo.class);
        }
        if(mType == 2) {
            Http.with(this).getVideoList(mPage).setDelayed(1200L).into(mRefreshLoadHelper, mAdapter, FindVideo.class);
        }
        if(mType == 3) {
            Http.with(this).getHotVideoList(mPage).setDelayed(1200L).into(mRefreshLoadHelper, mAdapter, FindVideo.class);
        }
    }

    /**
     * mPage is raised before the request, so a failed load leaves it on the failed page and
     * onErrorClick retries that same page.
     */
    public void onLoad(SwipeRefreshLoadHelper helper) {
        ++mPage;
        if(mType == 1) {
            Http.with(this).getFollowVideoList(mPage).into(mRefreshLoadHelper, mAdapter, FindVideo.class);
        }
        if(mType == 2) {
            Http.with(this).getVideoList(mPage).into(mRefreshLoadHelper, mAdapter, FindVideo.class);
        }
        if(mType == 3) {
            Http.with(this).getHotVideoList(mPage).into(mRefreshLoadHelper, mAdapter, FindVideo.class);
        }
    }

    /**
     * Retries the current mPage for the active type, whether the failure came from a refresh or a
     * load-more.
     */
    private void onErrorClick(View view, int position, int viewType) {
        if(mType == 1) {
            Http.with(this).getFollowVideoList(mPage).into(mRefreshLoadHelper, mAdapter, FindVideo.class);
        }
        if(mType == 2) {
            Http.with(this).getVideoList(mPage).into(mRefreshLoadHelper, mAdapter, FindVideo.class);
        }
        if(mType == 3) {
            Http.with(this).getHotVideoList(mPage).into(mRefreshLoadHelper, mAdapter, FindVideo.class);
        }
    }

    /**
     * Only CODE_BUY_SUCCESS is acted on: the bought video is handed to the adapter's setDatum;
     * other codes are ignored, and nothing happens while mAdapter is still null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserVideoBuyEvent(UserVideoBuyEvent event) {
        if (event.getCode() == UserVideoBuyEvent.CODE_BUY_SUCCESS) {
            if (mAdapter != null) {
                mAdapter.setDatum(event.getVideo());
                return;
            } else {
                return;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters after the view is gone, matching the register call in onViewCreated so each
        // view lifecycle subscribes once.
        EventBus.getDefault().unregister(this);
    }
}
