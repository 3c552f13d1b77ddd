/*
 * Drives the app's coin and VIP flows from the screens through AppHost, then checks both the
 * visible text and the coin and VIP state stored afterwards. Google Play payments need two calls
 * in order: playStore before a rule is clicked, so the billing library can bind a service, then
 * pay after the click to finish the purchase sheet. Pay reads the pending order id from the
 * owner's helper so the server can credit that order. Other channels are chosen by overwriting the
 * static release channel, after which recharge runs through WebViewActivity and PayermaxActivity,
 * and call replays the page's API requests.
 */
package com.chat.store.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.store.AppHost;
import com.chat.store.JobTest;
import com.chat.store.MainApplication;
import com.chat.store.R;
import com.chat.store.constant.WebUrl;
import com.chat.store.db.UserDatabase;
import com.chat.store.db.VipDatabase;
import com.chat.store.ui.activity.PayermaxActivity;
import com.chat.store.ui.activity.VipCenterActivity;
import com.chat.store.ui.activity.WalletActivity;
import com.chat.store.ui.activity.WebViewActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Wallet, quick recharge, web recharge, recharge push, VIP. */
public class MoneyTest extends JobTest {
    @Test
    public void walletRechargesThroughGooglePlayOnlyWhenPaid() throws Exception {
        Activity wallet = AppHost.open(AppHost.me("test"), R.id.btn_wallet);
        assertTrue(wallet instanceof WalletActivity);
        View root = wallet.getWindow().getDecorView();
        // The test account's balance of 1000 appears with the rules; clicking before the list is
        // drawn would find no child in the RecyclerView.
        AppHost.waitFor(() -> AppHost.visibleTexts(root).containsAll(List.of("1000", "60 Coins", "$0.99", "3600 Coins")));
        RecyclerView rules = wallet.findViewById(R.id.recycler_view);

        // No Play Store here: billing answers unavailable, the app says so and adds nothing.
        ShadowToast.reset();
        // Row 0 is the 60-coin rule priced at $0.99.
        rules.getChildAt(0).performClick();
        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Pay error :connection error", ShadowToast.getTextOfLatestToast());
        // A failed payment leaves the balance at 1000.
        assertEquals(1000, UserDatabase.getCoin());

        // With Play's billing service at hand the purchase goes through and the server credits it.
        playStore();
        rules.getChildAt(0).performClick();
        // Must follow the click, because the purchase sheet it completes is the screen the click
        // opened.
        pay(wallet, "coin_60");
        AppHost.waitFor(() -> AppHost.visibleTexts(root).contains("1060"));
        // 1000 + 60 = 1060, both on screen and in the database.
        assertEquals(1060, UserDatabase.getCoin());
    }

    @Test
    public void notEnoughCoinsDialogListsTheRulesAndRecharges() throws Exception {
        // guest2 is left at 200 coins with the rule dialog open.
        DialogFragment dialog = chargeDialogFromVipCentre(AppHost.me("guest2"));
        ViewGroup rows = dialog.getView().findViewById(R.id.ll_content);
        // Waiting for all five rows prevents clicking row 0 before the rules have loaded.
        AppHost.waitFor(() -> rows.getChildCount() == 5);
        assertTrue(AppHost.visibleTexts(rows).containsAll(List.of("60 Coins", "$0.99", "1400 Coins")));
        playStore();
        rows.getChildAt(0).performClick();
        // The dialog is the owner, so its mGooglePlayHelper holds the order that the purchase
        // token must name.
        pay(dialog, "coin_60");
        AppHost.waitFor(() -> dialog.getDialog() == null);
        assertEquals("Recharge successful", ShadowToast.getTextOfLatestToast());
        // 200 + 60 = 260; the VIP purchase that was refused took no coins.
        assertEquals(260, UserDatabase.getCoin());
    }

