/*
 * Shows purchasable VIP products in a RecyclerView with one checked entry, followed by a blank
 * spacer cell of fixed size after the last product. setData replaces the list, and
 * mCheckedPosition holds the checked index, starting at 1. Taps and setChecked move that index and
 * refresh only the old and new rows. getCheckedData reads the same index and returns null when it
 * falls outside the list, and the optional listener receives each tapped product. View types keep
 * the two kinds of cell apart: product rows are -1 and the trailing spacer is 1.
 */
package com.chat.store.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.store.R;
import com.chat.store.data.VipBuy;
import com.chat.store.databinding.ItemDialogOpenVipBinding;
import com.chat.store.interfaces.Action1;
import com.chat.store.utils.DpUtil;
import com.chat.store.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class DialogVipProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Products in display order; the list is final, so setData refills it in place rather than
     * swapping it.
     */
    private final List<VipBuy.Product> mData;
    /**
     * Rounded backgrounds built once and shared by every bound row: the checked row gets the
     * selected one and all others get the normal one.
     */
    private final GradientDrawable mSelectItemBackground;
    private final GradientDrawable mNormalItemBackground;
    @Nullable
    private Action1<VipBuy.Product> mOnCheckedListener;
    /**
     * Index of the checked product. It may point past the list (for example 1 with a single
     * product), in which case no row shows as checked and getCheckedData returns null.
     */
    private int mCheckedPosition;

    public DialogVipProductAdapter() {
        this.mData = new ArrayList<>();
        this.mSelectItemBackground = new GradientDrawable();
        this.mSelectItemBackground.setColor(Color.parseColor("#FEE3E9"));
        this.mSelectItemBackground.setCornerRadius(DpUtil.px(8));
        this.mSelectItemBackground.setStroke(DpUtil.px(1), Color.parseColor("#F82E72"));
        this.mNormalItemBackground = new GradientDrawable();
        this.mNormalItemBackground.setColor(Color.parseColor("#FFFFFF"));
        this.mNormalItemBackground.setCornerRadius(DpUtil.px(8));
        this.mNormalItemBackground.setStroke(DpUtil.px(1), Color.parseColor("#FFD4E2"));
        // Defaults to the second product, so with products [A, B, C] B appears checked before any
        // tap.
        this.mCheckedPosition = 1;
    }

    public void setOnCheckedListener(@Nullable Action1<VipBuy.Product> listener) {
        this.mOnCheckedListener = listener;
    }

    public void setData(List<VipBuy.Product> data) {
        this.mData.clear();
        if (data != null)
            this.mData.addAll(data);
        // Rebinds every row, the spacer included; the checked index is kept as it was, so it now
        // points into the new list.
        this.notifyDataSetChanged();
    }

    /**
     * The bounds check covers an empty list and an index that setChecked placed outside the range.
     */
    public @Nullable VipBuy.Product getCheckedData() {
        if (this.mCheckedPosition >= 0 && this.mCheckedPosition < this.mData.size())
            return this.mData.get(this.mCheckedPosition);
        return null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any positive type is the spacer: a bare View with a fixed width and height that is never
        // bound.
        if (viewType > 0) {
            View item = new View(parent.getContext());
            item.setLayoutParams(new ViewGroup.LayoutParams(DpUtil.px(8), DpUtil.px(113)));
            return new RecyclerView.ViewHolder(item) {
            };
        }
        return new VipProductHolder(ViewUtil.inflate(R.layout.item_dialog_open_vip, parent));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Spacer positions are skipped, so mData.get is only reached with indices below the list
        // size.
        if (getItemViewType(position) < 0) {
            onBindViewHolder((VipProductHolder) holder, position, this.mData.get(position));
        }
    }

    private void onBindViewHolder(@NonNull VipProductHolder holder, final int position, final VipBuy.Product product) {
        holder.mViewBinding.tvVipProduct.setText(product.getName());
        holder.mViewBinding.tvPrice.setText(String.valueOf(product.getCoin()));
        holder.mViewBinding.tvOriginalPrice.setText(String.valueOf(product.getOriginalCoin()));
        holder.mViewBinding.tvBuyHint.setText(product.getLimitTitle());
        holder.mViewBinding.tvBuyHint.setVisibility(TextUtils.isEmpty(product.getLimitTitle()) ? View.GONE : View.VISIBLE);
        holder.mViewBinding.tvVipProduct.setTextColor(position == this.mCheckedPosition ? Color.parseColor("#F82C71") : Color.parseColor("#5A5A5A"));
        holder.mViewBinding.llContent.setBackground(position == this.mCheckedPosition ? this.mSelectItemBackground : this.mNormalItemBackground);
        // The lambda keeps the position from bind time; the list only changes through setData,
        // which rebinds every row, so the captured position matches the shown product.
        holder.itemView.setOnClickListener(v -> {
            int oldChecked = this.mCheckedPosition;
            mCheckedPosition = position;
            // Re-tapping the checked row refreshes nothing, but the listener below is still
            // notified.
            if (position != oldChecked) {
                notifyItemChanged(position);
                notifyItemChanged(oldChecked);
            }
            if (this.mOnCheckedListener != null)
                this.mOnCheckedListener.onAction(product);
        });
    }


    /**
     * Unlike a tap, this never calls the listener. Each refresh is range-checked, so an
     * out-of-range old or new index just skips that refresh; setChecked(-1), for example, clears
     * the visible check.
     */
    public void setChecked(int checkedPosition) {
        int old = this.mCheckedPosition;
        this.mCheckedPosition = checkedPosition;
        if (old >= 0 && old < this.mData.size()) {
            notifyItemChanged(old);
        }
        if (this.mCheckedPosition >= 0 && this.mCheckedPosition < this.mData.size()) {
            notifyItemChanged(mCheckedPosition);
        }
    }

    @Override
    public int getItemCount() {
        // One extra item for the trailing spacer, so an empty list still shows one cell.
        return this.mData.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 products, positions 0–2 give -1 (product rows) and position 3 gives 1 (the
        // spacer).
        return this.mData.size() > position ? -1 : 1;
    }

    static class VipProductHolder extends RecyclerView.ViewHolder {
        private final ItemDialogOpenVipBinding mViewBinding;
        private final Context mContext;

        public VipProductHolder(@NonNull View itemView) {
            super(itemView);
            this.mViewBinding = ItemDialogOpenVipBinding.bind(itemView);
            this.mContext = itemView.getContext();
        }
    }
}
