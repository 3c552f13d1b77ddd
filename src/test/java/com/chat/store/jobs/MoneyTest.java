package com.chat.store.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.store.AppHost;
import com.chat.store.R;
import com.chat.store.db.UserDatabase;
import com.chat.store.ui.activity.WalletActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 42-46: wallet, quick recharge, web recharge, recharge push, VIP. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {
    @Before
    public void setUp() {
        AppHost.startServer();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /** Logs in and opens a tab of the main screen. */
    private static Activity mainTab(String account, int tab) {
        Activity main = AppHost.login(AppHost.launch(), account, "123456");
        RecyclerView menu = (RecyclerView) ((ViewGroup) main.findViewById(R.id.fragment_container).getParent()).getChildAt(1);
        AppHost.waitFor(() -> menu.getChildCount() > tab);
        menu.getChildAt(tab).performClick();
        AppHost.waitFor(() -> true);
        return main;
    }

    @Test
    public void walletShowsServerRulesAndUnpaidBillingAddsNoCoins() {
        Activity main = mainTab("test", 4);
        main.findViewById(R.id.btn_wallet).performClick();
        Activity wallet = AppHost.nextScreen();
        assertTrue(wallet instanceof WalletActivity);
        AppHost.waitFor(() -> AppHost.visibleTexts(wallet.getWindow().getDecorView()).contains("300 Coins"));
        RecyclerView rules = wallet.findViewById(R.id.recycler_view);
        ShadowToast.reset();
        long t0 = System.currentTimeMillis();
        rules.getChildAt(0).performClick();
        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
 System.out.println("T " + (System.currentTimeMillis() - t0));
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        System.out.println("TEXTS " + AppHost.visibleTexts(wallet.getWindow().getDecorView()));
        assertEquals(1000, UserDatabase.getCoin());
    }
}
