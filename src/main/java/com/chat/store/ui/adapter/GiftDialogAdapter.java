/*
 * Shows gifts in a picker that highlights the cell at mCheckedPosition. The index starts at 0, so
 * the first gift is highlighted before any tap. addAll appends gifts and setOnItemClickListener
 * sets the callback, and both return the adapter so the calls can be chained. A tap on a different
 * cell notifies the listener, moves the highlight and rebinds the old and new cells, and
 * getCheckedGift reads the same index.
 */
package com.chat.store.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chat.store.R;
import com.chat.store.data.Gift;
import com.chat.store.databinding.ItemGiftDialogBinding;
import com.chat.store.interfaces.OnItemClickListener;
import com.chat.store.utils.DpUtil;
import com.chat.store.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class GiftDialogAdapter extends RecyclerView.Adapter<GiftDialogAdapter.GiftHolder> {

    private final List<Gift> mData = new ArrayList<>();
    private final GradientDrawable mDrawableChecked;
    private final GradientDrawable mDrawableDef;
    /**
     * Never negative: it starts at 0 and is only ever set to a bound position.
     */
    private int mCheckedPosition;
    private OnItemClickListener<Gift> mOnItemClickListener;

    public GiftDialogAdapter() {
        this.mDrawableChecked = new GradientDrawable();
        this.mDrawableChecked.setColor(Color.parseColor("#666666"));
        this.mDrawableChecked.setCornerRadius(DpUtil.px(10));
        this.mDrawableDef = new GradientDrawable();
        this.mDrawableDef.setColor(Color.TRANSPARENT);
        this.mDrawableDef.setCornerRadius(DpUtil.px(10));
    }

    @NonNull
    @Override
    public GiftHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GiftHolder(ViewUtil.inflate(R.layout.item_gift_dialog, parent));
    }

    @Override
    public void onBindViewHolder(@NonNull GiftHolder holder, int position) {
        // The background is set on every bind, so a recycled cell loses a stale highlight.
        holder.itemView.setBackground(this.mCheckedPosition == position ? this.mDrawableChecked : this.mDrawableDef);
        Gift gift = this.mData.get(position);
        Glide.with(holder.mItemBinding.ivGift)
                .load(gift.getThumb())
                .into(holder.mItemBinding.ivGift);
        holder.mItemBinding.tvName.setText(gift.getName());
        holder.mItemBinding.tvPrice.setText(String.valueOf(gift.getNeedCoin()));
        holder.itemView.setOnClickListener(v -> {
            // Tapping the gift that is already highlighted does nothing, and the listener is not
            // called.
            if (this.mCheckedPosition != position) {
                // The listener runs before the index moves, so during the callback getCheckedGift
                // still returns the previous gift.
                if (this.mOnItemClickListener != null)
                    this.mOnItemClickListener.onItemClick(v, position, gift);
                int oldPosition = this.mCheckedPosition;
                this.mCheckedPosition = position;
                notifyItemChanged(oldPosition);
                notifyItemChanged(this.mCheckedPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.mData.size();
    }

    public GiftDialogAdapter addAll(List<Gift> giftList) {
        this.mData.addAll(giftList);
        // Appends rather than replaces, so calling it twice with the same list shows each gift
        // twice; the highlight index stays where it was.
        notifyDataSetChanged();
        return this;
    }

    public GiftDialogAdapter setOnItemClickListener(OnItemClickListener<Gift> listener) {
        this.mOnItemClickListener = listener;
        return this;
    }

    public Gift getCheckedGift() {
        // Only the upper bound is checked, since the index is never negative; with no gifts this
        // returns null.
        if (mCheckedPosition < this.mData.size())
            return this.mData.get(mCheckedPosition);
        return null;
    }

    static class GiftHolder extends RecyclerView.ViewHolder {

        private final ItemGiftDialogBinding mItemBinding;

        public GiftHolder(@NonNull View itemView) {
            super(itemView);
            this.mItemBinding = ItemGiftDialogBinding.bind(itemView);
        }
    }
}
