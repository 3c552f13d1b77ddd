/*
 * Binds feed posts into one of four row layouts, chosen by how many thumbnails a post carries, on
 * top of the paging list adapter from SwipeRefreshLoadHelper. getItemViewType picks the type,
 * onCreateViewHolder maps it to a layout, and the holder gathers whichever photo views that layout
 * contains, so bind loads one thumbnail into each photo view. Every clickable part of a row
 * reports to the single OnItemClickListener with the same position and post, and the listener
 * tells them apart by the clicked view. The user id is read once at construction and decides
 * whether the time line shows the delete or the report label.
 */
package com.chat.store.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chat.store.R;
import com.chat.store.data.Dynamic;
import com.chat.store.db.UserDatabase;
import com.chat.store.glide.GlideRoundTransform;
import com.chat.store.interfaces.OnItemClickListener;
import com.chat.store.utils.CollectionUtil;
import com.chat.store.utils.DpUtil;
import com.chat.store.utils.StringUtil;
import com.chat.store.utils.ViewUtil;
import com.chat.store.widget.DynamicItemLayout;
import com.chat.store.widget.SwipeRefreshLoadHelper;

import java.util.ArrayList;
import java.util.List;

public class DynamicAdapter extends SwipeRefreshLoadHelper.ListAdapter<Dynamic, DynamicAdapter.ViewHolder> {

    /**
     * Row types by thumbnail count: none, one, two, and three or more.
     */
    private static final int VIEW_TYPE_0 = 100;
    private static final int VIEW_TYPE_1 = 101;
    private static final int VIEW_TYPE_2 = 102;
    private static final int VIEW_TYPE_3 = 103;

    private final RequestOptions mRequestOptions;
    private final OnItemClickListener<Dynamic> mOnItemClickListener;
    /**
     * Current user's id, read once; posts whose uid matches it get the delete label instead of the
     * report label.
     */
    private final int mSelfUserId;

    /**
     * Passed to every row's setYueVisibility; showYue changes it and rebinds all rows.
     */
    private boolean mShowYue;

    public DynamicAdapter(OnItemClickListener<Dynamic> listener) {
        this.mOnItemClickListener = listener;
        // One rounded-corner transform with a thin border, shared by all thumbnail loads.
        this.mRequestOptions = RequestOptions.bitmapTransform(new GlideRoundTransform(DpUtil.px(5),
                1, Color.parseColor("#EDEDED")));
        this.mSelfUserId = UserDatabase.getUserId();
        this.mShowYue = true;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutType) {
        // Any type other than the three cases below, VIEW_TYPE_0 included, uses this first layout.
        int layoutId = R.layout.item_dynamic_0;
        switch (layoutType) {
            case VIEW_TYPE_1: {
                layoutId = R.layout.item_dynamic_1;
                break;
            }
            case VIEW_TYPE_2: {
                layoutId = R.layout.item_dynamic_2;
                break;
            }
            case VIEW_TYPE_3: {
                layoutId = R.layout.item_dynamic_3;
                break;
            }
        }
        return new ViewHolder(ViewUtil.inflate(layoutId, parent));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final Dynamic dynamic, final int position) {
        Context context = holder.itemView.getContext();
        Dynamic.UserInfo user = dynamic.getUserinfo();
        List<String> thumbList = dynamic.getThumbs();
        DynamicItemLayout itemLayout = holder.mDynamicItemLayout;
        itemLayout.setCity(dynamic.getCity());
        itemLayout.setContent(dynamic.getTitle());
        // Time text is the formatted post time, a separator dot, then the delete label on the
        // user's own posts or the report label on others'.
        itemLayout.setTime(StringUtil.formatCleverDate(dynamic.getAddTime()) + " · " +
                StringUtil.getString(this.mSelfUserId == dynamic.getUid() ? R.string.delete_desc : R.string.report_desc));
        // Nickname, age and avatar are only set when user info exists; without it these fields are
        // not touched.
        if (user != null) {
            itemLayout.setNickname(user.getNickname());
            itemLayout.setAge(StringUtil.getAge(user.getBirthday()));
            itemLayout.setAvatar(user.getAvatar());
        }
        // Loops over the holder's photo views, not over the thumbs list. The view type ensures the
        // list holds at least as many entries: 5 thumbs, for example, pick the three-photo layout
        // and only the first three are shown.
        for (int i = 0; i < holder.mImageViews.size(); i++) {
            ImageView imageView = holder.mImageViews.get(i);
            Glide.with(context).load(thumbList.get(i))
                    .centerCrop()
                    .apply(this.mRequestOptions)
                    .into(imageView);
            // Each photo click passes the tapped ImageView, so the listener can tell which photo
            // was chosen.
            imageView.setOnClickListener(v ->
                    this.mOnItemClickListener.onItemClick(v, position, dynamic));
        }
        itemLayout.setYueVisibility(this.mShowYue);
        itemLayout.setAvatarClickListener(v -> this.mOnItemClickListener.onItemClick(v, position, dynamic));
        itemLayout.setTimeClickListener(v -> this.mOnItemClickListener.onItemClick(v, position, dynamic));
        itemLayout.setYueClickListener(v -> this.mOnItemClickListener.onItemClick(v, position, dynamic));
        itemLayout.setNicknameClickListener(v -> this.mOnItemClickListener.onItemClick(v, position, dynamic));
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getDataSize()) {
            Dynamic dynamic = getDatum(position);
            // Thumbnail count picks the layout: 1 gives VIEW_TYPE_1, 2 gives VIEW_TYPE_2, 7 gives
            // VIEW_TYPE_3, and 0 falls through to VIEW_TYPE_0.
            int thumbSize = CollectionUtil.size(dynamic.getThumbs());
            if (thumbSize == 1) {
                return VIEW_TYPE_1;
            } else if (thumbSize == 2) {
                return VIEW_TYPE_2;
            } else if (thumbSize >= 3) {
                return VIEW_TYPE_3;
            }
            return VIEW_TYPE_0;
        }
        // Positions past the data keep the base adapter's view type.
        return super.getItemViewType(position);
    }

    public void showYue(boolean show) {
        this.mShowYue = show;
        // Full refresh, because the flag affects every row.
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final DynamicItemLayout mDynamicItemLayout;
        private final List<ImageView> mImageViews;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The row's root view is cast directly, so each item_dynamic layout must have a
            // DynamicItemLayout as its root.
            this.mDynamicItemLayout = (DynamicItemLayout) itemView;
            this.mImageViews = new ArrayList<>();
            // Photo views are collected in order 1 to 3, and ids missing from the layout are
            // skipped, so the list holds between 0 and 3 views depending on the layout.
            ImageView photo1 = itemView.findViewById(R.id.iv_photo_1);
            if (photo1 != null)
                this.mImageViews.add(photo1);
            ImageView photo2 = itemView.findViewById(R.id.iv_photo_2);
            if (photo2 != null)
                this.mImageViews.add(photo2);
            ImageView photo3 = itemView.findViewById(R.id.iv_photo_3);
            if (photo3 != null)
                this.mImageViews.add(photo3);
        }
    }
}
