/*
 * Shows a user's photos as square thumbnails and blurs the ones that canSee reports as hidden.
 * Each bind picks one of two Glide transformations that are built once. The same bind shows a coin
 * price when it is positive and a not-see icon when the photo is hidden. Items can be appended,
 * replaced as a whole list, or replaced one at a time by index or by matching id. Each of those
 * changes notifies only the rows it touches, except setData, which refreshes every row.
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
import com.chat.store.data.UserPhoto;
import com.chat.store.databinding.ItemUserInfoPhotoBinding;
import com.chat.store.interfaces.OnItemClickListener;
import com.chat.store.utils.DpUtil;
import com.chat.store.utils.GlideUtil;
import com.chat.store.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class UserInfoPhotoAdapter extends RecyclerView.Adapter<UserInfoPhotoAdapter.UserPhotoHolder> {

    private final List<UserPhoto> mData;
    private final OnItemClickListener<UserPhoto> mOnItemClickListener;
    /**
     * Both transformations are built once in the constructor and shared by every bind, not rebuilt
     * per row.
     */
    private final MultiTransformation<Bitmap> mBlurTransformation;
    private final MultiTransformation<Bitmap> mTransparentTransformation;
    private final int mImageWidth;
    private final int mImageHeight;

    public UserInfoPhotoAdapter(OnItemClickListener<UserPhoto> listener) {
        // Default thumbnail edge is 160dp.
        this(listener, DpUtil.px(160.0F));
    }

    public UserInfoPhotoAdapter(OnItemClickListener<UserPhoto> onItemClickListener, int imageWidth) {
        mData = new ArrayList<>();
        mOnItemClickListener = onItemClickListener;
        mImageWidth = imageWidth;
        // Height equals width, so every thumbnail is requested as a square.
        mImageHeight = imageWidth;
        mBlurTransformation = GlideUtil.getBlurTransformation();
        mTransparentTransformation = GlideUtil.getColorFilterTransformation(0);
    }

    @NonNull
    @Override
    public UserPhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewUtil.inflate(R.layout.item_user_info_photo, parent);
        return new UserPhotoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserPhotoHolder holder, int position) {
        UserPhoto photo = mData.get(position);
        Glide.with(holder.getContext())
                .load(photo.getThumbS())
                .override(mImageWidth, mImageHeight)
                .apply(RequestOptions.bitmapTransform(photo.canSee() ? mTransparentTransformation : mBlurTransformation))
                .into(holder.mItemBinding.ivImage);
        holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, position, photo));
        holder.mItemBinding.tvCoin.setText(String.valueOf(photo.getCoin()));
        // INVISIBLE rather than GONE keeps the label's space when a photo costs nothing.
        holder.mItemBinding.tvCoin.setVisibility(photo.getCoin() > 0 ? View.VISIBLE : View.INVISIBLE);
        holder.mItemBinding.ivNotSee.setVisibility(photo.canSee() ? View.INVISIBLE : View.VISIBLE);
    }

    public void addAll(List<UserPhoto> addData) {
        int size = mData.size();
        mData.addAll(addData);
        // Only the appended range is announced, starting at the old size: with 10 items and 5
        // added, positions 10 to 14 are reported as inserted.
        notifyItemRangeInserted(size, addData.size());
    }

    public void setData(List<UserPhoto> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public void setDatum(int index, UserPhoto photo) {
        // The index must already exist; List.set throws IndexOutOfBoundsException otherwise.
        mData.set(index, photo);
        notifyItemChanged(index);
    }

    public void setDatum(UserPhoto photo) {
        // Replaces the first item whose id equals the given photo's and refreshes only that row; a
        // null photo or an unknown id changes nothing.
        if (photo == null) return;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getId() == photo.getId()) {
                mData.set(i, photo);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Returns the live list; changing it directly does not refresh the view.
     */
    public List<UserPhoto> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class UserPhotoHolder extends RecyclerView.ViewHolder {
        ItemUserInfoPhotoBinding mItemBinding;
        final Context mContext;

        public UserPhotoHolder(@NonNull View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            mItemBinding = ItemUserInfoPhotoBinding.bind(itemView);
        }

        public Context getContext() {
            return mContext;
        }
    }
}
