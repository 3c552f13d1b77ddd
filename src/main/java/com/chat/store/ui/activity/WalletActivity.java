/*
 * Coin wallet showing the balance and recharge options, paying through the in-app billing helper.
 * Other release channels are sent to a recharge web page instead. The balance and rule list are
 * shown from local data and the cached response, then refreshed from the network. A rule passed in
 * the "rule" extra is paid for at once, and the screen closes after that payment succeeds.
 */
package com.chat.store.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chat.store.MainApplication;
import com.chat.store.R;
import com.chat.store.base.ActionBarActivity;
import com.chat.store.base.Http;
import com.chat.store.constant.WebUrl;
import com.chat.store.data.Charge;
import com.chat.store.data.HttpCache;
import com.chat.store.databinding.ActivityWalletBinding;
import com.chat.store.db.UserDatabase;
import com.chat.store.pay.GooglePlayHelper;
import com.chat.store.ui.adapter.WalletChargeRuleAdapter;
import com.chat.store.utils.ARouterUtil;
import com.chat.store.utils.GsonUtil;
import com.chat.store.utils.StringUtil;
import com.chat.store.utils.ToastUtil;

import java.util.List;

public class WalletActivity extends ActionBarActivity {

    private ActivityWalletBinding mWalletBinding;
    private WalletChargeRuleAdapter mAdapter;
    private GooglePlayHelper mGooglePlayHelper;
    /**
     * True when this screen started a payment for the rule passed in the intent; a successful
     * payment then closes it.
     */
    private boolean mAutoFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Leaves before any view is bound, so code using mWalletBinding runs only on the "google"
        // channel; onDestroy touches only the helper and allows it to be null.
        if (!MainApplication.getReleaseChannel().equals("google")) {
            ARouterUtil.startWebActivity(WebUrl.RECHARGE);
            finish();
            return;
        }
        setTitle(R.string.my_wallet);
        mWalletBinding = ActivityWalletBinding.inflate(getLayoutInflater(), getContentContainer(), true);
        mWalletBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mWalletBinding.recyclerView.setAdapter(mAdapter = new WalletChargeRuleAdapter()
                .setOnItemClickListener(this::onItemClick));
        // Starts from the locally stored coin count; the cached and network responses overwrite
        // it.
        mWalletBinding.tvBalance.setText(String.valueOf(UserDatabase.getCoin()));
        HttpCache httpCache = Http.with(this).getChargeRulesList().getHttpCache();
        if (httpCache != null) {
            Charge charge = GsonUtil.fromJson(httpCache.getDataJson(), Charge.class);
            mWalletBinding.tvBalance.setText(String.valueOf(charge.getCoin()));
            List<Charge.Rule> rules = charge.getRules();
            mAdapter.setData(rules);
            String json = getIntent().getStringExtra("rule");
            if (StringUtil.notEmpty(json)) {
                Charge.Rule rule = GsonUtil.fromJson(json, Charge.Rule.class);
                // Matching uses List.indexOf, so it relies on how Charge.Rule defines equals; a
                // rule not in the cached list is ignored.
                int index = rules.indexOf(rule);
                if (index >= 0) {
                    // The automatic payment happens only when a cached list exists; the network
                    // refresh never triggers it.
                    onItemClick(mWalletBinding.recyclerView.getChildAt(index), index, rule);
                    mAutoFinish = true;
                }
            }
        } else {
            mWalletBinding.progressBar.setVisibility(View.VISIBLE);
        }
        Http.with(this).getChargeRulesList().into((call, data) -> {
            if (call.isSuccessful()) {
                Charge charge = GsonUtil.fromJson(data, Charge.class);
                init(charge);
            }
        });
    }

    private void init(Charge charge) {
        mWalletBinding.progressBar.setVisibility(View.GONE);
        // The server's coin count is stored locally as well as shown, so later reads of
        // UserDatabase see it.
        UserDatabase.updateCoin(charge.getCoin());
        mWalletBinding.tvBalance.setText(String.valueOf(charge.getCoin()));
        mAdapter.setData(charge.getRules());
    }

    private void onItemClick(View view, int position, Charge.Rule itemData) {
        // Only rules of charge type "google" start a payment; others do nothing.
        if ("google".equals(itemData.getChargeType())) {
            // The helper is created once on first use, reused for later payments and released in
            // onDestroy.
            if (mGooglePlayHelper == null) {
                mGooglePlayHelper = new GooglePlayHelper(this);
                mGooglePlayHelper.setPayCallBack(this::onGooglePayCallBack);
            }
            mGooglePlayHelper.pay(itemData.getId(), itemData.getCoin(), itemData.getMoney(), itemData.getProductId());
        }
    }

    private void onGooglePayCallBack(int code, String msg) {
        // Code 0 means success; the balance is reread from UserDatabase rather than taken from the
        // callback.
        if (code == 0) {
            ToastUtil.out(R.string.charge_success);
            mWalletBinding.tvBalance.setText(String.valueOf(UserDatabase.getCoin()));
            if (mAutoFinish) {
                finish();
            }
        } else {
            ToastUtil.err(msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mGooglePlayHelper != null) {
            mGooglePlayHelper.destroy();
        }
    }
}
