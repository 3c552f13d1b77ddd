/*
 * Checks the main screen's tabs numbered 0, 1 and 2, and the screens opened from them, against the
 * test server. Each test opens a tab with AppHost.mainTab, finds its fragment with the recursive
 * fragment lookup, then waits on the list data that data() copies out of the
 * SwipeRefreshLoadHelper adapter. Paging is driven by scrollToEnd, failure and retry by
 * pullWhileOffline followed by a click on the last row, and purchases are checked with coins(),
 * which asks the server for the balance. Private items are picked with locked(), so the tests do
 * not depend on fixed positions in the feeds.
 */
package com.chat.store.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.chat.store.AppHost;
import com.chat.store.JobTest;
import com.chat.store.R;
import com.chat.store.data.BasePhoto;
import com.chat.store.data.Dynamic;
import com.chat.store.data.FindPhoto;
import com.chat.store.data.FindVideo;
import com.chat.store.db.VipDatabase;
import com.chat.store.utils.GsonUtil;
import com.chat.store.ui.activity.DynamicReleaseActivity;
import com.chat.store.ui.activity.FindPhotoPreviewActivity;
import com.chat.store.ui.activity.FindVideoPlayerActivity;
import com.chat.store.ui.activity.PhotoPreviewActivity;
import com.chat.store.ui.activity.ReportActivity;
import com.chat.store.ui.activity.UserInfoActivity;
import com.chat.store.ui.activity.UserPhotoPreviewActivity;
import com.chat.store.ui.activity.UserVideoPlayerActivity;
import com.chat.store.ui.activity.WebViewActivity;
import com.chat.store.ui.dialog.ChargeRuleDialog;
import com.chat.store.ui.dialog.OpenVipDialog;
import com.chat.store.ui.dialog.TodayFateDialog;
import com.chat.store.ui.fragment.DynamicFragment;
import com.chat.store.ui.fragment.FindFollowFragment;
import com.chat.store.ui.fragment.FindHotFragment;
import com.chat.store.ui.fragment.FindNewestFragment;
import com.chat.store.ui.fragment.FindPhotoFragment;
import com.chat.store.ui.fragment.FindVideoFragment;
import com.chat.store.ui.fragment.HomeFollowFragment;
import com.chat.store.ui.fragment.HomeNewcomerFragment;
import com.chat.store.ui.fragment.HomeRecommendFragment;
import com.chat.store.ui.fragment.MessageFragment;
import com.chat.store.widget.SwipeRefreshLoadHelper;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Home, Find and Dynamics tabs. */
public class TabsTest extends JobTest {
    @Test
    public void recommendedListPagesOnScrollAndItsRetryRefreshesListAndBanner() {
        FragmentActivity main = AppHost.mainTab("test", 0);
        HomeRecommendFragment home = fragment(main, HomeRecommendFragment.class);
        View banner = home.getView().findViewById(R.id.fl_banner);
        RecyclerView list = home.getView().findViewById(R.id.recycler_view);
        // First page: 10 rows, with the banner shown.
        AppHost.waitFor(() -> data(list).size() == 10 && banner.getVisibility() == View.VISIBLE);
        assertTrue(AppHost.visibleTexts(list).containsAll(List.of("Aisha", "Mumbai", "Priya")));
        scrollToEnd(list);
        // Scrolling to the footer loads the next page, 4 more rows: 10 + 4 = 14.
        AppHost.waitFor(() -> data(list).size() == 14);

        // The failed offline refresh hides the banner.
        pullWhileOffline(home.getView().findViewById(R.id.refresh_layout), () -> banner.getVisibility() == View.GONE);
        // The last row is the load footer; clicking it retries.
        lastRow(list).performClick();
        // Back to 10 rows, not 14: the retry reloads from the first page and brings the banner
        // back.
        AppHost.waitFor(() -> data(list).size() == 10 && banner.getVisibility() == View.VISIBLE);
    }

