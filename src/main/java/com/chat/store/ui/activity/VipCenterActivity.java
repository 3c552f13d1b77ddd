/*
 * VIP membership screen showing the user's header, current VIP status, purchasable VIP products, a
 * fixed list of benefits and agreement links. Status is read from the local VIP store and redrawn
 * by initVip each time that store changes, after the "my VIP" request and after a purchase.
 * Products come first from the cached response if there is one, then from a fresh request that
 * also updates the stored VIP flag and end time. Buying charges the selected product in coins,
 * opens the charge dialog when the server reports too few coins, and otherwise stores the returned
 * VIP record.
 */
package com.chat.store.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chat.store.R;
import com.chat.store.base.FullScreenActivity;
import com.chat.store.base.Http;
import com.chat.store.data.HttpCache;
import com.chat.store.data.User;
import com.chat.store.data.Vip;
import com.chat.store.data.VipBuy;
import com.chat.store.databinding.ActivityVipCenterBinding;
import com.chat.store.db.UserDatabase;
import com.chat.store.db.VipDatabase;
import com.chat.store.glide.GlideCircleCropTransform;
import com.chat.store.interfaces.Action0;
import com.chat.store.ui.adapter.VipProductAdapter;
import com.chat.store.utils.ARouterUtil;
import com.chat.store.utils.GsonUtil;
import com.chat.store.utils.StringUtil;
import com.chat.store.utils.ToastUtil;

public class VipCenterActivity extends FullScreenActivity {

