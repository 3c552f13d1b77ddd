/*
 * Shows a paged list of dynamic posts with pull-to-refresh and load-more. onViewCreated builds the
 * adapter and SwipeRefreshLoadHelper, then fills the list from the cached page-1 response while
 * the first remote fetch starts. onRefresh resets mPage to 1, onLoad advances it, and onErrorClick
 * repeats the current page, each passing the Http result through the helper into the adapter. Item
 * clicks open a photo preview, a profile, a chat, a delete dialog for the user's own post or a
 * report page. The fragment is registered on EventBus between onViewCreated and onDestroyView, so
 * a DynamicReleaseEvent refreshes the list only while the view exists.
 */
package com.chat.store.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chat.store.R;
import com.chat.store.base.BaseSuperFragment;
import com.chat.store.base.Http;
import com.chat.store.data.Dynamic;
import com.chat.store.data.HttpCache;
import com.chat.store.databinding.FragmentDynamicBinding;
import com.chat.store.db.UserDatabase;
import com.chat.store.event.DynamicReleaseEvent;
import com.chat.store.ui.activity.PhotoPreviewActivity;
import com.chat.store.ui.adapter.DynamicAdapter;
import com.chat.store.utils.ARouterUtil;
import com.chat.store.utils.DialogUtil;
import com.chat.store.utils.GsonUtil;
import com.chat.store.utils.ToastUtil;
import com.chat.store.widget.SwipeRefreshLoadHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicFragment extends BaseSuperFragment {

    //列表适配器
    private DynamicAdapter mAdapter;
    //分页交互
    private SwipeRefreshLoadHelper mSwipeRefreshLoadHelper;
    //当前分页
    private int mPage;
    //发布按钮
    private AppCompatButton mBtnRelease;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dynamic, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View itemView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(itemView, savedInstanceState);
        // This registration is paired with the unregister in onDestroyView, so every view creation
        // must reach that method before the next register.
        EventBus.getDefault().register(this);
        FragmentDynamicBinding binding = FragmentDynamicBinding.bind(itemView);

        //初始颜色
        binding.refreshLayout.setColorSchemeColors(getColorAccent());
        //列表管理
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        //点击事件
        binding.recyclerView.setAdapter(mAdapter = new DynamicAdapter(this::onItemClick));
        // A tap on the adapter's error item calls onErrorClick, which re-requests whatever page
        // mPage currently holds.
        mAdapter.setOnErrorClickListener(this::onErrorClick);
        //分页交互
        mSwipeRefreshLoadHelper = new SwipeRefreshLoadHelper(binding.refreshLayout, binding.recyclerView, this::onRefresh, this::onLoad);
        // The helper calls onRefresh and onLoad for the list, and autoRefresh starts the first
        // remote fetch, which sets mPage to 1.
        mSwipeRefreshLoadHelper.create().autoRefresh(1000L);

        //查询缓存
        HttpCache httpCache = Http.with(this).getDynamicList(1).getHttpCache();
        // The cached first page is shown at once, so the list is not empty while the network
        // answers; with no cache the adapter is left as it is.
        if (httpCache != null) mAdapter.setData(GsonUtil.fromJsonToList(httpCache.getDataJson(), Dynamic.class));

        //是否主播用户
        mBtnRelease = binding.btnRelease;
        // INVISIBLE rather than GONE keeps the button's layout space for users who are not
        // anchors; onRefresh repeats this check.
        mBtnRelease.setVisibility(UserDatabase.isAnchor() ? View.VISIBLE : View.INVISIBLE);
        //发布动态
        binding.btnRelease.setOnClickListener(v -> ARouterUtil.startDynamicReleaseActivity());
    }

    /**
     * 列表点击事件处理
     *
     * @param itemView
     * @param position
     * @param dynamic
     */
    private void onItemClick(View itemView, int position, Dynamic dynamic) {
        // Each of the three photo views opens the preview at its own index into dynamic.getPics();
        // for example, tapping iv_photo_2 starts at index 1, the second picture.
        if (itemView.getId() == R.id.iv_photo_1) PhotoPreviewActivity.start(requireContext(), dynamic.getPics(), 0, true);
        else if (itemView.getId() == R.id.iv_photo_2) PhotoPreviewActivity.start(requireContext(), dynamic.getPics(), 1, true);
        else if (itemView.getId() == R.id.iv_photo_3 ) PhotoPreviewActivity.start(requireContext(), dynamic.getPics(), 2, true);
        else if (itemView.getId() == R.id.iv_avatar || itemView.getId() == R.id.tv_nickname) ARouterUtil.startUserInfoActivity(dynamic.getUid());
        else if (itemView.getId() == R.id.tv_time) {
            // Tapping the time on a post whose uid matches the logged-in user offers deletion; on
            // anyone else's post it opens the report page instead.
            if (dynamic.getUid() == UserDatabase.getUserId()) {
                new DialogUtil.Alert(this)
                        .setMessage(R.string.hint_delete_dynamic)
                        .setPositiveButton(R.string.confirm, (dialog, view) -> Http.with(this).delDynamic(dynamic.getId()).showProgressDialog().into((call, data) -> {
                            ToastUtil.makeHttp(call);
                            // A toast for the call is shown in every case, but the row is removed
                            // only on success, using the position captured when the item was
                            // tapped.
                            if (call.isSuccessful()) mAdapter.remove(position);
                        }))
                        .show();
            } else {
                // The report page always receives 0, whichever post was tapped.
                ARouterUtil.startReportActivity(0);
            }
        } else if (itemView.getId() == R.id.tv_yue) {
            ARouterUtil.startChatActivity(dynamic.getUid());
        }
    }

    /**
     * 刷新
     *
     * @param helper
     */
    private void onRefresh(SwipeRefreshLoadHelper helper) {
        //是否主播用户
        mBtnRelease.setVisibility(UserDatabase.isAnchor() ? View.VISIBLE : View.INVISIBLE);
        //远程获取
        mPage = 1;
        // Page 1 goes through the helper into the adapter, which replaces the list shown so far.
        Http.with(this).getDynamicList(mPage).into(mSwipeRefreshLoadHelper, mAdapter, Dynamic.class);
    }

    /**
     * 加载
     *
     * @param helper
     */
    private void onLoad(SwipeRefreshLoadHelper helper) {
        //远程获取
        mPage++;
        // mPage is raised before the request, so after a failed load it already names the next
        // page, and onErrorClick retries that same page.
        Http.with(this).getDynamicList(mPage).into(mSwipeRefreshLoadHelper, mAdapter, Dynamic.class);
    }

    /**
     * 加载错误点击
     *
     * @param itemView
     * @param position
     * @param errorType
     */
    private void onErrorClick(View itemView, int position, int errorType) {
        //远程获取
        Http.with(this).getDynamicList(mPage).into(mSwipeRefreshLoadHelper, mAdapter, Dynamic.class);
    }

    /**
     * 动态发布
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicReleaseEvent(DynamicReleaseEvent event) {
        // Only CODE_LOAD triggers a refresh, so a newly released post shows at the top; other
        // event codes are ignored.
        if (event.getCode() == DynamicReleaseEvent.CODE_LOAD) mSwipeRefreshLoadHelper.autoRefresh(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This unregister matches the register in onViewCreated, so events stop once the view is
        // gone.
        EventBus.getDefault().unregister(this);
    }
}