    @Test
    public void otherChannelsRechargeOnTheWebPageAndThePayerMaxCashier() throws Exception {
        Activity main = AppHost.me("test");
        // Set before the wallet opens: under the web channel the wallet finishes itself and the
        // next screen is the recharge page.
        releaseChannel("web");
        Activity wallet = AppHost.open(main, R.id.btn_wallet);
        AppHost.waitFor(wallet::isFinishing);
        Activity page = AppHost.nextScreen();
        WebView web = page.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(WebUrl.RECHARGE, shadow.getLastLoadedUrl());
        // The page is loaded with the logged-in user's token as an extra header.
        assertEquals(UserDatabase.getToken(), shadow.getLastAdditionalHttpHeaders().get("token"));

        // The page sends the user to the cashier, which opens in its own screen without the API headers.
        String cashier = "https://cashier.payermax.com/index.html#/pay?order=1";
        // True means the recharge page handles the cashier URL itself instead of loading it in
        // place.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, cashier));
        Activity payermax = AppHost.nextScreen();
        assertTrue(payermax instanceof PayermaxActivity);
        WebView cashierView = payermax.findViewById(R.id.web_view);
        assertEquals(cashier, shadowOf(cashierView).getLastLoadedUrl());
        // An empty header map means the token is not sent to the cashier host.
        assertTrue(shadowOf(cashierView).getLastAdditionalHttpHeaders().isEmpty());

        // Leaving the cashier hands its URL back to the recharge page, which loads it with the headers.
        String back = WebUrl.RECHARGE + "result?order=1";
        // A URL under WebUrl.RECHARGE counts as leaving the cashier, so the cashier screen
        // finishes with it as its result.
        shadowOf(cashierView).getWebViewClient().shouldOverrideUrlLoading(cashierView, back);
        assertTrue(payermax.isFinishing());
        // Robolectric does not pass results between activities by itself, so the cashier's result
        // code and intent are handed to the page by hand.
        shadowOf(page).receiveResult(payermax.getIntent(), shadowOf(payermax).getResultCode(), shadowOf(payermax).getResultIntent());
        assertEquals(back, shadow.getLastLoadedUrl());
        assertEquals(UserDatabase.getToken(), shadow.getLastAdditionalHttpHeaders().get("token"));
    }

