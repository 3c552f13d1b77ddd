/*
 * Lists VIP products and keeps at most one of them chosen, tracked by index in mCheckedPosition. A
 * tap moves the choice, rebinds the old and new rows and reports the product to
 * mOnCheckedListener. setChecked moves the choice from code without reporting it. getCheckedData
 * returns the chosen product, or null when the index is outside the list. The chosen row is drawn
 * with mSelectItemBackground and every other row with mNormalItemBackground.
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
import com.chat.store.databinding.ItemVipProductBinding;
import com.chat.store.interfaces.Action1;
import com.chat.store.utils.DpUtil;
import com.chat.store.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class VipProductAdapter extends RecyclerView.Adapter<VipProductAdapter.VipProductHolder> {

    /**
     * 选中背景
     */
    private final GradientDrawable mSelectItemBackground;
    /**
     * 正常背景
     */
    private final GradientDrawable mNormalItemBackground;
    private final List<VipBuy.Product> mData = new ArrayList<>();
    /**
     * 选中的位置
     */
    private int mCheckedPosition;
    /**
     * Called with the product on every tap, even when that product was already chosen.
     */
    private Action1<VipBuy.Product> mOnCheckedListener;

    /**
     * The two backgrounds share corner radius and stroke and differ only in fill color; each is
     * built once and reused on every row.
     */
    public VipProductAdapter() {
        mSelectItemBackground = new GradientDrawable();
        mSelectItemBackground.setColor(Color.parseColor("#FFDFDD"));
        mSelectItemBackground.setCornerRadius(DpUtil.px(6.0F));
        mSelectItemBackground.setStroke(DpUtil.px(1.0F), Color.parseColor("#FE4788"));

        mNormalItemBackground = new GradientDrawable();
        mNormalItemBackground.setColor(Color.parseColor("#FFFFFF"));
        mNormalItemBackground.setCornerRadius(DpUtil.px(6.0F));
        mNormalItemBackground.setStroke(DpUtil.px(1.0F), Color.parseColor("#FE4788"));
    }

    /**
     * 选中监听器
     */
    public void setOnCheckedListener(Action1<VipBuy.Product> l) {
        mOnCheckedListener = l;
    }

    /**
     * 设置新数据
     */
    public void setData(List<VipBuy.Product> data) {
        mData.clear();
        // A null list simply leaves the adapter empty.
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * 获取checked数据
     */
    @Nullable
    public VipBuy.Product getCheckedData() {
        // mCheckedPosition starts at 0, the int default, so after setData the first product counts
        // as chosen until changed; a negative or too-large index gives null.
        if (mCheckedPosition >= 0 && mCheckedPosition < mData.size()) {
            return mData.get(mCheckedPosition);
        }
        return null;
    }

    @NonNull
    @Override
    public VipProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewUtil.inflate(R.layout.item_vip_product, parent);
        return new VipProductHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VipProductHolder holder, int position) {
        final VipBuy.Product product = mData.get(position);
        holder.mViewBinding.tvVipProduct.setText(product.getName());
        holder.mViewBinding.tvPrice.setText(String.valueOf(product.getCoin()));
        holder.mViewBinding.tvOriginalPrice.setText(String.valueOf(product.getOriginalCoin()));

        holder.mViewBinding.tvBuyHint.setText(product.getLimitTitle());
        // TextUtils.isEmpty treats null and "" alike, so a product without a limit title shows no
        // hint.
        holder.mViewBinding.tvBuyHint.setVisibility(TextUtils.isEmpty(product.getLimitTitle()) ? View.GONE : View.VISIBLE);

        holder.itemView.setBackground(position == mCheckedPosition ? mSelectItemBackground : mNormalItemBackground);
        holder.itemView.setOnClickListener(v -> {
            // Both the new and previous rows are rebound, so only one row keeps the selected
            // background; a tap on the row already chosen rebinds nothing but still reports the
            // product.
            int oldPosition = mCheckedPosition;
            mCheckedPosition = position;
            if (position != oldPosition) {
                notifyItemChanged(position);
                notifyItemChanged(oldPosition);
            }
            if (mOnCheckedListener != null) {
                mOnCheckedListener.onAction(product);
            }
        });
    }

    /**
     * 手动选中某一位置
     */
    public void setChecked(int checkedPosition) {
        // Unlike a tap, this does not call mOnCheckedListener; each row is refreshed only if its
        // index is in range, so passing -1 clears the visible choice and makes getCheckedData
        // return null.
        int oldPosition = mCheckedPosition;
        mCheckedPosition = checkedPosition;
        if (oldPosition >= 0 && oldPosition < mData.size()) {
            notifyItemChanged(oldPosition);
        }
        if (mCheckedPosition >= 0 && mCheckedPosition < mData.size()) {
            notifyItemChanged(mCheckedPosition);
        }
    }

    @Override
    public int getItemCount() {
        // Empty when setData has not run or got null or an empty list.
        return mData.size();
    }

    static class VipProductHolder extends RecyclerView.ViewHolder {

        private final ItemVipProductBinding mViewBinding;
        private final Context mContext;

        public VipProductHolder(@NonNull View itemView) {
            super(itemView);
            mViewBinding = ItemVipProductBinding.bind(itemView);
            mContext = itemView.getContext();
        }
    }
}