    @Test
    public void followPageShowsFollowedAnchorsAndItsRetryRefreshes() {
        FragmentActivity main = AppHost.mainTab("test", 0);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(0).select();
        // Tab 0 of the Home tab layout holds the follow page.
        View page = fragment(main, HomeFollowFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        AppHost.waitFor(() -> AppHost.visibleTexts(list).containsAll(List.of("Neha", "Meera", "Aisha")));
        // Exactly the three anchors "test" follows.
        assertEquals(3, data(list).size());

        // The failure is seen in the footer row's text.
        pullWhileOffline(page.findViewById(R.id.refresh_layout), () -> AppHost.visibleTexts(lastRow(list)).contains("Loading failed, tap to retry"));
        // Follows user 1002002 through the API, so the retry has one more row to show.
        AppHost.api(AppHost.apiLogin("test").get("token").getAsString(), "user/setAttent", "touid", "1002002");
        lastRow(list).performClick();
        // 3 + 1 = 4 rows, with Priya among them.
        AppHost.waitFor(() -> data(list).size() == 4 && AppHost.visibleTexts(list).contains("Priya"));
    }

    @Test
    public void newcomerPageShowsNewestAnchorsAndPagesOnScroll() {
        FragmentActivity main = AppHost.mainTab("test", 0);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        RecyclerView list = fragment(main, HomeNewcomerFragment.class).getView().findViewById(R.id.recycler_view);
        AppHost.waitFor(() -> data(list).size() == 10);
        // Pooja is the first text in the list.
        assertEquals("Pooja", AppHost.visibleTexts(list).get(0));
        scrollToEnd(list);
        // Same paging as the recommended list: 10 + 4.
        AppHost.waitFor(() -> data(list).size() == 14);
    }

    @Test
    public void rankingButtonOpensTheRankingPage() {
        FragmentActivity main = AppHost.mainTab("test", 0);
        main.findViewById(R.id.ib_rank).performClick();
        Activity web = AppHost.nextScreen();
        assertTrue(web instanceof WebViewActivity);
        AppHost.waitFor(() -> web.findViewById(R.id.web_view) != null);
        // The ranking page is loaded in the web view.
        assertEquals("http://www.app-host.example/app/ranking", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void todaysFateGreetsTheMatchedAnchorsThroughIm() {
        FragmentActivity main = AppHost.mainTab("test", 0);
        // The dialog appears by itself after the tab opens; both the fragment and its view are
        // awaited.
        AppHost.waitFor(() -> fragment(main, TodayFateDialog.class) != null && fragment(main, TodayFateDialog.class).getView() != null);
        View dialog = fragment(main, TodayFateDialog.class).getView();
        RecyclerView grid = dialog.findViewById(R.id.recycler_view);
        // Six matched anchors are shown.
        AppHost.waitFor(() -> grid.getChildCount() == 6);
        List<String> names = AppHost.visibleTexts(grid);
        dialog.findViewById(R.id.btn_chat).performClick();
        // The chat button closes the dialog.
        AppHost.waitFor(() -> fragment(main, TodayFateDialog.class) == null);
        // Menu item 3 opens the message list.
        AppHost.menu(main).getChildAt(3).performClick();
        AppHost.waitFor(() -> fragment(main, MessageFragment.class) != null);
        RecyclerView conversations = fragment(main, MessageFragment.class).getView().findViewById(R.id.recycler_view);
        AppHost.waitFor(() -> data(conversations).size() == 6);
        List<String> shown = new ArrayList<>();
        // itemView scrolls each row into view, since rows off screen have no views to read.
        for (int i = 0; i < 6; i++) shown.addAll(AppHost.visibleTexts(itemView(conversations, i)));
        // Every greeted anchor has a conversation.
        assertTrue(shown.containsAll(names));
    }

    @Test
    public void photoFeedsPageAndFollowShowsFollowedAnchors() {
        FragmentActivity main = AppHost.mainTab("test", 1);
        // Radio 1 picks photos on the newest page.
        RecyclerView newest = findList(main, FindNewestFragment.class, 1, FindPhotoFragment.class);
        AppHost.waitFor(() -> data(newest).size() == 10);
        scrollToEnd(newest);
        // Two pages of 10 photos.
        AppHost.waitFor(() -> data(newest).size() == 20);

        // The Find page's own tab layout sits in the parent fragment of the newest page.
        TabLayout tabs = fragment(main, FindNewestFragment.class).getParentFragment().getView().findViewById(R.id.tab_layout);
        tabs.getTabAt(0).select();
        RecyclerView follow = findList(main, FindFollowFragment.class, 1, FindPhotoFragment.class);
        AppHost.waitFor(() -> data(follow).size() == 10);
        for (Object photo : data(follow)) {
            // The follow feed holds photos of followed anchors only.
            assertTrue(List.of("Aisha", "Meera", "Neha").contains(((FindPhoto) photo).getUserInfo().getNickname()));
        }
        tabs.getTabAt(2).select();
        RecyclerView hot = findList(main, FindHotFragment.class, 1, FindPhotoFragment.class);
        AppHost.waitFor(() -> data(hot).size() == 10);
    }

    @Test
    public void videoFeedPagesToItsEnd() {
        FragmentActivity main = AppHost.mainTab("test", 1);
        RecyclerView newest = findList(main, FindNewestFragment.class, 0, FindVideoFragment.class);
        AppHost.waitFor(() -> data(newest).size() == 10);
        assertTrue(AppHost.visibleTexts(newest).contains("Pooja"));
        scrollToEnd(newest);
        AppHost.waitFor(() -> data(newest).size() == 20);
        scrollToEnd(newest);
        // 10 + 10 on the first two pages, then one more video: 21.
        AppHost.waitFor(() -> data(newest).size() == 21);
    }

    @Test
    public void privatePhotoIsForVipsWhoBuyItWithCoins() {
        FragmentActivity main = AppHost.mainTab("test", 1);
        RecyclerView grid = findList(main, FindNewestFragment.class, 1, FindPhotoFragment.class);
        AppHost.waitFor(() -> data(grid).size() == 10);
        // First private item in the grid; its iv_not_see mark is shown.
        int locked = locked(grid);
        FindPhoto photo = (FindPhoto) data(grid).get(locked);
        View item = itemView(grid, locked);
        assertEquals(View.VISIBLE, item.findViewById(R.id.iv_not_see).getVisibility());
        item.performClick();
        AppHost.waitFor(() -> fragment(main, OpenVipDialog.class) != null && fragment(main, OpenVipDialog.class).getView() != null);
        View buyVip = fragment(main, OpenVipDialog.class).getView().findViewById(R.id.tv_buy);
        AppHost.waitFor(buyVip::isShown);
        buyVip.performClick();
        AppHost.waitFor(VipDatabase::isVip);
        // The VIP purchase leaves 200 coins on the server.
        assertEquals(200, coins("test"));

        itemView(grid, locked).performClick();
        Activity preview = AppHost.nextScreen();
        assertTrue(preview instanceof FindPhotoPreviewActivity);
        assertEquals(View.VISIBLE, preview.findViewById(R.id.ll_private).getVisibility());
        // The preview shows the photo's price.
        assertEquals(String.valueOf(photo.getCoin()), ((TextView) preview.findViewById(R.id.tv_coin)).getText().toString());
        preview.findViewById(R.id.btn_buy).performClick();
        AppHost.waitFor(() -> preview.findViewById(R.id.ll_private).getVisibility() == View.GONE);
        // The balance falls by exactly the photo's price.
        assertEquals(200 - photo.getCoin(), coins("test"));
        ViewPager pages = preview.findViewById(R.id.view_pager);
        Fragment page = ((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem());
        // The page fragment's "data" argument now decodes to a photo that can be seen.
        assertTrue(GsonUtil.fromJson(page.requireArguments().getString("data"), BasePhoto.class).canSee());
        int index = locked;
        // Back in the grid, the lock mark of the bought item turns INVISIBLE.
        AppHost.waitFor(() -> itemView(grid, index).findViewById(R.id.iv_not_see).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void videoOpensInThePlayerAndAPrivateOneIsBought() throws IOException {
        String token = AppHost.apiLogin("test").get("token").getAsString();
        // VIP is bought through the API before the main screen opens.
        AppHost.api(token, "vip/buyVip", "vip_id", "1", "pay_type", "google");
        FragmentActivity main = AppHost.mainTab("test", 1);
        AppHost.waitFor(VipDatabase::isVip);
        RecyclerView grid = findList(main, FindNewestFragment.class, 0, FindVideoFragment.class);
        AppHost.waitFor(() -> data(grid).size() == 10);
        int locked = locked(grid);
        FindVideo video = (FindVideo) data(grid).get(locked);
        itemView(grid, locked).performClick();
        Activity player = AppHost.nextScreen();
        assertTrue(player instanceof FindVideoPlayerActivity);
        assertEquals(video.getTitle(), ((TextView) player.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, player.findViewById(R.id.ll_private).getVisibility());
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) player.findViewById(R.id.view_pager)).getAdapter();
        // While the video is locked the player view is GONE.
        assertEquals(View.GONE, pages.getItem(0).getView().findViewById(R.id.player_view).getVisibility());
        // Server balance before buying, to check the charge.
        int before = coins("test");
        player.findViewById(R.id.btn_buy).performClick();
        AppHost.waitFor(() -> player.findViewById(R.id.ll_private).getVisibility() == View.GONE);
        assertEquals(before - video.getCoin(), coins("test"));
        // After the purchase the player view is shown.
        AppHost.waitFor(() -> pages.getItem(0).getView() != null && pages.getItem(0).getView().findViewById(R.id.player_view).isShown());
        // The seeded clip is served as an MP4 and the player gets ready on it.
        Player exo = ((PlayerView) pages.getItem(0).getView().findViewById(R.id.player_view)).getPlayer();
        // Waits for readiness or an error, so a failing source ends the wait; the error is then
        // asserted to be null.
        AppHost.waitFor(() -> exo.getPlaybackState() == Player.STATE_READY || exo.getPlayerError() != null);
        assertNull(exo.getPlayerError());
        HttpURLConnection clip = (HttpURLConnection) new URL(video.getHref()).openConnection();
        // The clip URL answers HTTP 200 with type video/mp4.
        assertEquals("200 video/mp4", clip.getResponseCode() + " " + clip.getContentType());
        int index = locked;
        AppHost.waitFor(() -> itemView(grid, index).findViewById(R.id.iv_not_see).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void profileStripsSellPrivatePhotoAndVideoAndOpenThem() {
        AppHost.api(AppHost.apiLogin("test").get("token").getAsString(), "vip/buyVip", "vip_id", "1", "pay_type", "google");
        FragmentActivity main = AppHost.mainTab("test", 0);
        AppHost.waitFor(VipDatabase::isVip);
        RecyclerView list = fragment(main, HomeRecommendFragment.class).getView().findViewById(R.id.recycler_view);
        AppHost.waitFor(() -> data(list).size() == 10);
        // The first recommended row opens that anchor's profile.
        itemView(list, 0).performClick();
        // Aisha's newest photo (50 coins) and video (30 coins) are private.
        Activity profile = AppHost.nextScreen();
        RecyclerView photos = profile.findViewById(R.id.fl_photo).findViewById(R.id.recycler_view);
        RecyclerView videos = profile.findViewById(R.id.fl_video).findViewById(R.id.recycler_view);
        // Strips hold 5 photos and 2 videos.
        AppHost.waitFor(() -> photos.getChildCount() == 5 && videos.getChildCount() == 2);
        photos.getChildAt(0).performClick();
        // Confirms the purchase.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        assertTrue(AppHost.nextScreen() instanceof UserPhotoPreviewActivity);
        // 650 after the 50-coin photo, so 700 before it.
        assertEquals(650, coins("test"));
        videos.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        Activity video = AppHost.nextScreen();
        assertTrue(video instanceof UserVideoPlayerActivity);
        assertTrue(AppHost.visibleTexts(video.getWindow().getDecorView()).contains("Just for you"));
        // 650 - 30 = 620 after the video.
        assertEquals(620, coins("test"));
    }

    @Test
    public void buyingWithTooFewCoinsOpensTheChargeDialog() {
        String token = AppHost.apiLogin("test").get("token").getAsString();
        AppHost.api(token, "vip/buyVip", "vip_id", "1", "pay_type", "google");
        // The rest of the coins go on gifts elsewhere (a rose is one coin).
        AppHost.api(token, "gift/sendGift", "anchor_id", "1002001", "gift_id", "1", "nums", String.valueOf(coins("test") - 5));
        FragmentActivity main = AppHost.mainTab("test", 1);
        AppHost.waitFor(VipDatabase::isVip);
        RecyclerView grid = findList(main, FindNewestFragment.class, 1, FindPhotoFragment.class);
        AppHost.waitFor(() -> data(grid).size() == 10);
        itemView(grid, locked(grid)).performClick();
        FragmentActivity preview = (FragmentActivity) AppHost.nextScreen();
        preview.findViewById(R.id.btn_buy).performClick();
        // With too few coins the charge dialog opens instead of a purchase.
        AppHost.waitFor(() -> fragment(preview, ChargeRuleDialog.class) != null);
        assertEquals(View.VISIBLE, preview.findViewById(R.id.ll_private).getVisibility());
        // Nothing was charged.
        assertEquals(5, coins("test"));
    }

    @Test
    public void dynamicsFeedShowsPostsAndOpensTheirPictures() {
        FragmentActivity main = AppHost.mainTab("test", 2);
        RecyclerView feed = fragment(main, DynamicFragment.class).getView().findViewById(R.id.recycler_view);
        // More than three posts are awaited so subList(0, 3) is in range.
        AppHost.waitFor(() -> titles(feed).size() > 3 && titles(feed).subList(0, 3).equals(List.of("Hello world", "Morning run", "Fresh roses")));
        // For "test" the release button is INVISIBLE.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.btn_release).getVisibility());
        // The third post's second picture.
        itemView(feed, 2).findViewById(R.id.iv_photo_2).performClick();
        Activity pictures = AppHost.nextScreen();
        assertTrue(pictures instanceof PhotoPreviewActivity);
        // Title "2/2": picture 2 of 2.
        assertEquals("2/2", pictures.getTitle().toString());
    }

    @Test
    public void anchorReleasesADynamicWithAPictureFromTheGallery() throws IOException {
        FragmentActivity main = AppHost.mainTab("anchor", 2);
        View release = main.findViewById(R.id.btn_release);
        // The anchor account sees the release button.
        assertEquals(View.VISIBLE, release.getVisibility());
        release.performClick();
        Activity screen = AppHost.nextScreen();
        assertTrue(screen instanceof DynamicReleaseActivity);
        ((TextView) screen.findViewById(R.id.et_content)).setText("Fresh from the set");
        RecyclerView pictures = screen.findViewById(R.id.recycler_view);
        // The first cell of the picture grid starts a picker for a result.
        itemView(pictures, 0).performClick();
        AppHost.waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        // A small file in the cache dir is handed back as the picked picture through a file URI.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 0});
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        // The grid grows from one item to two once the picture is added.
        AppHost.waitFor(() -> pictures.getAdapter().getItemCount() == 2);
        // The action bar's second button publishes the post.
        screen.findViewById(R.id.tv_actionbar_sub).performClick();
        AppHost.waitFor(screen::isFinishing);
        assertEquals("Published", ShadowToast.getTextOfLatestToast());

        RecyclerView feed = fragment(main, DynamicFragment.class).getView().findViewById(R.id.recycler_view);
        // The new post is at the top of the feed.
        AppHost.waitFor(() -> titles(feed).indexOf("Fresh from the set") == 0);
        String thumb = ((Dynamic) data(feed).get(0)).getThumbs().get(0);
        HttpURLConnection stored = (HttpURLConnection) new URL(thumb).openConnection();
        // The post's thumbnail URL answers 200, so the picture was stored on the server.
        assertEquals(200, stored.getResponseCode());
    }

    @Test
    public void anchorDeletesOwnDynamic() {
        FragmentActivity main = AppHost.mainTab("anchor", 2);
        RecyclerView feed = fragment(main, DynamicFragment.class).getView().findViewById(R.id.recycler_view);
        AppHost.waitFor(() -> titles(feed).contains("Shooting today"));
        // Tapping the post's time view asks to delete it.
        itemView(feed, titles(feed).indexOf("Shooting today")).findViewById(R.id.tv_time).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        // The post is gone from the feed.
        AppHost.waitFor(() -> !titles(feed).contains("Shooting today"));
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportFromTheFindFeedShowsSuccessAndCloses() {
        FragmentActivity main = AppHost.mainTab("test", 1);
        RecyclerView grid = findList(main, FindNewestFragment.class, 0, FindVideoFragment.class);
        AppHost.waitFor(() -> data(grid).size() == 10);
        itemView(grid, 0).findViewById(R.id.ib_more).performClick();
        // ib_more opens a menu dialog holding "Report".
        AppHost.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Report");
        Activity report = AppHost.nextScreen();
        assertTrue(report instanceof ReportActivity);
        ((TextView) report.findViewById(R.id.et_input)).setText("Spam");
        // The action bar's second button submits.
        report.findViewById(R.id.tv_actionbar_sub).performClick();
        AppHost.waitFor(report::isFinishing);
        assertEquals("Report submitted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blockFromAProfileShowsTheBlockedToast() {
        FragmentActivity main = AppHost.mainTab("test", 0);
        RecyclerView list = fragment(main, HomeRecommendFragment.class).getView().findViewById(R.id.recycler_view);
        AppHost.waitFor(() -> data(list).size() == 10);
        itemView(list, 0).performClick();
        Activity profile = AppHost.nextScreen();
        assertTrue(profile instanceof UserInfoActivity);
        // The profile's more button appears only after loading.
        AppHost.waitFor(() -> profile.findViewById(R.id.ib_actionbar_sub).getVisibility() == View.VISIBLE);
        profile.findViewById(R.id.ib_actionbar_sub).performClick();
        // Picks "Block" and then confirms.
        AppHost.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Block");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        assertEquals("User blocked", ShadowToast.getTextOfLatestToast());
    }

    /** The list of a Find page (by its fragment class) after choosing video (0) or photo (1). */
    private static RecyclerView findList(FragmentActivity main, Class<? extends Fragment> page, int radio, Class<? extends Fragment> child) {
        // Both the page fragment and its view must exist before the radio group is read.
        AppHost.waitFor(() -> fragment(main, page) != null && fragment(main, page).getView() != null);
        Fragment f = fragment(main, page);
        ((ViewGroup) f.getView().findViewById(R.id.radio_group)).getChildAt(radio).performClick();
        // The child is looked up in this page's own child manager, so a child of the same class
        // under another Find page is not picked.
        AppHost.waitFor(() -> fragment(f.getChildFragmentManager(), child) != null && fragment(f.getChildFragmentManager(), child).getView() != null);
        return fragment(f.getChildFragmentManager(), child).getView().findViewById(R.id.recycler_view);
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        // Searches from the activity's own fragment manager downwards.
        return fragment(activity.getSupportFragmentManager(), cls);
    }

    /** The first fragment of a class anywhere under the manager. */
    private static <T extends Fragment> T fragment(FragmentManager manager, Class<T> cls) {
        for (Fragment f : manager.getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
            // getChildFragmentManager throws IllegalStateException on a fragment not attached to a
            // host, so only added fragments are searched.
            T child = f.isAdded() ? fragment(f.getChildFragmentManager(), cls) : null;
            if (child != null) return child;
        }
        // null when no match; callers poll until the fragment exists.
        return null;
    }

    private static List<?> data(RecyclerView list) {
        // Copied so pages appended later do not change the list under a check; any other adapter
        // type fails the cast.
        return new ArrayList<>(((SwipeRefreshLoadHelper.ListAdapter<?, ?>) list.getAdapter()).getData());
    }

    /** Position of the first item the user may not see yet. */
    private static int locked(RecyclerView grid) {
        List<?> items = data(grid);
        // No bound: if every item can be seen, get runs past the end and throws
        // IndexOutOfBoundsException; any item that isn't a FindPhoto is cast to FindVideo.
        for (int i = 0; ; i++) if (!(items.get(i) instanceof FindPhoto ? ((FindPhoto) items.get(i)).canSee() : ((FindVideo) items.get(i)).canSee())) return i;
    }

    private static List<String> titles(RecyclerView feed) {
        List<String> titles = new ArrayList<>();
        // Titles in adapter order, so indexOf gives the position that itemView expects.
        for (Object d : data(feed)) titles.add(((Dynamic) d).getTitle());
        return titles;
    }

    /** The row at a position, scrolled into view. */
    private static View itemView(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Rows off screen have no holder, so the list is scrolled first and then waited on until
        // the row is bound.
        AppHost.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls the list to its last row (the load footer), as a finger fling does. */
    private static void scrollToEnd(RecyclerView list) {
        // The last position counts the load footer: 10 rows plus the footer gives position 10.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
    }

    private static View lastRow(RecyclerView list) {
        // The last adapter row, the footer that shows the failure and the retry.
        return itemView(list, list.getAdapter().getItemCount() - 1);
    }

    /**
     * Pulls the list down while the server can't be reached, until the app shows the failure. The
     * pull ends as a finished pull-down does, in the layout's refresh listener (the spinner's
     * animation never ends here).
     */
    private static void pullWhileOffline(View layout, BooleanSupplier failed) {
        // Saved so that it can be restored in finally.
        String base = System.getProperty("api.base_url");
        // Port 1 on the loopback address, where requests fail to connect.
        System.setProperty("api.base_url", "http://127.0.0.1:1/api/v2/");
        try {
            // SwipeRefreshLayout keeps its listener in the private field mListener; calling
            // onRefresh directly stands in for finishing the pull gesture.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
            // The app must show the failure while still offline.
            AppHost.waitFor(failed);
        } catch (ReflectiveOperationException e) {
            // Reflection failures become test failures.
            throw new AssertionError(e);
        } finally {
            // Restored even when the wait fails; System.setProperty rejects null, so api.base_url
            // must already be set.
            System.setProperty("api.base_url", base);
        }
    }

    private static int coins(String account) {
        // A fresh API login reads the balance the server holds.
        return AppHost.api(AppHost.apiLogin(account).get("token").getAsString(), "user/getSelfInfo").getAsJsonObject("data").get("coin").getAsInt();
    }
}
