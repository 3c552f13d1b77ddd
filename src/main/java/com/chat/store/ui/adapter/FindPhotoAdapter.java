/*
 * Binds photo cards into a paged list. Each card loads its thumbnail at a fixed size, either
 * through a transparent colour filter or blurred depending on whether the viewer may see it, and
 * also shows the coin price, a lock icon and the poster's avatar and nickname. Clicks on the card,
 * the user area and the more button all go to the one listener with the position and the item.
 * setDatum lets callers push an updated photo back in by id and refresh just that row.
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
import com.chat.store.data.FindPhoto;
import com.chat.store.data.UserPhoto;
import com.chat.store.databinding.ItemFindPhotoBinding;
import com.chat.store.interfaces.OnItemClickListener;
import com.chat.store.utils.DpUtil;
import com.chat.store.utils.DrawableUtil;
import com.chat.store.utils.GlideUtil;
import com.chat.store.widget.SwipeRefreshLoadHelper;

public class FindPhotoAdapter extends SwipeRefreshLoadHelper.ListAdapter<FindPhoto, FindPhotoAdapter.FindPhotoHolder> {

    private final OnItemClickListener<FindPhoto> mOnItemClickListener;
    private final GradientDrawable mCircleDrawable;
    /**
     * Two prebuilt transforms, picked per item in bind: a transparent colour filter for viewable
     * photos and a blur for the rest.
     */
    private final MultiTransformation<Bitmap> mCanSeeOpt;
    private final MultiTransformation<Bitmap> mPrivateOpt;
    private final int mImageWidth;
    private final int mImageHeight;
    private final int mAvatarSize;

    public FindPhotoAdapter(OnItemClickListener<FindPhoto> listener) {
        this.mOnItemClickListener = listener;
        // Decode size for every thumbnail: half the display width by a fixed height.
        this.mImageWidth = DpUtil.displayWidth() / 2;
        this.mImageHeight = DpUtil.px(230);
        // The circle drawable serves as both the placeholder and the error image for the avatar,
        // at the same size as the avatar request.
        this.mCircleDrawable = DrawableUtil.getCircleDrawable(DpUtil.px(30));
        this.mCanSeeOpt = GlideUtil.getColorFilterTransformation(Color.TRANSPARENT);
        this.mPrivateOpt = GlideUtil.getBlurTransformation();
        this.mAvatarSize = DpUtil.px(30);
    }

    @SuppressWarnings("NullableProblems")
    @NonNull
    @Override
    public FindPhotoHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutType) {
        return new FindPhotoHolder(inflater.inflate(R.layout.item_find_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FindPhotoHolder holder, final FindPhoto photo, final int position) {
        Glide.with(holder.getContext())
                .load(photo.getThumbS())
                .override(this.mImageWidth, this.mImageHeight)
                .apply(RequestOptions.bitmapTransform(photo.canSee() ? mCanSeeOpt : this.mPrivateOpt))
                .into(holder.mItemBinding.ivImage);
        holder.itemView.setOnClickListener(v -> this.mOnItemClickListener.onItemClick(v, position, photo));
        holder.mItemBinding.flUserParent.setOnClickListener(v -> this.mOnItemClickListener.onItemClick(v, position, photo));
        holder.mItemBinding.ibMore.setOnClickListener(v -> this.mOnItemClickListener.onItemClick(v, position, photo));
        holder.mItemBinding.tvCoin.setText(String.valueOf(photo.getCoin()));
        // INVISIBLE rather than GONE keeps the coin label's space, so free photos (coin 0) lay out
        // the same as paid ones.
        holder.mItemBinding.tvCoin.setVisibility(photo.getCoin() > 0 ? View.VISIBLE : View.INVISIBLE);
        holder.mItemBinding.ivNotSee.setVisibility(photo.canSee() ? View.INVISIBLE : View.VISIBLE);

        FindPhoto.UserInfo userInfo = photo.getUserInfo();
        // Without user info, the nickname and avatar are left as they were.
        if (userInfo != null) {
            holder.mItemBinding.tvNickname.setText(userInfo.getNickname());
            Glide.with(holder.getContext())
                    .load(userInfo.getAvatar())
                    .placeholder(this.mCircleDrawable)
                    .error(this.mCircleDrawable)
                    .override(this.mAvatarSize)
                    .circleCrop()
                    .into(holder.mItemBinding.ivAvatar);

        }
    }

    /**
     * Finds the first item whose id equals the given photo's id, copies the new data in via
     * setPhoto and refreshes only that row. A null photo or an unknown id changes nothing.
     */
    public void setDatum(UserPhoto userPhoto) {
        if (userPhoto == null)
            return;
        for (int i = 0; i < getDataSize(); i++) {
            if (getData().get(i).getId() == userPhoto.getId()) {
                getData().get(i).setPhoto(userPhoto);
                notifyItemChanged(i);
                break;
            }
        }
    }

    static class FindPhotoHolder extends RecyclerView.ViewHolder {

        /**
         * Captured at creation and used as the Glide context for every bind of this holder.
         */
        final Context mContext;
        ItemFindPhotoBinding mItemBinding;

        public FindPhotoHolder(@NonNull View itemView) {
            super(itemView);
            this.mContext = itemView.getContext();
            this.mItemBinding = ItemFindPhotoBinding.bind(itemView);
        }

        public Context getContext() {
            return this.mContext;
        }

    }
}
