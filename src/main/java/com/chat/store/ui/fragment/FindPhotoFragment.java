/*
 * Shows a two-column grid of photos for one feed, chosen by the "type" argument that the three
 * factories set: 1 for follow, 2 for newest and 3 for hot. onViewCreated reads the type, sets up
 * the grid and the refresh helper, starts a refresh, and shows the cached first page if that
 * cached call succeeded. onRefresh, onLoad and onErrorClick each pick the matching Http request
 * from mType and send the result through the helper into the adapter, with mPage tracking the
 * page. Clicks open a profile, a report menu or the preview, and a photo the user cannot see opens
 * the preview only for VIP users. A UserPhotoBuyEvent pushes a bought photo into the adapter while
 * the view exists.
 */
package com.chat.store.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chat.store.R;
import com.chat.store.base.BaseSuperFragment;
import com.chat.store.base.Http;
import com.chat.store.data.FindPhoto;
import com.chat.store.data.HttpCache;
import com.chat.store.db.VipDatabase;
import com.chat.store.event.UserPhotoBuyEvent;
import com.chat.store.ui.adapter.FindPhotoAdapter;
import com.chat.store.ui.decoration.GridItemDecoration;
import com.chat.store.utils.ARouterUtil;
import com.chat.store.utils.DialogUtil;
import com.chat.store.utils.DpUtil;
import com.chat.store.utils.GsonUtil;
import com.chat.store.widget.SwipeRefreshLoadHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindPhotoFragment extends BaseSuperFragment {

    //列表刷新和加载
    private SwipeRefreshLoadHelper mRefreshLoadHelper;
    //列表适配器
    private FindPhotoAdapter mAdapter;
    //当前分页
    private int mPage;
    //类型
    private int mType;

    /**
     * 关注
     *
     * @return
     */
    public static FindPhotoFragment follow() {
        Bundle bundle = new Bundle();
        // Type 1 sends every request and cache lookup in this fragment to getFollowPhotoList.
        bundle.putInt("type", 1);
        FindPhotoFragment fragment = new FindPhotoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 最新
     *
     * @return
     */
    public static FindPhotoFragment newest() {
        Bundle bundle = new Bundle();
        // Type 2 sends requests to getPhotoList.
        bundle.putInt("type", 2);
        FindPhotoFragment fragment = new FindPhotoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 热门
     *
     * @return
     */
    public static FindPhotoFragment hot() {
        Bundle bundle = new Bundle();
        // Type 3 sends requests to getHotPhotoList.
        bundle.putInt("type", 3);
        FindPhotoFragment fragment = new FindPhotoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_fresh_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View itemView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(itemView, savedInstanceState);
        EventBus.getDefault().register(this);
        // Without arguments mType is 0, which matches no branch, so no cache is read and no
        // request is made.
        mType = getArguments() != null ? getArguments().getInt("type") : 0;

        SwipeRefreshLayout swipeRefreshLayout = itemView.findViewById(R.id.refresh_layout);
        //初始颜色
        swipeRefreshLayout.setColorSchemeColors(getColorAccent());
        //列表和刷新管理
        mRefreshLoadHelper = new SwipeRefreshLoadHelper(swipeRefreshLayout, this::onRefresh, this::onLoad);

        //列表点击事件
        mRefreshLoadHelper.getListView().setLayoutManager(new GridLayoutManager(requireContext(), 2));
        mAdapter = new FindPhotoAdapter(this::onItemClick);
        mAdapter.setNotDataHint(R.string.photo_null);
        mRefreshLoadHelper.getListView().setAdapter(mAdapter);
        mRefreshLoadHelper.getListView().setHasFixedSize(true);
        // The decoration takes the column count, 2, which must match the GridLayoutManager's span
        // count, and a spacing of DpUtil.px(6).
        mRefreshLoadHelper.getListView().addItemDecoration(new GridItemDecoration(2, DpUtil.px(6)));
        mAdapter.setOnErrorClickListener(this::onErrorClick);

        //自加载并自刷新
        mRefreshLoadHelper.setPageOffset(10).create();
        // The first fetch starts here, before the cache below is shown; the cache fills the grid
        // while the request is in flight.
        mRefreshLoadHelper.autoRefresh(true);

        //加载缓存
        HttpCache httpCache = null;
        // Each type reads the cached response of its own page-1 request, so the cached list
        // matches the feed shown.
        if (mType == 1) httpCache = Http.with(this).getFollowPhotoList(1).getHttpCache();
        if (mType == 2) httpCache = Http.with(this).getPhotoList(1).getHttpCache();
        if (mType == 3) httpCache = Http.with(this).getHotPhotoList(1).getHttpCache();
        // A cached entry is used only when its recorded call succeeded, so a cached error response
        // never fills the grid.
        if (httpCache != null && httpCache.getHttpCall().isSuccessful()) mAdapter.setData(GsonUtil.fromJsonToList(httpCache.getDataJson(), FindPhoto.class));
    }

    /**
     * 列表点击事件处理
     *
     * @param itemView
     * @param position
     * @param item
     */
    private void onItemClick(View itemView, int position, FindPhoto item) {
        // Clicks on the user header open the profile; the more button opens a one-entry menu that
        // always opens the report page with 0.
        if (itemView.getId() == R.id.fl_user_parent) ARouterUtil.startUserInfoActivity(item.getUid());
        else if (itemView.getId() == R.id.ib_more) new DialogUtil.BottomMenu(this)
                .setMenu(new int[]{R.string.report_desc})
                .setOnItemSelectListener(index -> ARouterUtil.startReportActivity(0))
                .show();
        else if (!item.canSee()) {
            // For a photo that cannot be seen, VIP users still get the preview, and everyone else
            // gets the open-VIP dialog. The preview receives the whole adapter list and the tapped
            // position.
            if (VipDatabase.isVip()) ARouterUtil.startFindPhotoPreviewActivity(mAdapter.getData(), position);
            else showOpenVipDialog();
        }
        else ARouterUtil.startFindPhotoPreviewActivity(mAdapter.getData(), position);
    }

    /**
     * 刷新
     *
     * @param helper
     */
    public void onRefresh(SwipeRefreshLoadHelper helper) {
        //远程获取，刷新数据
        mPage = 1;
        // Refresh requests carry setDelayed(1200), while load and retry requests do not.
        if (mType == 1) Http.with(this).getFollowPhotoList(mPage).setDelayed(1200).into(mRefreshLoadHelper, mAdapter, FindPhoto.class);
        if (mType == 2) Http.with(this).getPhotoList(mPage).setDelayed(1200).into(mRefreshLoadHelper, mAdapter, FindPhoto.class);
        if (mType == 3) Http.with(this).getHotPhotoList(mPage).setDelayed(1200).into(mRefreshLoadHelper, mAdapter, FindPhoto.class);
    }

    /**
     * 加载
     *
     * @param helper
     */
    public void onLoad(SwipeRefreshLoadHelper helper) {
        //远程获取，刷新数据
        mPage++;
        // mPage is raised before the request, so the helper appends the next page; a failed load
        // leaves mPage on that page for onErrorClick.
        if (mType == 1) Http.with(this).getFollowPhotoList(mPage).into(mRefreshLoadHelper, mAdapter, FindPhoto.class);
        if (mType == 2) Http.with(this).getPhotoList(mPage).into(mRefreshLoadHelper, mAdapter, FindPhoto.class);
        if (mType == 3) Http.with(this).getHotPhotoList(mPage).into(mRefreshLoadHelper, mAdapter, FindPhoto.class);
    }

    /**
     * 加载错误点击
     *
     * @param itemView
     * @param position
     * @param errorType
     */
    private void onErrorClick(View itemView, int position, int errorType) {
        //远程获取，刷新数据
        if (mType == 1) Http.with(this).getFollowPhotoList(mPage).into(mRefreshLoadHelper, mAdapter, FindPhoto.class);
        // Retries repeat the current mPage, the page that failed last, through the same branch as
        // onLoad.
        if (mType == 2) Http.with(this).getPhotoList(mPage).into(mRefreshLoadHelper, mAdapter, FindPhoto.class);
        if (mType == 3) Http.with(this).getHotPhotoList(mPage).into(mRefreshLoadHelper, mAdapter, FindPhoto.class);
    }

    /**
     * 私图购买
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserPhotoBuyEvent(UserPhotoBuyEvent event) {
        if (event.getCode() == UserPhotoBuyEvent.CODE_BUY_SUCCESS) {
            // If the adapter has not been created, the event is dropped.
            if (mAdapter == null) return;
            // Only CODE_BUY_SUCCESS is handled; the bought photo from the event is passed to
            // setDatum, so the grid reflects the purchase without a reload.
            mAdapter.setDatum(event.getPhoto());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This unregister is paired with the register in onViewCreated, so purchase events stop
        // once the view is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
