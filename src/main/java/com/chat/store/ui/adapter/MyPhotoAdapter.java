/*
 * Shows a photo grid whose first item is an add entry, recognized by a negative id, followed by
 * the user's photos with thumbnails and coin badges. In normal mode a tap goes to the item
 * listener; a long press on a real photo switches to check mode, where taps toggle photos in an
 * ordered selection and each selected photo shows its 1-based number. setCheck and setData both
 * update mode and selection and tell the OnCheckChangeListener. setData puts the add entry at the
 * front of each new list.
 */
package com.chat.store.ui.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chat.store.R;
import com.chat.store.data.MyPhoto;
import com.chat.store.databinding.ItemMyPhotoBinding;
import com.chat.store.interfaces.OnItemClickListener;
import com.chat.store.utils.DpUtil;
import com.chat.store.utils.ViewUtil;
import com.chat.store.widget.SwipeRefreshLoadHelper;
import com.github.widget.SuperTextView;

import java.util.ArrayList;
import java.util.List;

public class MyPhotoAdapter extends SwipeRefreshLoadHelper.ListAdapter<MyPhoto, MyPhotoAdapter.PhotoHolder> {

    private final OnItemClickListener<MyPhoto> mOnItemClickListener;
    /**
     * Selected photos in the order they were picked; index plus one is the number drawn on each.
     */
    private final List<MyPhoto> mCheckData;
    private final int mImageHeight;
    private final int mImageWidth;
    private OnCheckChangeListener mOnCheckChangeListener;
    private boolean mCheck;

    public MyPhotoAdapter(OnItemClickListener<MyPhoto> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        // Ensures the add entry exists before the first setData call.
        getData().add(MyPhoto.createAdd());
        mCheckData = new ArrayList<>();
        mImageHeight = DpUtil.px(160);
        mImageWidth = DpUtil.displayWidth() / 3;
    }

    @Override
    public PhotoHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new PhotoHolder(ViewUtil.inflate(R.layout.item_my_photo, parent));
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, MyPhoto value, int position) {
        holder.itemView.setOnClickListener(v -> {
            if (mCheck) {
                // Removing a selection shifts later ones down, so each photo from the removed
                // index on is rebound: with A, B, C numbered 1, 2, 3, deselecting A redraws B and
                // C as 1 and 2.
                int indexOf = mCheckData.indexOf(value);
                if (indexOf >= 0) {
                    mCheckData.remove(value);
                    notifyItemChanged(getData().indexOf(value));
                    for (int i = indexOf; i < mCheckData.size(); i++) {
                        notifyItemChanged(getData().indexOf(mCheckData.get(i)));
                    }
                } else if (value.getId() > 0) {
                    mCheckData.add(value);
                    notifyItemChanged(position);
                }
            } else {
                mOnItemClickListener.onItemClick(v, position, value);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            // Returning false leaves the long press unconsumed on the add entry. Otherwise check
            // mode is switched on first, so performClick runs the click listener in check mode and
            // selects this photo at once.
            if (value.getId() <= 0) return false;
            setCheck(true);
            return v.performClick();
        });

        SuperTextView tvCheckNum = holder.mPhotoBinding.tvCheckNum;
        SuperTextView tvCoin = holder.mPhotoBinding.tvCoin;
        if (value.getId() < 0) {
            // 添加按钮
            Glide.with(holder.getContext()).load(new ColorDrawable()).into(holder.mPhotoBinding.ivImage);
            holder.mPhotoBinding.ivAdd.setVisibility(View.VISIBLE);
            tvCheckNum.setVisibility(View.GONE);
            tvCoin.setVisibility(View.GONE);
            holder.mPhotoBinding.viewForeground.setVisibility(View.GONE);
        } else {
            // 普通照片
            tvCoin.setVisibility(value.getCoin() > 0 ? View.VISIBLE : View.GONE);
            tvCoin.setText(String.valueOf(value.getCoin()));
            holder.mPhotoBinding.ivAdd.setVisibility(View.GONE);
            Glide.with(holder.getContext())
                    .load(value.getThumbS())
                    .override(mImageWidth, mImageHeight)
                    .into(holder.mPhotoBinding.ivImage); // 加载缩略图
            if (!mCheck) {
                // 非选中模式
                tvCheckNum.setVisibility(View.GONE);
                holder.mPhotoBinding.viewForeground.setVisibility(View.GONE);
            } else {
                if (mCheckData.contains(value)) {
                    tvCheckNum.setText(String.valueOf(mCheckData.indexOf(value) + 1));
                    tvCheckNum.setVisibility(View.VISIBLE);
                    holder.mPhotoBinding.viewForeground.setVisibility(View.VISIBLE);
                } else {
                    tvCheckNum.setVisibility(View.GONE);
                    holder.mPhotoBinding.viewForeground.setVisibility(View.GONE);
                }
            }
        }
    }

    public void setCheck(boolean check) {
        mCheck = check;
        // Leaving check mode drops the selection; entering it keeps whatever is already selected.
        if (!check) mCheckData.clear();
        if (mOnCheckChangeListener != null) {
            mOnCheckChangeListener.onChecked(check);
        }
        // Every item's number and overlay depend on mCheck, so all items are rebound.
        notifyDataSetChanged();
    }

    public MyPhotoAdapter setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        mOnCheckChangeListener = onCheckChangeListener;
        return this;
    }

    public boolean isCheck() {
        return mCheck;
    }

    /**
     * Returns the live list, so changes made by the caller alter the adapter's selection.
     */
    public List<MyPhoto> getCheckData() {
        return mCheckData;
    }

    public interface OnCheckChangeListener {

        void onChecked(boolean check);
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        private final Context mContext;
        private final ItemMyPhotoBinding mPhotoBinding;

        public PhotoHolder(@NonNull View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            mPhotoBinding = ItemMyPhotoBinding.bind(itemView);
        }

        public Context getContext() {
            return mContext;
        }
    }

    @Override
    public void setData(List<MyPhoto> list) {
        // Resets check mode directly instead of through setCheck, since the list itself is about
        // to be replaced.
        mCheckData.clear();
        mCheck = false;
        if (mOnCheckChangeListener != null) {
            mOnCheckChangeListener.onChecked(false);
        }
        // Inserts into the caller's list, so that list is modified and must support add; a
        // fixed-size or unmodifiable list throws UnsupportedOperationException here.
        list.add(0, MyPhoto.createAdd());
        super.setData(list);
    }
}
