/*
 * Binds video cards into a paged list. The image view is loaded from the video's href at a fixed
 * size and blurred when the viewer cannot see it; the card also shows the coin price and a lock
 * icon, plus a play icon only for viewable videos. The poster's avatar goes through a circle-crop
 * transform, and every click target reports to the single listener with the position and the
 * video. setDatum writes an updated video back into the item with the matching id and refreshes
 * only that row.
 */
package com.chat.store.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.chat.store.R;
import com.chat.store.data.FindVideo;
import com.chat.store.data.UserVideo;
import com.chat.store.databinding.ItemFindVideoBinding;
import com.chat.store.glide.GlideCircleCropTransform;
import com.chat.store.interfaces.OnItemClickListener;
import com.chat.store.utils.DpUtil;
import com.chat.store.utils.DrawableUtil;
import com.chat.store.utils.GlideUtil;
import com.chat.store.widget.SwipeRefreshLoadHelper;

public class FindVideoAdapter extends SwipeRefreshLoadHelper.ListAdapter<FindVideo, FindVideoAdapter.FindVideoHolder> {

    private final OnItemClickListener<FindVideo> mOnItemClickListener;
    /**
     * Blur for videos the viewer cannot see, transparent colour filter for the rest; both are
     * built once and chosen per item in bind.
     */
    private final MultiTransformation<Bitmap> mBlurTransformation;
    private final MultiTransformation<Bitmap> mTransparentTransformation;
    private final GradientDrawable mCircleDrawable;
    /**
     * Circle-crop transform built with a width and colour argument and applied to avatars after
     * the size override.
     */
    private final GlideCircleCropTransform mTransformation;
    private final int mImageWidth;
    private final int mImageHeight;
    private final int mAvatarSize;

    public FindVideoAdapter(OnItemClickListener<FindVideo> listener) {
        this.mOnItemClickListener = listener;
        // Image decode size: half the display width by a fixed height.
        this.mImageHeight = DpUtil.px(280);
        this.mImageWidth = DpUtil.displayWidth() / 2;
        // The avatar placeholder drawable and the avatar request size use the same dp value, so
        // the placeholder and the loaded image match.
        this.mCircleDrawable = DrawableUtil.getCircleDrawable(DpUtil.px(23));
        this.mTransformation = new GlideCircleCropTransform(1, Color.parseColor("#F1F1F1"));
        this.mBlurTransformation = GlideUtil.getBlurTransformation();
        this.mTransparentTransformation = GlideUtil.getColorFilterTransformation(Color.TRANSPARENT);
        this.mAvatarSize = DpUtil.px(23);
    }

    @SuppressWarnings("NullableProblems")
    @NonNull
    @Override
    public FindVideoHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutType) {
        return new FindVideoHolder(inflater.inflate(R.layout.item_find_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FindVideoHolder holder, final FindVideo video, final int position) {
        Glide.with(holder.getContext())
                .load(video.getHref())
                .override(this.mImageWidth, this.mImageHeight)
                .apply(RequestOptions.bitmapTransform(video.canSee() ? mTransparentTransformation : this.mBlurTransformation))
                .into(holder.mItemBinding.ivImage);
        holder.itemView.setOnClickListener(v -> this.mOnItemClickListener.onItemClick(v, position, video));
        holder.mItemBinding.flUserParent.setOnClickListener(v -> this.mOnItemClickListener.onItemClick(v, position, video));
        holder.mItemBinding.ibMore.setOnClickListener(v -> this.mOnItemClickListener.onItemClick(v, position, video));
        holder.mItemBinding.tvCoin.setText(String.valueOf(video.getCoin()));
        // INVISIBLE keeps the coin label's space when the price is 0.
        holder.mItemBinding.tvCoin.setVisibility(video.getCoin() > 0 ? View.VISIBLE : View.INVISIBLE);
        holder.mItemBinding.ivNotSee.setVisibility(video.canSee() ? View.INVISIBLE : View.VISIBLE);
        // Uses GONE, unlike the lock and coin views: locked videos drop the play icon's space
        // entirely.
        holder.mItemBinding.ivPlayerIc.setVisibility(video.canSee() ? View.VISIBLE : View.GONE);
        FindVideo.UserInfo userInfo = video.getUserInfo();
        // Nickname and avatar come from user info and are cleared when it is absent.
        if (userInfo != null) {
            holder.mItemBinding.tvNickname.setText(userInfo.getNickname());
            Glide.with(holder.getContext())
                    .load(userInfo.getAvatar())
                    .placeholder(this.mCircleDrawable)
                    .error(this.mCircleDrawable)
                    .override(this.mAvatarSize)
                    .apply(RequestOptions.bitmapTransform(this.mTransformation))
                    .into(holder.mItemBinding.ivAvatar);
        } else {
            holder.mItemBinding.tvNickname.setText(null);
            // Clearing the Glide request first cancels any avatar load still pending from the
            // row's previous use, so it cannot land on this row; the circle drawable then fills
            // the empty slot.
            Glide.with(holder.getContext()).clear(holder.mItemBinding.ivAvatar);
            holder.mItemBinding.ivAvatar.setImageDrawable(this.mCircleDrawable);
        }
    }

    /**
     * Matches by id, stops at the first hit and refreshes only that row; a null video or an id not
     * in the list changes nothing.
     */
    public void setDatum(UserVideo userVideo) {
        if (userVideo == null)
            return;
        for (int i = 0; i < getDataSize(); i++) {
            if (getData().get(i).getId() == userVideo.getId()) {
                getData().get(i).setVideo(userVideo);
                notifyItemChanged(i);
                break;
            }
        }
    }

    static class FindVideoHolder extends RecyclerView.ViewHolder {

        /**
         * Captured at creation and used as the Glide context for each bind.
         */
        final Context mContext;
        ItemFindVideoBinding mItemBinding;

        public FindVideoHolder(@NonNull View itemView) {
            super(itemView);
            this.mContext = itemView.getContext();
            this.mItemBinding = ItemFindVideoBinding.bind(itemView);
        }

        public Context getContext() {
            return this.mContext;
        }

    }
}
