/*
 * Drives the app through AppHost to check another user's profile screen: its header texts, its
 * photo and video strips, following from the profile and unfollowing from the follow list, and the
 * paid LINE contact. Most tests go through openProfile, which logs in as "test", opens the named
 * profile and keeps the main screen in mMain so that a later step can open the profile again. The
 * count helper answers -1 until a strip's list and adapter exist, so it can sit inside
 * AppHost.waitFor conditions and simply keep them false. Coin balances are read from UserDatabase
 * after each purchase to check what that step charged.
 */
package com.chat.store.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.store.AppHost;
import com.chat.store.JobTest;
import com.chat.store.R;
import com.chat.store.db.UserDatabase;
import com.chat.store.db.VipDatabase;
import com.chat.store.ui.activity.UserInfoActivity;
import com.chat.store.widget.SwipeRefreshLoadHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Another user's profile, their photos and videos, follow/unfollow, LINE contact. */
public class OtherUsersTest extends JobTest {
    /**
     * Main screen from the latest openProfile call; the LINE test goes back to it to open the same
     * profile a second time.
     */
    private Activity mMain;

    @Test
    public void profileShowsHeaderLabelsAndTheThreeLists() {
        Activity profile = openProfile("Aisha");
        assertTrue(profile instanceof UserInfoActivity);
        View root = profile.getWindow().getDecorView();
        // The greeting and both strip counts are awaited together because the header and the two
        // lists fill in separately, and reading the texts earlier could miss labels.
        AppHost.waitFor(() -> AppHost.visibleTexts(root).contains("Good morning everyone")
                && count(profile, R.id.fl_photo) == 5 && count(profile, R.id.fl_video) == 2);
        List<String> texts = AppHost.visibleTexts(root);
        // texts.toString() is the failure message, so a missing label shows everything that was on
        // screen at the time.
        assertTrue(texts.toString(), texts.containsAll(List.of("Let's have a nice chat", "Sweet", "Cute", "Mumbai", "165cm")));
        // Prices are for VIPs only; message and video buttons show as guest and anchor differ.
        assertEquals(View.GONE, profile.findViewById(R.id.tv_video_price).getVisibility());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.ll_button_parent).getVisibility());
    }

    @Test
    public void photoAndVideoTitlesOpenTheFullLists() {
        Activity profile = openProfile("Aisha");
        // Waiting for the video strip makes sure the profile has loaded before its section titles
        // are clicked.
        AppHost.waitFor(() -> count(profile, R.id.fl_video) == 2);
        AppHost.clickText(profile.getWindow().getDecorView(), "Photos");
        Activity photos = AppHost.nextScreen();
        // android.R.id.content is the whole content view, so count finds the screen's
        // recycler_view wherever it sits; 5 and 2 match the strip counts on the profile.
        AppHost.waitFor(() -> count(photos, android.R.id.content) == 5);
        AppHost.clickText(profile.getWindow().getDecorView(), "Videos");
        Activity videos = AppHost.nextScreen();
        AppHost.waitFor(() -> count(videos, android.R.id.content) == 2);
    }

    @Test
    public void followOnProfileAndUnfollowInTheListReachTheMePage() {
        Activity main = AppHost.login(AppHost.launch(), "test", "123456");
        View root = main.getWindow().getDecorView();
        // Priya must be on the home list before switching tabs, which shows the main screen has
        // loaded.
        AppHost.waitFor(() -> AppHost.visibleTexts(root).contains("Priya"));
        AppHost.clickText(root, "Me");
        TextView followNum = main.findViewById(R.id.tv_follow_num);
        // Baseline: "test" follows three users before this test.
        AppHost.waitFor(() -> "3".contentEquals(followNum.getText()));
        // Back to the Date tab, where open waits for Priya's name and clicks it.
        AppHost.clickText(root, "Date");
        Activity profile = open(main, "Priya");
        TextView fans = profile.findViewById(R.id.tv_fans_num);
        AppHost.waitFor(() -> "0".contentEquals(fans.getText()));
        profile.findViewById(R.id.ib_follow).performClick();
        // The fan count going from 0 to 1 shows the follow reached the server and came back into
        // the profile.
        AppHost.waitFor(() -> "1".contentEquals(fans.getText()));
        assertEquals("Followed", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.ic_follow_1, shadowOf(((ImageView) profile.findViewById(R.id.ib_follow)).getDrawable()).getCreatedFromResId());
        // The Me page's counter on the main screen was updated while the profile was in front: 3
        // before, 4 after.
        assertEquals("4", followNum.getText().toString());
        profile.finish();

        followNum.performClick();
        Activity follows = AppHost.nextScreen();
        View list = follows.getWindow().getDecorView();
        AppHost.waitFor(() -> AppHost.visibleTexts(list).contains("Priya"));
        // The follow button is looked up in the row holding the name, which is the name view's
        // parent.
        TextView button = ((View) AppHost.find(list, "Priya").getParent()).findViewById(R.id.tv_follow);
        assertEquals("Unfollow", button.getText().toString());
        button.performClick();
        AppHost.waitFor(() -> "Unfollowed".equals(ShadowToast.getTextOfLatestToast()));
        // The toast comes before the row redraws, so the button text is awaited separately, and
        // the row is found again on every poll in case the list has rebound its views.
        AppHost.waitFor(() -> "Follow".contentEquals(((TextView) ((View) AppHost.find(list, "Priya").getParent()).findViewById(R.id.tv_follow)).getText()));
        // The Me counter goes back from 4 to 3.
        assertEquals("3", followNum.getText().toString());
    }

    @Test
    public void lineContactIsForVipsWhoPayOnce() {
        Activity profile = openProfile("Aisha");
        View see = profile.findViewById(R.id.ll_see_line);
        // The LINE entry appears only once the profile has loaded.
        AppHost.waitFor(() -> see.getVisibility() == View.VISIBLE);
        // While the user is not yet VIP the LINE price stays hidden.
        assertEquals(View.GONE, profile.findViewById(R.id.tv_line_price).getVisibility());
        see.performClick();
        AppHost.waitFor(() -> AppHost.dialog(profile, "OpenVipDialog") != null);
        // Starting balance for the coin arithmetic below.
        assertEquals(1000, UserDatabase.getCoin());

        // Becomes VIP the app's own way: the dialog's preselected product, paid with coins.
        View buy = AppHost.dialog(profile, "OpenVipDialog").getView().findViewById(R.id.tv_buy);
        // The buy button is clicked only once it is actually on screen.
        AppHost.waitFor(() -> buy.isShown());
        buy.performClick();
        AppHost.waitFor(() -> VipDatabase.isVip());
        // The VIP purchase cost 1000 - 200 = 800 coins.
        assertEquals(200, UserDatabase.getCoin());

        see.performClick();
        // The contact dialog is taken as the latest dialog and must show the LINE id before the
        // test goes on.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppHost.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("aisha.line"));
        // Seeing the contact cost 200 - 100 = 100 coins.
        assertEquals(100, UserDatabase.getCoin());
        // The positive button copies the id, confirmed by the "Copied" toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
        profile.finish();

        // Opened again the server answers 2000 (already bought): shown, nothing paid.
        Activity again = open(mMain, "Aisha");
        // Now that the user is VIP, the prices are shown on the profile.
        AppHost.waitFor(() -> AppHost.visibleTexts(again.getWindow().getDecorView()).containsAll(List.of("100 coins", "60 coins/min")));
        again.findViewById(R.id.ll_see_line).performClick();
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
                && AppHost.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("aisha.line"));
        // The balance is still 100, so the second view charged nothing.
        assertEquals(100, UserDatabase.getCoin());
    }

    /**
     * Launches the app, logs in as "test" and opens the named profile; the main screen is kept in
     * mMain for later reopening.
     */
    private Activity openProfile(String nickname) {
        mMain = AppHost.login(AppHost.launch(), "test", "123456");
        return open(mMain, nickname);
    }

    /**
     * Waits until the nickname is on the main screen, clicks it and returns the activity that the
     * click started.
     */
    private static Activity open(Activity main, String nickname) {
        View root = main.getWindow().getDecorView();
        AppHost.waitFor(() -> AppHost.visibleTexts(root).contains(nickname));
        AppHost.clickText(root, nickname);
        return AppHost.nextScreen();
    }

    /**
     * Item count of the recycler_view inside a container, or -1 when that list or its adapter is
     * not there yet.
     */
    private static int count(Activity activity, int container) {
        RecyclerView list = activity.findViewById(container).findViewById(R.id.recycler_view);
        if (list == null || list.getAdapter() == null) return -1;
        // For SwipeRefreshLoadHelper lists the data list is counted rather than getItemCount,
        // whose rows can include the load footer.
        return list.getAdapter() instanceof SwipeRefreshLoadHelper.ListAdapter
                ? ((SwipeRefreshLoadHelper.ListAdapter<?, ?>) list.getAdapter()).getData().size() : list.getAdapter().getItemCount();
    }
}
