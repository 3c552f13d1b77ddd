/*
 * Runs a Google Play purchase for one activity. pay (one-time items) or vipSubs (subscriptions)
 * first asks the app server for an order and keeps its number in mOrderId, then connects the
 * BillingClient, and startPay launches the billing flow. Play answers in onPurchasesUpdated, which
 * uses mSkuType to consume or acknowledge each purchased item and then confirms the token with the
 * server. The caller gets code 0 on success and 2 on failure through PayCallBack, and one progress
 * dialog is shown around the network steps.
 */
package com.chat.store.pay;

import android.app.Dialog;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.chat.store.MainApplication;
import com.chat.store.R;
import com.chat.store.base.BaseSuperActivity;
import com.chat.store.base.Http;
import com.chat.store.data.Charge;
import com.chat.store.data.GoogleOrder;
import com.chat.store.db.UserDatabase;
import com.chat.store.utils.DialogUtil;
import com.chat.store.utils.GsonUtil;
import com.chat.store.utils.JsonUtil;
import com.chat.store.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GooglePlayHelper {
    private final BaseSuperActivity mActivity;
    private final BillingClient mBillingClient;
    /**
     * Server order number from the last pay or vipSubs call, sent with the purchase token at
     * confirmation; a newer call overwrites it.
     */
    private String mOrderId;
    private Dialog mProgressDialog;
    /**
     * Amount given to pay, used only as the revenue value of the AppsFlyer purchase event.
     */
    private String mMoney;
    /**
     * Set by startPay to INAPP or SUBS; onPurchasesUpdated reads it to choose between consuming
     * and acknowledging.
     */
    private String mSkuType;
    /**
     * Package-visible listener; each notice in this class is skipped when it is null.
     */
    PayCallBack mPayCallBack;

    /**
     * Creates the dialog if it is missing, but shows it only while the activity is neither
     * finishing nor destroyed.
     */
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new DialogUtil.Progress(mActivity).create();
        }
        if (mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed()) {
            mProgressDialog.show();
        }
    }

    /**
     * Acts only on a dialog that is showing, so extra calls have no effect.
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public GooglePlayHelper(BaseSuperActivity activity) {
        mActivity = activity;
        // Every purchase update is routed to onPurchasesUpdated; with pending purchases enabled,
        // items still pending reach it too, and they are passed over there because only the
        // PURCHASED state is handled.
        mBillingClient = BillingClient.newBuilder(activity)
                .setListener((result, list) -> onPurchasesUpdated(result, list))
                .enablePendingPurchases()
                .build();
        mProgressDialog = new DialogUtil.Progress(activity).create();
    }

    public GooglePlayHelper setPayCallBack(PayCallBack payCallBack) {
        this.mPayCallBack = payCallBack;
        return this;
    }

    /**
     * OK or ITEM_ALREADY_OWNED with a list finishes each purchased item. Any other code becomes a
     * code-2 callback with its own message; for example, USER_CANCELED gives the localized cancel
     * text and an unlisted code gives Pay error.
     */
    private void onPurchasesUpdated(BillingResult result, List<Purchase> list) {
        if ((result.getResponseCode() == BillingClient.BillingResponseCode.OK || result.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) && list != null) {
            for (Purchase purchase : list) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    // A one-time product is consumed so it can be bought again, while a
                    // subscription is acknowledged instead.
                    if (mSkuType.equals(BillingClient.SkuType.INAPP)) {
                        consumeAsync(purchase);
                    }
                    if (mSkuType.equals(BillingClient.SkuType.SUBS)) {
                        acknowledgePurchase(purchase);
                    }
                }
            }
        } else {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                if (mPayCallBack != null) {
                    mPayCallBack.onPayCallBack(2, StringUtil.getString(R.string.pay_cancel));
                }
            } else if (result.getResponseCode() == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE) {
                if (mPayCallBack != null) {
                    mPayCallBack.onPayCallBack(2, "service error");
                }
            } else if (result.getResponseCode() == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
                if (mPayCallBack != null) {
                    mPayCallBack.onPayCallBack(2, "billing unavailable");
                }
            } else if (result.getResponseCode() == BillingClient.BillingResponseCode.ITEM_UNAVAILABLE) {
                if (mPayCallBack != null) {
                    mPayCallBack.onPayCallBack(2, "ITEM unavailable");
                }
            } else if (result.getResponseCode() == BillingClient.BillingResponseCode.ITEM_NOT_OWNED) {
                if (mPayCallBack != null) {
                    mPayCallBack.onPayCallBack(2, "item not owned");
                }
            } else {
                if (mPayCallBack != null) {
                    mPayCallBack.onPayCallBack(2, "Pay error");
                }
            }
        }
    }

    /**
     * Keeps the dialog up while Play consumes the purchase; only an OK result goes on to server
     * confirmation, using the token captured before the async call.
     */
    private void consumeAsync(Purchase purchase) {
        showProgressDialog();
        final String token = purchase.getPurchaseToken();
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
        mBillingClient.consumeAsync(consumeParams, (result, purchaseToken) -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                confirmGoogleOrder(token);
            }
        });
    }

    /**
     * Sends mOrderId and the token to the server. On success the balance reload ends the flow, and
     * on failure the server message with its code appended is reported.
     */
    private void confirmGoogleOrder(String token) {
        Http.with(mActivity).confirmGoogleOrder(mOrderId, token).into((call, response) -> {
            if (call.isSuccessful()) {
                getBalance();
            } else {
                if (mPayCallBack != null) {
                    mPayCallBack.onPayCallBack(2, call.getMsg() + call.getCode());
                }
                dismissProgressDialog();
            }
        });
        // 匯報Appsflyer
        if (MainApplication.isRelease()) {
            Map<String, Object> afValues = new HashMap<>();
            afValues.put(AFInAppEventParameterName.REVENUE, mMoney);
            afValues.put(AFInAppEventParameterName.CONTENT_TYPE, "儲值");
            afValues.put(AFInAppEventParameterName.CONTENT_ID, mOrderId);
            afValues.put(AFInAppEventParameterName.CURRENCY, "USD");
            AppsFlyerLib.getInstance().logEvent(MainApplication.getContext(), AFInAppEventType.PURCHASE, afValues);
        }
    }

    /**
     * Dismisses the dialog first in both branches, then stores the returned coin count through
     * UserDatabase.updateCoin and reports code 0.
     */
    private void getBalance() {
        Http.with(mActivity).getChargeRulesList().into((call, response) -> {
            dismissProgressDialog();
            if (call.isSuccessful()) {
                Charge charge = GsonUtil.fromJson(response, Charge.class);
                UserDatabase.updateCoin(charge.getCoin());
                if (mPayCallBack != null) {
                    mPayCallBack.onPayCallBack(0, call.getMsg());
                }
            } else {
                if (mPayCallBack != null) {
                    mPayCallBack.onPayCallBack(2, call.getMsg() + call.getCode());
                }
            }
        });
    }

    /**
     * Subscription counterpart of consumeAsync: an OK acknowledgement leads to confirmVipOrder.
     */
    private void acknowledgePurchase(Purchase purchase) {
        showProgressDialog();
        final String token = purchase.getPurchaseToken();
        AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
        mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, result -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                confirmVipOrder(token);
            }
        });
    }

    private void confirmVipOrder(String token) {
        // Passes the token before the order number, the reverse of the order in
        // confirmGoogleOrder.
        Http.with(mActivity).confirmGoogleVipOrder(token, mOrderId).into((call, response) -> {
            dismissProgressDialog();
            if (call.isSuccessful()) {
                if (mPayCallBack != null) {
                    mPayCallBack.onPayCallBack(0, call.getMsg());
                }
            } else {
                if (mPayCallBack != null) {
                    mPayCallBack.onPayCallBack(2, call.getMsg() + call.getCode());
                }
            }
        });
    }

    /**
     * Entry point for a one-time top-up. The server order is created first, so mOrderId is set
     * before Play can report the purchase, and only then is the connection opened and the INAPP
     * flow started.
     */
    public void pay(int rechargeRuleId, int rechargeCount, String money, String skuId) {
        showProgressDialog();
        mMoney = money;
        Http.with(mActivity).getGoogleOrder(rechargeRuleId, rechargeCount, money).into((call, response) -> {
            dismissProgressDialog();
            if (call.isSuccessful()) {
                mOrderId = GsonUtil.fromJson(response, GoogleOrder.class).getOrderNo();
                // A new connection is started on each call; a failed setup or a later disconnect
                // both report code 2.
                mBillingClient.startConnection(new BillingClientStateListener() {
                    @Override
                    public void onBillingSetupFinished(BillingResult billingResult) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            // The BillingClient is ready. You can query purchases here.
                            startPay(skuId, BillingClient.SkuType.INAPP);
                        } else {
                            if (mPayCallBack != null) {
                                mPayCallBack.onPayCallBack(2, "Pay error :connection error");
                            }
                        }
                    }

                    @Override
                    public void onBillingServiceDisconnected() {
                        if (mPayCallBack != null) {
                            mPayCallBack.onPayCallBack(2, "Pay error :service disconnected");
                        }
                    }
                });
            } else {
                if (mPayCallBack != null) {
                    mPayCallBack.onPayCallBack(2, call.getMsg() + call.getCode());
                }
            }
        });
    }

    /**
     * Works like pay, but the order number is read from the orderId field of the raw response, the
     * flow uses SUBS, and mMoney is left unchanged.
     */
    public void vipSubs(int type, String skuId) {
        showProgressDialog();
        Http.with(mActivity).createGoogleVipOrder(type).into((call, response) -> {
            dismissProgressDialog();
            if (call.isSuccessful()) {
                mOrderId = JsonUtil.optString(response, "orderId");
                mBillingClient.startConnection(new BillingClientStateListener() {
                    @Override
                    public void onBillingSetupFinished(BillingResult billingResult) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            // The BillingClient is ready. You can query purchases here.
                            startPay(skuId, BillingClient.SkuType.SUBS);
                        } else {
                            if (mPayCallBack != null) {
                                mPayCallBack.onPayCallBack(2, "Pay error :connection error");
                            }
                        }
                    }

                    @Override
                    public void onBillingServiceDisconnected() {
                        if (mPayCallBack != null) {
                            mPayCallBack.onPayCallBack(2, "Pay error :service disconnected");
                        }
                    }
                });
            } else {
                if (mPayCallBack != null) {
                    mPayCallBack.onPayCallBack(2, call.getMsg() + call.getCode());
                }
            }
        });
    }

    /**
     * Records skuType for onPurchasesUpdated, then queries the details of the single skuId; a
     * failed query, or a null or empty list, gives code 2.
     */
    final void startPay(String skuId, String skuType) {
        this.mSkuType = skuType;
        List<String> skuList = new ArrayList<>();
        skuList.add(skuId);
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setType(skuType).setSkusList(skuList).build();
        mBillingClient.querySkuDetailsAsync(params, (billingResult, skuDetailsList) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                if (skuDetailsList == null || skuDetailsList.size() == 0) {
                    if (mPayCallBack != null) {
                        mPayCallBack.onPayCallBack(2, "Pay error :not get google product");
                    }
                } else {
                    // Launches on the UI thread, one flow for each returned detail; the launch
                    // code is read but not used, and the outcome arrives in onPurchasesUpdated.
                    mActivity.runOnUiThread(() -> {
                        for (SkuDetails details : skuDetailsList) {
                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(details).build();
                            mBillingClient.launchBillingFlow(mActivity, billingFlowParams).getResponseCode();
                        }
                    });
                }
            } else {
                if (mPayCallBack != null) {
                    mPayCallBack.onPayCallBack(2, "Pay error :get product error");
                }
            }
        });
    }

    /**
     * Ends the billing connection only when the client is ready.
     */
    public void destroy() {
        if (mBillingClient != null && mBillingClient.isReady()) {
            mBillingClient.endConnection();
        }
    }

    /**
     * Code 0 means the order was confirmed by the server; code 2 carries an error or cancel
     * message.
     */
    public interface PayCallBack {
        void onPayCallBack(int code, String msg);
    }
}
