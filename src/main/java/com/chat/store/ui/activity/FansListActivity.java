/*
 * Shows the current user's fans in a paged, pull-to-refresh list and opens a fan's profile when
 * one is tapped. SwipeRefreshLoadHelper calls onRefresh and onLoad, which share mPage. Refresh
 * resets it to 1, and load increments it before requesting. Http then fills the helper and
 * FansAdapter with Fans parsed from the response. A separate first-page request at startup only
 * logs the raw response.
 */
package com.chat.store.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chat.store.R;
import com.chat.store.base.ActionBarActivity;
import com.chat.store.base.Http;
import com.chat.store.data.Fans;
import com.chat.store.databinding.LayoutFreshListBinding;
import com.chat.store.interfaces.OnItemClickListener;
import com.chat.store.utils.ARouterUtil;
import com.chat.store.utils.DpUtil;
import com.chat.store.utils.DrawableUtil;
import com.chat.store.utils.ViewUtil;
import com.chat.store.widget.SwipeRefreshLoadHelper;

/**
 * 我的粉丝
 */

public class FansListActivity extends ActionBarActivity {

    private FansAdapter mAdapter;
    /**
     * The 1-based page number of the most recent request.
     */
    private int mPage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.my_fans_desc);
        LayoutFreshListBinding viewBinding = LayoutFreshListBinding.inflate(getLayoutInflater(), getContentContainer(), true);
        viewBinding.refreshLayout.setColorSchemeColors(getColorAccent());
        // The refresh and load-more callbacks receive this helper and hand it back to Http.
        SwipeRefreshLoadHelper refreshLoadHelper = new SwipeRefreshLoadHelper(viewBinding.refreshLayout, this::onRefresh, this::onLoad);

        Http.with(this)
                .getFansList(1)
                .into((call, response) -> {
                    Log.d("11FansListActivity", response);
                });


        RecyclerView recyclerView = viewBinding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter = new FansAdapter(this::onItemClick));

        // create and autoRefresh run only after the RecyclerView has its adapter, because the
        // callbacks load data into mAdapter.
        refreshLoadHelper.create();
        refreshLoadHelper.autoRefresh(false);
    }

    private void onItemClick(View view, int position, Fans item) {
        ARouterUtil.startUserInfoActivity(item.getUserId());
    }
    private void onRefresh(SwipeRefreshLoadHelper loadHelper) {
        mPage = 1;
        Http.with(this).getFansList(mPage).into(loadHelper, mAdapter, Fans.class);
    }

    private void onLoad(SwipeRefreshLoadHelper loadHelper) {
        // Increments before requesting, so after a refresh of page 1 the first load-more asks for
        // page 2.
        mPage++;
        Http.with(this).getFansList(mPage).into(loadHelper, mAdapter, Fans.class);
    }

    /**
     * Binds each Fans item to item_fans: the nickname as text and the avatar cropped to a circle.
     */
    private static class FansAdapter extends SwipeRefreshLoadHelper.ListAdapter<Fans, RecyclerView.ViewHolder> {

        private final OnItemClickListener<Fans> mOnItemClickListener;

        public FansAdapter(OnItemClickListener<Fans> onItemClickListener){
            mOnItemClickListener = onItemClickListener;
        }
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater min, ViewGroup vg, int viewType) {
            return new RecyclerView.ViewHolder(ViewUtil.inflate(R.layout.item_fans, vg)){
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, Fans data, int position) {
            ImageView ivAvatar = holder.itemView.findViewById(R.id.iv_avatar);
            ((TextView)holder.itemView.findViewById(R.id.tv_nickname)).setText(data.getNickname());
            // The placeholder and the error image are both a circle drawable sized by
            // DpUtil.px(45.0F), so a missing or failed avatar keeps the round shape.
            Glide.with(ivAvatar)
                    .load(data.getAvatar())
                    .circleCrop()
                    .placeholder(DrawableUtil.getCircleDrawable(DpUtil.px(45.0F)))
                    .error(DrawableUtil.getCircleDrawable(DpUtil.px(45.0F)))
                    .into(ivAvatar);

            // The listener captures the position at bind time, and that position is what
            // onItemClick receives.
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, position, data));
        }
    }
}
