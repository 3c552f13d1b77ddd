/*
 * Shows the beauty list as a two-column grid with pull-to-refresh and load-more handled by a
 * SwipeRefreshLoadHelper. onViewCreated builds the list and fills it from the cached page 1;
 * onResume then starts one delayed automatic refresh unless mCreated already says it is not
 * needed. onRefresh, onLoad and onErrorClick all call getBeautyList and share mPage. Tapping an
 * item opens that user's profile.
 */
package com.chat.store.ui.fragment;

import android.os.Bundle;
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

public class HomeBeautyFragment extends BaseSuperFragment {

    private SwipeRefreshLoadHelper mSwipeRefreshLoadHelper;
    private IndexAdapter mAdapter;
    /**
     * Once true, onResume skips the automatic refresh; onResume sets it, so the refresh runs on
     * the first resume, and in non-release builds a cache younger than one hour sets it up front.
     */
    private boolean mCreated;
    private int mPage;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_fresh_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LayoutFreshListBinding binding = LayoutFreshListBinding.bind(view);

        mAdapter = new IndexAdapter(this::onItemClick);
        mAdapter.setOnErrorClickListener(this::onErrorClick);
        binding.recyclerView.setAdapter(mAdapter);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        binding.recyclerView.addItemDecoration(new GridItemDecoration(2, DpUtil.px(6.0F)));

        mSwipeRefreshLoadHelper = new SwipeRefreshLoadHelper(binding.refreshLayout, this::onRefresh, this::onLoad);
        mSwipeRefreshLoadHelper.create();

        binding.refreshLayout.setColorSchemeColors(getColorAccent());

        // Page 1 matches what onRefresh requests, so the cached list shown here is the one a
        // refresh would replace.
        mPage = 1;
        HttpCache httpCache = Http.with(this).getBeautyList(mPage).getHttpCache();
        if(httpCache != null) {
            mAdapter.setData(GsonUtil.fromJsonToList(httpCache.getDataJson(), Home.class));
            if (!MainApplication.isRelease()) {
                // Example: a cache written 30 minutes ago gives 1,800,000 ms, below the 3,600,000
                // ms limit, so mCreated is true and no automatic refresh runs on resume.
                mCreated = System.currentTimeMillis() - httpCache.getTime() < 1000L * 60 * 60;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guards the refresh below so it happens at most once while mCreated stays true.
        if(mCreated) return;
        mCreated = true;
        mSwipeRefreshLoadHelper.autoRefresh(1000L);
    }

    private void onItemClick(View view, int position, Home data) {
        ARouterUtil.startUserInfoActivity(data.getUserId());
    }

    private void onRefresh(SwipeRefreshLoadHelper helper) {
        mPage = 1;
        Http.with(this).getBeautyList(mPage).into(mSwipeRefreshLoadHelper, mAdapter, Home.class);
    }

    /**
     * mPage is raised before sending, so after a failure onErrorClick re-requests that same raised
     * page.
     */
    private void onLoad(SwipeRefreshLoadHelper helper) {
        ++mPage;
        Http.with(this).getBeautyList(mPage).into(mSwipeRefreshLoadHelper, mAdapter, Home.class);
    }

    private void onErrorClick(View view, int position, int viewType) {
        // An error in the first row leads to a full refresh through the helper; an error further
        // down retries only the current mPage.
        if(position == 0) {
            mSwipeRefreshLoadHelper.autoRefresh(false);
        } else {
            Http.with(this).getBeautyList(mPage).into(mSwipeRefreshLoadHelper, mAdapter, Home.class);
        }
    }

    @Override
    public String getTitle() {
        return StringUtil.getString(R.string.beauty_desc);
    }
}
