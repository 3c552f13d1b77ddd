/*
 * Shows up to five recharge rules with a title and round avatar, and starts a payment when one is
 * tapped. On the "google" release channel it loads the rules from the server once per instance,
 * stores the coin balance from the response and builds one row per rule; on other channels it only
 * shows a button that opens the recharge web page. A tap either hands the rule to the wallet
 * screen or starts a Google Play purchase through a lazily created GooglePlayHelper, whose
 * callback reports the result.
 */
package com.chat.store.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chat.store.MainApplication;
import com.chat.store.R;
import com.chat.store.base.BaseCompatDialog;
import com.chat.store.base.BaseDialogFragment;
import com.chat.store.base.BaseSuperActivity;
import com.chat.store.base.Http;
import com.chat.store.constant.WebUrl;
import com.chat.store.data.Charge;
import com.chat.store.databinding.DfChargeRuleBinding;
import com.chat.store.db.UserDatabase;
import com.chat.store.glide.GlideCircleCropTransform;
import com.chat.store.pay.GooglePlayHelper;
import com.chat.store.utils.ARouterUtil;
import com.chat.store.utils.DpUtil;
import com.chat.store.utils.DrawableUtil;
import com.chat.store.utils.GsonUtil;
import com.chat.store.utils.StringUtil;
import com.chat.store.utils.ToastUtil;

public class ChargeRuleDialog extends BaseDialogFragment {

    /**
     * Cached charge response; once loaded, a recreated view reuses it instead of calling the
     * server again.
     */
    private Charge mCharge;
    private GooglePlayHelper mGooglePlayHelper;
    /**
     * Called only after a successful payment, through the OnDismissListener interface with the
     * current dialog; an ordinary dismissal does not call it.
     */
    private DialogInterface.OnDismissListener mOnChargeSuccessfulDismissListener;
    private DfChargeRuleBinding mViewBinding;

    private CharSequence mTitle;
    private String mAvatar;
    private boolean mStartWalletActivityPay;

    /**
     * Can be called before or after showing: the value is kept for onViewCreated, and if the view
     * is already bound and the fragment attached it is applied at once.
     */
    public ChargeRuleDialog setTitle(CharSequence title) {
        mTitle = title;
        if (mViewBinding != null && getActivity() != null && isAdded()) {
            mViewBinding.tvTitle.setText(mTitle);
        }
        return this;
    }

    public ChargeRuleDialog setTitle(int res) {
        return setTitle(StringUtil.getString(res));
    }

    public ChargeRuleDialog setAvatar(String urlOrPath) {
        mAvatar = urlOrPath;
        if (mViewBinding != null && getActivity() != null && isAdded()) {
            Glide.with(this).load(mAvatar)
                    .apply(RequestOptions.bitmapTransform(new GlideCircleCropTransform(1, Color.parseColor("#EDEDED"))))
                    .placeholder(R.color.transparent).error(R.color.transparent)
                    .into(mViewBinding.ivAvatar);
        }
        return this;
    }

    /**
     * Makes a rule tap open the wallet screen with that rule and close the dialog instead of
     * paying here.
     */
    public ChargeRuleDialog startWalletActivityPay() {
        mStartWalletActivityPay = true;
        return this;
    }

    public ChargeRuleDialog setOnChargeSuccessfulListener(DialogInterface.OnDismissListener listener) {
        mOnChargeSuccessfulDismissListener = listener;
        return this;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new BaseCompatDialog(this).setBackgroundColor(Color.TRANSPARENT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.df_charge_rule, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mViewBinding = DfChargeRuleBinding.bind(view);
        mViewBinding.clRoot.setBackground(DrawableUtil.getRectangleDrawable(Color.WHITE, DpUtil.px(20)));

        mViewBinding.tvTitle.setText(mTitle);
        Glide.with(this).load(mAvatar)
                .apply(RequestOptions.bitmapTransform(new GlideCircleCropTransform(1, Color.parseColor("#EDEDED"))))
                .placeholder(R.color.transparent).error(R.color.transparent)
                .into(mViewBinding.ivAvatar);

        // The channel string is the receiver of equals, so getReleaseChannel must not return null.
        if (MainApplication.getReleaseChannel().equals("google")) {
            mViewBinding.btnCharge.setVisibility(View.GONE);
            if (mCharge == null) {
                mViewBinding.progressBar.setVisibility(View.VISIBLE);
                Http.with(this).getChargeRulesList().into((call, json) -> {
                    mViewBinding.progressBar.setVisibility(View.GONE);
                    if (call.isSuccessful()) {
                        // The parsed response is both cached in mCharge and rendered; on failure
                        // the dialog shows a toast for the call and closes.
                        init(mCharge = GsonUtil.fromJson(json, Charge.class));
                    } else {
                        ToastUtil.makeHttp(call);
                        dismiss();
                    }
                });
            } else {
                init(mCharge);
            }
        } else {
            mViewBinding.btnCharge.setVisibility(View.VISIBLE);
            mViewBinding.btnCharge.setOnClickListener(v -> ARouterUtil.startWebActivity(WebUrl.RECHARGE));
        }
    }

    private void init(Charge charge) {
        // Pushes the coin balance from the response into the user database each time rules are
        // rendered, including from the cache.
        UserDatabase.updateCoin(charge.getCoin());
        // Clears old rows first so a second call, e.g. after the view is recreated, does not
        // duplicate them.
        mViewBinding.llContent.removeAllViews();
        // At most five rules are shown in the dialog
        for (int i = 0; i < Math.min(charge.getRules().size(), 5); i++) {
            final Charge.Rule rule = charge.getRules().get(i);

            final View chargeView = LayoutInflater.from(requireContext()).inflate(R.layout.item_dialog_charge_rule, mViewBinding.llContent, false);
            final TextView tvName = chargeView.findViewById(R.id.tv_name);
            final TextView tvMoney = chargeView.findViewById(R.id.tv_money);

            tvName.setText(rule.getName());
            tvMoney.setText("$" + rule.getMoney());

            chargeView.setOnClickListener(v -> onItemClick(v, rule));

            mViewBinding.llContent.addView(chargeView);
        }
    }

    private void onItemClick(View view, Charge.Rule rule) {
        if (mStartWalletActivityPay) {
            ARouterUtil.startWalletActivity(rule);
            dismiss();
            return;
        }

        // Disables the tapped row for 2000 ms so repeated taps do not start several purchases at
        // once.
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), 2000);

        // Only rules whose charge type is "google" start a purchase; other types just get the
        // two-second disable.
        if ("google".equals(rule.getChargeType())) {
            if (mGooglePlayHelper == null) {
                // Created once and reused for later taps; the host activity must be a
                // BaseSuperActivity or the cast throws ClassCastException.
                mGooglePlayHelper = new GooglePlayHelper((BaseSuperActivity) requireActivity());
                mGooglePlayHelper.setPayCallBack(this::onGooglePayCallBack);
            }
            mGooglePlayHelper.pay(rule.getId(), rule.getCoin(), rule.getMoney(), rule.getProductId());
        }
    }

    private void onGooglePayCallBack(int code, String msg) {
        // Code 0 counts as success; any other code shows msg as an error toast and leaves the
        // dialog open for another try.
        if (code == 0) {
            ToastUtil.out(R.string.charge_success);
            if (mOnChargeSuccessfulDismissListener != null) {
                mOnChargeSuccessfulDismissListener.onDismiss(getDialog());
            }
            dismiss();
        } else {
            ToastUtil.err(msg);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mGooglePlayHelper != null) {
            mGooglePlayHelper.destroy();
        }
    }
}
