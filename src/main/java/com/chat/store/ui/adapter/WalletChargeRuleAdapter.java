/*
 * Shows a list of Charge.Rule entries as rows with the rule name and a dollar-prefixed money
 * amount, and reports row taps to an optional OnItemClickListener. setData replaces the whole list
 * and redraws every row, onBindViewHolder reads from that list by position, and ChargeRuleHolder
 * keeps the row's view binding so binding needs no view lookups.
 */
package com.chat.store.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.store.R;
import com.chat.store.data.Charge;
import com.chat.store.databinding.ItemWalletChargeRuleBinding;
import com.chat.store.interfaces.OnItemClickListener;
import com.chat.store.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class WalletChargeRuleAdapter extends RecyclerView.Adapter<WalletChargeRuleAdapter.ChargeRuleHolder> {

    private final List<Charge.Rule> mData;
    private OnItemClickListener<Charge.Rule> mOnItemClickListener;

    public WalletChargeRuleAdapter() {
        mData = new ArrayList<>();
    }

    @NonNull
    @Override
    public ChargeRuleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChargeRuleHolder(ViewUtil.inflate(R.layout.item_wallet_charge_rule, parent));
    }

    @Override
    public void onBindViewHolder(@NonNull ChargeRuleHolder holder, int position) {
        final Charge.Rule data = mData.get(position);

        holder.mItemViewBind.tvName.setText(data.getName());
        holder.mItemViewBind.tvMoney.setText("$" + data.getMoney());

        // The click handler is attached only at bind time, so a listener set after rows are bound
        // reaches them only once they are rebound; setting it before setData covers every row.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, position, data));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public WalletChargeRuleAdapter setOnItemClickListener(OnItemClickListener<Charge.Rule> listener) {
        mOnItemClickListener = listener;
        return this;
    }

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * do not show until setData is called again.
     */
    public void setData(List<Charge.Rule> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    static class ChargeRuleHolder extends RecyclerView.ViewHolder {

        private final ItemWalletChargeRuleBinding mItemViewBind;

        public ChargeRuleHolder(@NonNull View itemView) {
            super(itemView);
            mItemViewBind = ItemWalletChargeRuleBinding.bind(itemView);
        }
    }
}
