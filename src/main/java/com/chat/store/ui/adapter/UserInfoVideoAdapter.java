/*
 * Shows a user's videos as cover images, blurring the ones that canSee reports as hidden. Each
 * bind picks one of two Glide transformations that are built once. The same bind shows a positive
 * coin price, a not-see icon for hidden videos and a play icon for visible ones. Items can be
 * appended, replaced as a whole list, or replaced one at a time by index or by matching id. Each
 * of those changes notifies only the rows it touches, except setData, which refreshes every row.
 */
package com.chat.store.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.chat.store.R;
import com.chat.store.data.UserVideo;
import com.chat.store.databinding.ItemUserInfoVideoBinding;
import com.chat.store.interfaces.OnItemClickListener;
import com.chat.store.utils.DpUtil;
import com.chat.store.utils.GlideUtil;
import com.chat.store.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class UserInfoVideoAdapter extends RecyclerView.Adapter<UserInfoVideoAdapter.UserVideoHolder> {

    private final List<UserVideo> mData;
    private final OnItemClickListener<UserVideo> mOnItemClickListener;
    /**
     * Covers are requested at half the display width by 280dp.
     */
    private final int mImageWidth;
    private final int mImageHeight;
    /**
     * Both transformations are built once in the constructor and shared by every bind.
     */
    private final MultiTransformation<Bitmap> mBlurTransformation;
    private final MultiTransformation<Bitmap> mTransparentTransformation;

    public UserInfoVideoAdapter(OnItemClickListener<UserVideo> onItemClickListener) {
        mData = new ArrayList<>();
        mOnItemClickListener = onItemClickListener;
        mImageHeight = DpUtil.px(280.0F);
        mImageWidth = DpUtil.displayWidth() / 2;
        mBlurTransformation = GlideUtil.getBlurTransformation();
        mTransparentTransformation = GlideUtil.getColorFilterTransformation(0);
    }

    @NonNull
    @Override
    public UserVideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewUtil.inflate(R.layout.item_user_info_video, parent);
        return new UserVideoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserVideoHolder holder, int position) {
        UserVideo video = mData.get(position);
        Glide.with(holder.getContext())
                .load(video.getHref())
                .override(mImageWidth, mImageHeight)
                .apply(RequestOptions.bitmapTransform(video.canSee() ? mTransparentTransformation : mBlurTransformation))
                .into(holder.mItemBinding.ivImage);
        holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, position, video));
        holder.mItemBinding.tvCoin.setText(String.valueOf(video.getCoin()));
        // INVISIBLE keeps the coin label's space for free videos.
        holder.mItemBinding.tvCoin.setVisibility(video.getCoin() > 0 ? View.VISIBLE : View.INVISIBLE);
        holder.mItemBinding.ivNotSee.setVisibility(video.canSee() ? View.INVISIBLE : View.VISIBLE);
        // The play icon appears only on visible videos, and uses GONE, not INVISIBLE, when hidden.
        holder.mItemBinding.ivPlayerIc.setVisibility(video.canSee() ? View.VISIBLE : View.GONE);
    }

    public void addAll(List<UserVideo> addData) {
        int size = mData.size();
        mData.addAll(addData);
        // Only the appended range is announced: with 4 items and 6 added, positions 4 to 9 are
        // reported as inserted.
        notifyItemRangeInserted(size, addData.size());
    }

    public void setData(List<UserVideo> userVideoList) {
        mData.clear();
        mData.addAll(userVideoList);
        notifyDataSetChanged();
    }

    public void setDatum(int index, UserVideo photo) {
        // The index must already exist; List.set throws IndexOutOfBoundsException otherwise.
        mData.set(index, photo);
        notifyItemChanged(index);
    }

    public void setDatum(UserVideo video) {
        // Replaces the first item with the same id and refreshes only that row; a null video or an
        // unknown id changes nothing.
        if (video == null) return;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getId() == video.getId()) {
                mData.set(i, video);
                notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Returns the live list; changing it directly does not refresh the view.
     */
    public List<UserVideo> getData() {
        return mData;
    }

    static class UserVideoHolder extends RecyclerView.ViewHolder {
        ItemUserInfoVideoBinding mItemBinding;
        final Context mContext;

        public UserVideoHolder(@NonNull View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            mItemBinding = ItemUserInfoVideoBinding.bind(itemView);
        }

        public Context getContext() {
            return mContext;
        }
    }
}
