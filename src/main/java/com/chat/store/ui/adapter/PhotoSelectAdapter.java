/*
 * Shows picked local images followed by a single add cell, with the total number of cells capped
 * by mMaxLength. A position inside mData shows its image. The position just past the end shows the
 * add button on a grey card. Both kinds of cell send taps to the same listener, with a null item
 * for the add cell.
 */
package com.chat.store.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chat.store.R;
import com.chat.store.interfaces.OnItemClickListener;
import com.chat.store.utils.GlideUtil;
import com.chat.store.utils.ViewUtil;
import com.github.gallery.MediaImage;

import java.util.ArrayList;
import java.util.List;

public class PhotoSelectAdapter extends RecyclerView.Adapter<PhotoSelectAdapter.PhotoSelectHolder> {

    private final List<MediaImage> mData;
    private final OnItemClickListener<MediaImage> mOnItemClickListener;
    /**
     * Upper bound on the number of cells, the add cell included.
     */
    private final int mMaxLength;

    public PhotoSelectAdapter(int maxLength, OnItemClickListener<MediaImage> onItemClickListener) {
        mMaxLength = maxLength;
        mData = new ArrayList<>();
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    @NonNull
    public PhotoSelectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewUtil.inflate(R.layout.item_photo_select, parent, false);
        return new PhotoSelectHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoSelectHolder holder, final int position) {
        Context context = holder.itemView.getContext();
        final MediaImage mediaImage;
        // A position past the end of mData can only be the trailing add cell, since getItemCount
        // allows at most one extra cell.
        if (mData.size() > position) {
            mediaImage = mData.get(position);
            // Picked images get a transparent card and no add button; the add cell branch below
            // sets both back.
            holder.setBackgroundColor(Color.TRANSPARENT);
            GlideUtil.loadLocal(context, mediaImage)
                    .centerCrop()
                    .into(holder.mImageView);
            holder.showButton(false);
        } else {
            // A null item marks a tap on the add cell for the listener.
            mediaImage = null;
            holder.setBackgroundColor(Color.parseColor("#EDEDED"));
            holder.mImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // Loading an empty ColorDrawable replaces any picked image a recycled holder still
            // shows.
            Glide.with(context)
                    .load(new ColorDrawable())
                    .centerCrop()
                    .into(holder.mImageView);
            holder.showButton(true);
        }
        holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, position, mediaImage));
    }

    @Override
    public int getItemCount() {
        // One cell more than the picked images, capped at mMaxLength: with a limit of 9, three
        // images give 4 cells with the add cell last, while nine images give 9 cells and no add
        // cell.
        return Math.min(mData.size() + 1, mMaxLength);
    }

    public void setData(List<MediaImage> data) {
        mData.clear();
        // Items are copied into mData, so later changes to the caller's list do not reach the
        // adapter.
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list; changing it directly does not refresh the view.
     */
    public List<MediaImage> getData() {
        return mData;
    }

    static class PhotoSelectHolder extends RecyclerView.ViewHolder {

        private final ImageView mImageView;
        private final ImageView mIvAddButton;
        private final CardView mCardView;

        public PhotoSelectHolder(@NonNull View itemView) {
            super(itemView);
            mCardView = itemView.findViewById(R.id.card_view);
            mImageView = itemView.findViewById(R.id.image_view);
            mIvAddButton = itemView.findViewById(R.id.iv_add);
        }

        void setBackgroundColor(@ColorInt int color) {
            mCardView.setCardBackgroundColor(color);
        }

        void showButton(boolean show) {
            mIvAddButton.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