    private ActivityVipCenterBinding mViewBinding;
    /**
     * Last product list from the network; set only when the fresh request succeeds.
     */
    private VipBuy mVipBuy;
    private VipProductAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivityVipCenterBinding.inflate(getLayoutInflater());
        setStatusBarContent(false);
        setContentView(mViewBinding.getRoot());
        mViewBinding.ibActionbarBack.setOnClickListener(v -> onBackPressed());
        User user = UserDatabase.getUser();
        Glide.with(this)
                .load(user.getAvatar())
                .apply(RequestOptions.bitmapTransform(new GlideCircleCropTransform(1, Color.parseColor("#ED7972"))))
                .into(mViewBinding.ivHead);
        mViewBinding.tvNickname.setText(user.getNickname());
        // Draws status from local data right away so the labels are filled while the request runs.
        initVip();
        Http.with(this).getMyVip().into((call, data) -> {
            if (call.isSuccessful()) {
                Vip vip = GsonUtil.fromJson(data, Vip.class);
                VipDatabase.insert(vip);
                initVip();
            }
        });
        mAdapter = new VipProductAdapter();
        mViewBinding.recyclerView.setAdapter(mAdapter);
        mViewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // A cached response lets the list show immediately; without one the content is hidden
        // (INVISIBLE keeps its layout space) and the progress bar shows until the request returns.
        HttpCache httpCache = Http.with(this).getVip().getHttpCache();
        if (httpCache != null) {
            mViewBinding.nsvContent.setVisibility(View.VISIBLE);
            mAdapter.setData(GsonUtil.fromJson(httpCache.getDataJson(), VipBuy.class).getProductList());
        } else {
            mViewBinding.nsvContent.setVisibility(View.INVISIBLE);
            mViewBinding.progressBar.setVisibility(View.VISIBLE);
        }
        Http.with(this).getVip().into((call, data) -> {
            if (call.isSuccessful()) {
                // Only a successful response hides the progress bar; on failure it stays and any
                // cached list remains.
                mViewBinding.progressBar.setVisibility(View.GONE);
                mViewBinding.nsvContent.setVisibility(View.VISIBLE);
                mVipBuy = GsonUtil.fromJson(data, VipBuy.class);
                mAdapter.setData(mVipBuy.getProductList());
                VipDatabase.update(mVipBuy.getIsVip(), mVipBuy.getEndtime());
            }
        });
        mViewBinding.btnBuy.setOnClickListener(this::onBuyClick);
        // The three arrays are parallel: entry i of each forms one benefit row, so they must stay
        // the same length, as the loop runs over title.length (7).
        int[] title = new int[]{
                R.string.vip_center_title_1,
                R.string.vip_center_title_2,
                R.string.vip_center_title_3,
                R.string.vip_center_title_4,
                R.string.vip_center_title_5,
                R.string.vip_center_title_6,
                R.string.vip_center_title_7};
        int[] subTitle = new int[]{
                R.string.vip_center_subtitle_1,
                R.string.vip_center_subtitle_2,
                R.string.vip_center_subtitle_3,
                R.string.vip_center_subtitle_4,
                R.string.vip_center_subtitle_5,
                R.string.vip_center_subtitle_6,
                R.string.vip_center_subtitle_7};
        int[] imageRes = new int[]{
                R.mipmap.ic_vip_center_desc_1,
                R.mipmap.ic_vip_center_desc_2,
                R.mipmap.ic_vip_center_desc_3,
                R.mipmap.ic_vip_center_desc_4,
                R.mipmap.ic_vip_center_desc_5,
                R.mipmap.ic_vip_center_desc_6,
                R.mipmap.ic_vip_center_desc_7};
        for (int i = 0; i < title.length; i++) {
            // Inflated with the parent but not attached, so layout params come from llVip and the
            // row is added explicitly below.
            View view = LayoutInflater.from(this).inflate(R.layout.item_vip_introduce, mViewBinding.llVip, false);
            ((TextView) view.findViewById(R.id.tv_title)).setText(title[i]);
            ((TextView) view.findViewById(R.id.tv_subtitle)).setText(subTitle[i]);
            ((ImageView) view.findViewById(R.id.iv_icon)).setImageResource(imageRes[i]);
            mViewBinding.llVip.addView(view);
        }
        String vipAgreement1 = getString(R.string.vip_agreement_1);
        String vipAgreement2 = getString(R.string.vip_agreement_2);
        // Builds the agreement sentence from a format string with both link titles inserted, then
        // finds each title in it to attach a clickable span.
        String vip_agreement_desc = getString(R.string.vip_agreement_desc, vipAgreement1, vipAgreement2);
        StringBuilder builder = new StringBuilder(vip_agreement_desc);
        SpannableString spannableString = new SpannableString(builder);
        ClickableSpanImp spanImp1 = new ClickableSpanImp(() -> ARouterUtil.startWebActivity("http://www.app.example/html/vip_terms.html"));
        // Precondition: the formatted text must contain each title verbatim, or indexOf returns -1
        // and the span range is invalid.
        int start = builder.indexOf(vipAgreement1);
        spannableString.setSpan(spanImp1, start, start + vipAgreement1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ClickableSpanImp spanImp2 = new ClickableSpanImp(() -> ARouterUtil.startWebActivity("http://www.app.example/html/vip_server.html"));
        start = builder.indexOf(vipAgreement2);
        spannableString.setSpan(spanImp2, start, start + vipAgreement2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpans.
        mViewBinding.tvVipAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        mViewBinding.tvVipAgreement.setText(spannableString);
    }

    /**
     * Chooses the label pair from VipDatabase.isVip(): a member sees the formatted end time and a
     * renew button, anyone else the not-open text and an open button.
     */
    private void initVip() {
        Vip vip = VipDatabase.getCurUserVip();
        if (VipDatabase.isVip()) {
            String endTime = StringUtil.formatDate(vip.getEndTime());
            mViewBinding.tvVipState.setText(endTime);
            mViewBinding.btnBuy.setText(R.string.renew_desc);
        } else {
            mViewBinding.tvVipState.setText(R.string.not_open_vip);
            mViewBinding.btnBuy.setText(R.string.open_desc);
        }
    }

    private void onBuyClick(View v) {
        // Does nothing until a product is selected in the adapter.
        VipBuy.Product product = mAdapter.getCheckedData();
        if (product == null) {
            return;
        }
        // Captured before the request so the success handler deducts the price of the product that
        // was bought.
        int coin = product.getCoin();
        Http.with(this)
                .buyVip(product.getId(), "google")
                .showProgressDialog(0)
                .setDelayed(2_000L)
                .into((call, data) -> {
                    // 1004: not enough coins
                    if (call.getCode() == 1004) {
                        // Returns before the toast, so the low-balance case shows only the charge
                        // dialog.
                        showChargeRuleDialog();
                        return;
                    }
                    if (call.isSuccessful()) {
                        // The local balance drops by the product price and the returned record
                        // replaces the stored VIP before the labels are redrawn; e.g. buying a
                        // 300-coin product on a balance of 1000 leaves 700 locally.
                        UserDatabase.consumeCoin(coin);
                        Vip vip = GsonUtil.fromJson(data, Vip.class);
                        VipDatabase.insert(vip);
                        initVip();
                    }
                    // Shows the HTTP result for success and for every failure other than 1004.
                    ToastUtil.makeHttp(call);
                });
    }

    /**
     * Clickable text span that runs a given action on tap and draws its text in a fixed colour.
     */
    private static class ClickableSpanImp extends ClickableSpan {
        private final Action0 mAction;

        public ClickableSpanImp(@NonNull Action0 action) {
            this.mAction = action;
        }

        @Override
        public void onClick(@NonNull View view) {
            mAction.onAction();
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // super applies ClickableSpan's default link styling, including the underline; only
            // the colour is overridden afterwards.
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#222222"));
        }
    }
}
