/*
 * Shows a two-column grid of talent entries page by page, and opens a user's profile on tap.
 * onViewCreated shows the cached page-1 response at once. Only in non-release builds can a cache
 * younger than one hour suppress the first automatic refresh; in release builds, onResume always
 * refreshes the first time. A refresh resets mPage to 1, loading more increments it, and an error
 * click retries either from page 1 or at the current page.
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
import com.chat.store.data.Home;
import com.chat.store.data.HttpCache;
import com.chat.store.databinding.LayoutFreshListBinding;
import com.chat.store.ui.adapter.IndexAdapter;
import com.chat.store.ui.decoration.GridItemDecoration;
import com.chat.store.utils.ARouterUtil;
import com.chat.store.utils.DpUtil;
import com.chat.store.utils.GsonUtil;
import com.chat.store.utils.StringUtil;
import com.chat.store.widget.SwipeRefreshLoadHelper;

public class HomeTalentFragment extends BaseSuperFragment {

    private SwipeRefreshLoadHelper mSwipeRefreshLoadHelper;
    private IndexAdapter mAdapter;

    /**
     * Set before the first automatic refresh, so later resumes do not repeat it.
     */
    private boolean mCreated;
    private int mPage;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_fresh_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LayoutFreshListBinding viewBinding = LayoutFreshListBinding.bind(view);
        mAdapter = new IndexAdapter(this::onItemClick);
        mAdapter.setOnErrorClickListener(this::onErrorClick);
        viewBinding.recyclerView.setAdapter(mAdapter);
        viewBinding.recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        viewBinding.recyclerView.addItemDecoration(new GridItemDecoration(2, DpUtil.px(6.0F)));
        mSwipeRefreshLoadHelper = new SwipeRefreshLoadHelper(viewBinding.refreshLayout,
                this::onRefresh, this::onLoad);
        mSwipeRefreshLoadHelper.create();
        viewBinding.refreshLayout.setColorSchemeColors(getColorAccent());

        mPage = 1;
        HttpCache httpCache;
        httpCache = Http.with(this).getTalentedList(mPage).getHttpCache();
        long currentTimeMillis;
        // Cached entries are shown in every build; only the freshness check is limited to
        // non-release builds. For example, a cache stored 20 minutes ago gives 1200000 < 3600000,
        // so mCreated becomes true and no refresh starts.
        if (httpCache != null) {
            mAdapter.setData(GsonUtil.fromJsonToList(httpCache.getDataJson(), Home.class));
            if (!MainApplication.isRelease()) {
                currentTimeMillis = System.currentTimeMillis();
                mCreated = currentTimeMillis - httpCache.getTime() < DateUtils.HOUR_IN_MILLIS;
            }
        }
    }

    @Override
    public String getTitle() {
        return StringUtil.getString(R.string.talent_desc);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mCreated) return;
        // The flag is set before calling autoRefresh, so a resume that happens while that refresh
        // runs does not start another one.
        mCreated = true;
        mSwipeRefreshLoadHelper.autoRefresh(1000L);
    }

    private void onItemClick(View itemView, int position, Home data) {
        ARouterUtil.startUserInfoActivity(data.getUserId());
    }

    private void onRefresh(SwipeRefreshLoadHelper swipeRefreshLoadHelper) {
        mPage = 1;
        Http.with(this).getTalentedList(mPage).into(mSwipeRefreshLoadHelper, mAdapter, Home.class);
    }

    private void onLoad(SwipeRefreshLoadHelper swipeRefreshLoadHelper) {
        // mPage is incremented before sending and stays advanced if the load fails. That is the
        // page the retry branch in onErrorClick requests again.
        mPage += 1;
        Http.with(this).getTalentedList(mPage).into(mSwipeRefreshLoadHelper, mAdapter, Home.class);
    }

    /**
     * A second argument of 0 restarts from page 1 through the helper. Any other value repeats the
     * request for the current mPage. The third argument is not used.
     */
    private void onErrorClick(View itemView, int itemViewType, int position) {
        if (itemViewType == 0) {
            mSwipeRefreshLoadHelper.autoRefresh(false);
        } else {
            Http.with(this).getTalentedList(mPage).into(mSwipeRefreshLoadHelper, mAdapter, Home.class);
        }
    }
}
