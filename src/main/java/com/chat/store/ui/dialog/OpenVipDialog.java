/*
 * Shows VIP products in a horizontal list under three fixed intro rows, and buys the checked
 * product. The VIP data is requested only while mVipBuy is null; on success the VIP state is saved
 * to VipDatabase and the product list is filled. A purchase is sent with the "google" channel.
 * Code 1004 opens the wallet; success deducts the price from the local balance, stores the
 * returned Vip and closes the dialog.
 */
package com.chat.store.ui.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.store.R;
import com.chat.store.base.BaseDialogFragment;
import com.chat.store.base.Http;
import com.chat.store.data.Vip;
import com.chat.store.data.VipBuy;
import com.chat.store.databinding.DfOpenVipBinding;
import com.chat.store.db.UserDatabase;
import com.chat.store.db.VipDatabase;
import com.chat.store.ui.adapter.DialogVipProductAdapter;
import com.chat.store.utils.ARouterUtil;
import com.chat.store.utils.DpUtil;
import com.chat.store.utils.DrawableUtil;
import com.chat.store.utils.GsonUtil;
import com.chat.store.utils.ToastUtil;

public class OpenVipDialog extends BaseDialogFragment {

    /**
     * Cached VIP response, so a re-created view fills the product list without another request.
     */
    private VipBuy mVipBuy;
    private DialogVipProductAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.df_open_vip, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // White background with corners rounded at 20dp.
        view.setBackground(DrawableUtil.getRectangleDrawable(Color.WHITE, DpUtil.px(20)));
        DfOpenVipBinding b = DfOpenVipBinding.bind(view);

        LinearLayout llContent = b.llContent;
        b.tvBuy.setOnClickListener(this::onBuyClicked);

        b.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        // A new adapter is made on each view creation, and initView fills it from mVipBuy, so the
        // cached data fills the new adapter.
        b.recyclerView.setAdapter(mAdapter = new DialogVipProductAdapter());

        if (mVipBuy != null) {
            initView();
        } else {
            // The progress bar is hidden when the request ends. A failed request shows a message
            // and leaves the product list empty.
            b.progressBar.setVisibility(View.VISIBLE);
            Http.with(this).getVip().into((call, content) -> {
                b.progressBar.setVisibility(View.GONE);
                if (call.isSuccessful()) {
                    mVipBuy = GsonUtil.fromJson(content, VipBuy.class);
                    VipDatabase.update(mVipBuy.getIsVip(), mVipBuy.getEndtime());
                    initView();
                } else {
                    ToastUtil.makeHttp(call);
                }
            });
        }

        // Three parallel arrays read by the same index. Each must have at least three entries for
        // the loop below.
        int[] txtArray = {R.string.vip_dialog_title_2, R.string.vip_dialog_title_3, R.string.vip_dialog_title_4};
        int[] descArray = {R.string.vip_dialog_subtitle_2, R.string.vip_dialog_subtitle_3, R.string.vip_dialog_subtitle_4};
        int[] resArray = {R.mipmap.ic_vip_center_desc_7, R.mipmap.ic_vip_center_desc_5, R.mipmap.ic_vip_center_desc_2};
        for (int i = 0; i < 3; i++) {
            View layout = LayoutInflater.from(requireContext()).inflate(R.layout.item_vip_introduce, llContent, false);
            TextView tvTitle = layout.findViewById(R.id.tv_title);
            tvTitle.setText(txtArray[i]);
            TextView tvDesc = layout.findViewById(R.id.tv_subtitle);
            tvDesc.setText(descArray[i]);
            ImageView ivIcon = layout.findViewById(R.id.iv_icon);
            ivIcon.setImageResource(resArray[i]);
            llContent.addView(layout);
        }
        b.ibClose.setOnClickListener(v -> dismiss());
    }

    private void initView() {
        mAdapter.setData(mVipBuy.getProductList());
    }

    private void onBuyClicked(View view) {
        // Nothing happens when no product is checked.
        VipBuy.Product data = mAdapter.getCheckedData();
        if (data == null) {
            return;
        }

        // The price is taken before the request, so the callback deducts the price of the product
        // that was actually sent.
        final int coin = data.getCoin();
        Http.with(this).buyVip(data.getId(), "google").showProgressDialog(0).setDelayed(2000).into((call, content) -> {
            // Every response goes to ToastUtil.makeHttp before the result is checked.
            ToastUtil.makeHttp(call);
            // 1004: not enough coins, open the wallet
            if (call.getCode() == 1004) {
                ARouterUtil.startWalletActivity();
                return;
            }
            if (call.isSuccessful()) {
                // The local balance is reduced by the captured price without asking the server
                // again.
                UserDatabase.consumeCoin(coin);
                Vip vip = GsonUtil.fromJson(content, Vip.class);
                VipDatabase.insert(vip);
                dismiss();
            }
        });
    }
}