    @Test
    public void rechargePushUpdatesCoinsAndClosesTheRechargePage() throws Exception {
        Activity main = AppHost.me("guest2");
        releaseChannel("web");
        DialogFragment dialog = chargeDialogFromVipCentre(main);
        View charge = dialog.getView().findViewById(R.id.btn_charge);
        assertEquals(View.VISIBLE, charge.getVisibility());
        charge.performClick();
        Activity page = AppHost.nextScreen();
        assertTrue(page instanceof WebViewActivity);
        WebView web = page.findViewById(R.id.web_view);
        // Robolectric's WebView never finishes a load on its own, so the finish is reported to the
        // page's client directly.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());

        // The page pays on the server with the headers it was opened with; the server confirms and pushes.
        Headers headers = Headers.of(shadowOf(web).getLastAdditionalHttpHeaders());
        // Creates an order for charge rule 2 (300 coins, 4.99) and takes its order number from the
        // reply data.
        String order = call("charge/getGoogleOrder?charge_id=2&coin=300&money=4.99", headers).get("orderno").getAsString();
        call("charge/confirmGoogleOrder?order_id=" + order + "&receipt=web-" + order, headers);
        // Both are awaited together because they follow the server's push, not the call; the
        // balance goes from 200 to 530.
        AppHost.waitFor(() -> page.isFinishing() && UserDatabase.getCoin() == 530);
        assertEquals("Recharge successful", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vipCentreSellsVipForCoinsAndTheGatesOpen() {
        Activity main = AppHost.me("test");
        Activity centre = AppHost.open(main, R.id.btn_vip);
        assertTrue(centre instanceof VipCenterActivity);
        View root = centre.getWindow().getDecorView();
        AppHost.waitFor(() -> AppHost.visibleTexts(root).containsAll(List.of("VIP not activated", "1 Month VIP", "3 Months VIP")));
        centre.findViewById(R.id.btn_buy).performClick();
        AppHost.waitFor(() -> AppHost.visibleTexts(root).contains("Renew VIP"));
        assertTrue(VipDatabase.isVip());
        // 1000 - 300 = 700 after one month of VIP.
        assertEquals(700, UserDatabase.getCoin());
        // Closes the centre so the clicks below reach the main screen's views.
        centre.finish();

        // A VIP sees an anchor's video price.
        AppHost.clickText(main.getWindow().getDecorView(), "Date");
        AppHost.waitFor(() -> AppHost.visibleTexts(main.getWindow().getDecorView()).contains("Aisha"));
        AppHost.clickText(main.getWindow().getDecorView(), "Aisha");
        Activity profile = AppHost.nextScreen();
        // The test expects a VIP to see the video price become visible on the anchor's profile.
        AppHost.waitFor(() -> profile.findViewById(R.id.tv_video_price).getVisibility() == View.VISIBLE);
    }

    @Test
    public void openVipDialogWithoutEnoughCoinsOpensTheWallet() {
        // Starts from a fresh launch and a password login rather than AppHost.me.
        Activity main = AppHost.login(AppHost.launch(), "guest2", "123456");
        AppHost.waitFor(() -> AppHost.visibleTexts(main.getWindow().getDecorView()).contains("Aisha"));
        AppHost.clickText(main.getWindow().getDecorView(), "Aisha");
        Activity profile = AppHost.nextScreen();
        // For a non-VIP user the video call button opens the VIP dialog rather than a call.
        profile.findViewById(R.id.ll_call_video).performClick();
        AppHost.waitFor(() -> AppHost.dialog(profile, "OpenVipDialog") != null);
        View buy = AppHost.dialog(profile, "OpenVipDialog").getView().findViewById(R.id.tv_buy);
        AppHost.waitFor(buy::isShown);
        buy.performClick();
        assertTrue(AppHost.nextScreen() instanceof WalletActivity);
        assertTrue(VipDatabase.notVip());
        // Nothing was bought: guest2 is still not VIP and still holds 200 coins.
        assertEquals(200, UserDatabase.getCoin());
    }

    /** guest2 (200 coins) tries to buy a month of VIP (300 coins); the server answers 1004. */
    private static DialogFragment chargeDialogFromVipCentre(Activity main) {
        Activity centre = AppHost.open(main, R.id.btn_vip);
        AppHost.waitFor(() -> AppHost.visibleTexts(centre.getWindow().getDecorView()).contains("1 Month VIP"));
        // With too few coins the buy fails and the centre shows the charge rules in a dialog found
        // by its tag.
        centre.findViewById(R.id.btn_buy).performClick();
        AppHost.waitFor(() -> AppHost.dialog(centre, "ChargeRuleDialog") != null);
        return AppHost.dialog(centre, "ChargeRuleDialog");
    }

    /** The manifest's release_channel is read once at start and nothing in the app switches it. */
    private static void releaseChannel(String channel) throws ReflectiveOperationException {
        // The field is static, so set takes null as its target and the change holds for the rest
        // of the process.
        Field field = MainApplication.class.getDeclaredField("sReleaseChannel");
        field.setAccessible(true);
        field.set(null, channel);
    }

    /**
     * Stands in for the Play Store's billing service on this device: every call is answered OK,
     * a product query with one in-app product and a purchase with a buy intent.
     */
    private static void playStore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName name = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        // Registering the component and its BIND intent filter lets the billing library's
        // bindService call resolve to a service.
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(name);
        shadowOf(app.getPackageManager()).addIntentFilterForService(name, new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
        // The billing library's interface to the service (obfuscated name in Play Billing 7.1.1).
        Class<?> service = Class.forName("com.google.android.gms.internal.play_billing.zzan");
        Binder binder = new Binder();
        // Answers by return type alone: IBinder calls get the binder, int calls 0, other
        // non-Bundle calls null, and every Bundle call the same OK bundle with one coin_60 product
        // and a buy intent.
        Object store = Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            if (method.getReturnType() == IBinder.class) return binder;
            if (method.getReturnType() == int.class) return 0;
            if (method.getReturnType() != Bundle.class) return null;
            Bundle answer = new Bundle();
            answer.putInt("RESPONSE_CODE", 0);
            answer.putStringArrayList("DETAILS_LIST", new ArrayList<>(Collections.singletonList(
                    "{\"productId\":\"coin_60\",\"type\":\"inapp\",\"price\":\"$0.99\",\"price_amount_micros\":990000,\"price_currency_code\":\"USD\"}")));
            // FLAG_IMMUTABLE is given because recent Android versions reject a PendingIntent
            // created without a mutability flag.
            answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(app, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
            return answer;
        });
        // Attaching the proxy under this descriptor makes queryLocalInterface return it, so the
        // library calls the proxy directly.
        binder.attachInterface((IInterface) store, "com.android.vending.billing.IInAppBillingService");
        // Any bindService call for that component is handed this binder.
        shadowOf(app).setComponentNameAndServiceForBindService(name, binder);
        // As on a device, unbinding a connection does not report it disconnected.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
    }

    /**
     * The user pays on Play's purchase sheet: the sheet the billing library opened returns a
     * purchase whose token names the server order the owner's GooglePlayHelper made.
     */
    private static void pay(Object owner, String product) throws Exception {
        Activity sheet = AppHost.nextScreen();
        // Cleared so the assertions after payment see only toasts raised by this purchase.
        ShadowToast.reset();
        // The token is "play-" plus the helper's order id; an order id of 42 would give "play-42".
        String json = "{\"productId\":\"" + product + "\",\"purchaseState\":0,\"purchaseToken\":\"play-"
                + field(field(owner, "mGooglePlayHelper"), "mOrderId") + "\"}";
        // Returns RESULT_OK with response code 0 and the purchase JSON, as the purchase sheet
        // would.
        shadowOf(sheet).callOnActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", json).putExtra("INAPP_DATA_SIGNATURE", "signature"));
    }

    /** An API call as the web page makes it; returns the data of a successful answer. */
    private static JsonObject call(String api, Headers headers) throws Exception {
        Request request = new Request.Builder().url(AppHost.sServer.baseUrl() + api).headers(headers).build();
        // Runs the request synchronously and parses the whole body as one JSON object.
        JsonObject reply = JsonParser.parseString(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
        // Code 1 marks success; on failure the message is the full reply.
        assertEquals(reply.toString(), 1, reply.get("code").getAsInt());
        return reply.getAsJsonObject("data");
    }

    /**
     * getDeclaredField searches only the runtime class itself, so a field declared in a superclass
     * throws NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
