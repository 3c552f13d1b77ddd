/*
 * Shows a list of UserChat entries as rows with a circle-cropped avatar, nickname, coin amount and
 * a relative last-online time. Taps on the row, the avatar and the video-call button all go to one
 * listener. Row data lives in the list kept by SwipeRefreshLoadHelper.ListAdapter, and replace
 * moves an entry to the top before the whole list is redrawn.
 */
package com.chat.store.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chat.store.R;
import com.chat.store.data.UserChat;
import com.chat.store.databinding.ItemAnchorMsgBinding;
import com.chat.store.glide.GlideCircleCropTransform;
import com.chat.store.interfaces.OnItemClickListener;
import com.chat.store.utils.DpUtil;
import com.chat.store.utils.DrawableUtil;
import com.chat.store.utils.StringUtil;
import com.chat.store.utils.ViewUtil;
import com.chat.store.widget.SwipeRefreshLoadHelper;

public class AnchorMsgAdapter extends SwipeRefreshLoadHelper.ListAdapter<UserChat, AnchorMsgAdapter.AnchorMsgHolder> {
    private final OnItemClickListener<UserChat> mOnItemClickListener;
    private final GlideCircleCropTransform mCircleCropTransform;
    private final GradientDrawable mPlaceholderDrawable;

    public AnchorMsgAdapter(OnItemClickListener<UserChat> onItemClickListener) {
        // The transform and placeholder are built once here and shared by every bind, so binding a
        // row does not allocate them again.
        mCircleCropTransform = new GlideCircleCropTransform(1, Color.parseColor("#EDEDED"));
        mPlaceholderDrawable = DrawableUtil.getCircleDrawable(DpUtil.px(50));
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public AnchorMsgHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = ViewUtil.inflate(R.layout.item_anchor_msg, parent);
        return new AnchorMsgHolder(view);
    }

    @Override
    public void onBindViewHolder(AnchorMsgHolder holder, UserChat item, int position) {
        ItemAnchorMsgBinding mViewBinding = holder.mViewBinding;

        // The placeholder is also the error image, so a missing or failed avatar still shows the
        // same circle.
        RequestOptions circleCrop = RequestOptions.bitmapTransform(mCircleCropTransform);
        Glide.with(holder.itemView.getContext()).load(item.getAvatar())
                .placeholder(mPlaceholderDrawable).error(mPlaceholderDrawable)
                .apply(circleCrop).into(mViewBinding.ivAvatar);
        mViewBinding.tvNickname.setText(item.getNickname());
        mViewBinding.tvCoin.setText(StringUtil.getString(R.string.coin_desc) + ":" + item.getCoin());

        // m is the number of seconds since last online, which treats getLastOnlineTime as epoch
        // seconds. For example, 7200 is not under 3600 but is under 86400, so the row shows
        // 7200/60/60 = 2 hours ago. A negative value, meaning a time in the future, falls into the
        // first branch.
        long m = System.currentTimeMillis() / 1000 - item.getLastOnlineTime();
        if (m < 60) {
            mViewBinding.tvTime.setText(R.string.just_desc);
        } else if (m < 60 * 60) {
            mViewBinding.tvTime.setText(StringUtil.getString(R.string.how_minute_ago, m / 60));
        } else if (m < 60 * 60 * 24) {
            mViewBinding.tvTime.setText(StringUtil.getString(R.string.how_hour_ago, m / 60 / 60));
        } else {
            mViewBinding.tvTime.setText(StringUtil.formatDate(item.getLastOnlineTime()));
        }

        // All three views share the listener, which tells them apart by the View it receives. The
        // position is the one captured at bind time.
        mViewBinding.getRoot().setOnClickListener(v -> mOnItemClickListener.onItemClick(v, position, item));
        mViewBinding.ivAvatar.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, position, item));
        mViewBinding.ibCallVideo.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, position, item));
    }

    public void replace(UserChat userChat) {
        // Matching depends on UserChat's equals; a matching entry is removed first so that only
        // one copy ends up at index 0.
        int i = getData().indexOf(userChat);
        if (i >= 0) {
            getData().remove(i);
        }
        getData().add(0, userChat);
        // A full refresh is used because the removal and the head insert shift every position in
        // between.
        notifyDataSetChanged();
    }

    static class AnchorMsgHolder extends RecyclerView.ViewHolder {
        private final ItemAnchorMsgBinding mViewBinding;

        public AnchorMsgHolder(View itemView) {
            super(itemView);
            mViewBinding = ItemAnchorMsgBinding.bind(itemView);
        }
    }
}
