/*
 * Binds each Home entry to a grid card showing nickname, online state, avatar, an optional ID line
 * and city, and reports card clicks to the listener passed in. The avatar decode size is computed
 * once in the constructor and reused for every Glide request. Each holder keeps its view binding
 * so binding needs no view lookups.
 */
package com.chat.store.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chat.store.MainApplication;
import com.chat.store.R;
import com.chat.store.data.Home;
import com.chat.store.databinding.ItemIndexBinding;
import com.chat.store.interfaces.OnItemClickListener;
import com.chat.store.utils.DpUtil;
import com.chat.store.widget.SwipeRefreshLoadHelper;

public class IndexAdapter extends SwipeRefreshLoadHelper.ListAdapter<Home, IndexAdapter.IndexViewHolder> {

    private final int mWidth;
    private final int mHeight;
    private final OnItemClickListener<Home> mOnItemClickListener;

    public IndexAdapter(OnItemClickListener<Home> onItemClickListener) {
        // Square decode target for avatars at half of DpUtil.displayWidth(): a width of 1080 gives
        // 540 by 540.
        mWidth = DpUtil.displayWidth() / 2;
        mHeight = mWidth;
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public IndexViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new IndexViewHolder(inflater.inflate(R.layout.item_index, parent, false));
    }

    @Override
    public void onBindViewHolder(IndexViewHolder holder, Home value, int position) {
        Home.UserBean user = value.getUser();
        // Holders are recycled, so the else branch must reset every view the user branch sets;
        // otherwise a card with no user would keep the previous user's nickname, state and avatar.
        if (user != null) {
            holder.mItemIndexBinding.tvNickname.setText(user.getNickname());
            holder.mItemIndexBinding.stateView.setVisibility(View.VISIBLE);
            holder.mItemIndexBinding.stateView.setTextSize(10f);
            holder.mItemIndexBinding.stateView.setOnlyOnState(user.getOnline());
            AppCompatImageView ivBg = holder.mItemIndexBinding.ivBg;
            Glide.with(ivBg)
                    .load(user.getAvatar())
                    .override(mWidth, mHeight)
                    .into(ivBg);
        } else {
            holder.mItemIndexBinding.tvNickname.setText(null);
            holder.mItemIndexBinding.stateView.setVisibility(View.INVISIBLE);
            AppCompatImageView ivBg = holder.mItemIndexBinding.ivBg;
            // Clearing cancels any pending Glide load into this view, so a late avatar from an
            // earlier binding cannot appear after the drawable is nulled.
            Glide.with(ivBg).clear(ivBg);
            ivBg.setImageDrawable(null);
        }
        // The ID line is empty when MainApplication.isRelease() returns true.
        holder.mItemIndexBinding.tvId.setText(MainApplication.isRelease() ? null : "ID: " + value.getUserId());
        holder.mItemIndexBinding.tvAnchorTrue.setVisibility(View.GONE);
        holder.mItemIndexBinding.tvPosition.setText(value.getCity());
        // The position passed to the listener is the one captured at bind time.
        holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, position, value));
    }

    static class IndexViewHolder extends RecyclerView.ViewHolder {
        final ItemIndexBinding mItemIndexBinding;

        public IndexViewHolder(View itemView) {
            super(itemView);
            mItemIndexBinding = ItemIndexBinding.bind(itemView);
        }
    }
}
