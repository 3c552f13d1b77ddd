/*
 * Drives the Me tab and the screens it opens (profile, certification, photos, videos, follow and
 * fan lists, bill, settings, language, developer options) against a running server, then reads the
 * result back through the UI, UserDatabase, Preferences or that server's API. Each test logs in a
 * seed account, clicks through real views and waits on a visible condition before it asserts. The
 * private helpers share one pattern. A click opens a dialog or screen, dialog() fetches the latest
 * showing dialog, and results that Robolectric does not deliver on its own are handed back with
 * receiveResult or by calling a PickFragment's onActivityResult directly. The server(...) helper
 * logs in over HTTP for each call, so checks see stored data rather than what the app cached.
 */
package com.chat.store.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.store.AppHost;
import com.chat.store.JobTest;
import com.chat.store.R;
import com.chat.store.db.UserDatabase;
import com.chat.store.preferences.Preferences;
import com.chat.store.ui.activity.ChatActivity;
import com.chat.store.ui.activity.DeveloperOptionsActivity;
import com.chat.store.ui.activity.MainActivity;
import com.chat.store.ui.activity.MyPhotoPreviewActivity;
import com.chat.store.ui.activity.MyProfileActivity;
import com.chat.store.ui.activity.SettingActivity;
import com.chat.store.ui.activity.SimulationCallActivity;
import com.chat.store.ui.activity.UserInfoActivity;
import com.chat.store.widget.SwipeRefreshLoadHelper;
import com.github.gallery.PickFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.io.IOException;
import java.util.Arrays;

import javax.imageio.ImageIO;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The Me tab, my profile and content, lists, settings, language, developer options, push. */
public class MeTest extends JobTest {
    @Test
    public void mePageShowsTheServersData() {
        // Logs in from the launch screen rather than using AppHost.me, because the server-side
        // purchase has to happen before the Me tab first loads.
        Activity main = AppHost.login(AppHost.launch(), "test", "123456");
        // Another session spends 300 of the 1000 coins; the Me tab stores the server's balance.
        server("test", "vip/buyVip", "vip_id", "1");
        // Tab index 4 is the Me tab, and its header fields are checked only after the nickname has
        // rendered.
        AppHost.clickTab(main, 4);
        waitForText(main, "Test Guest");
        // The follow count of 3 matches the three users the follow list test later waits for.
        AppHost.waitFor(() -> ((TextView) main.findViewById(R.id.tv_follow_num)).getText().toString().equals("3"));
        // The id label has two spaces between "ID" and the number, and the match is exact.
        assertTrue(AppHost.visibleTexts(main.getWindow().getDecorView()).contains("ID  1000001"));
        // For the guest account "test" the certification entry shows and the photo entry is
        // hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_auth).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btn_photo).getVisibility());
        AppHost.waitFor(() -> UserDatabase.getCoin() == 700);
    }

    @Test
    public void editProfileSavesOnServerAndLocally() throws IOException {
        // The "test" account starts with the seed avatar ending in g1.png and birthday 736560000,
        // which the wait below checks are replaced.
        Activity main = AppHost.me("test");
        Activity profile = AppHost.open(main, R.id.ib_into);
        assertTrue(profile instanceof MyProfileActivity);
        // An empty nickname is refused: the dialog stays open and nothing is sent.
        edit(profile, R.id.btn_nickname, "", null);
        // dialog() is not used here because the assertion is about the dialog that is already
        // open, and it is dismissed so later edit calls get their own dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        edit(profile, R.id.btn_nickname, "New Name", "New Name");
        edit(profile, R.id.btn_signature, "Hello there", "Hello there");
        // Choosing btn_sex_2 is what makes getSex() equal 2 in the wait below.
        profile.findViewById(R.id.btn_sex).performClick();
        dialog().findViewById(R.id.btn_sex_2).performClick();
        profile.findViewById(R.id.btn_birthday).performClick();
        // Confirming the date picker without changing it still has to move the birthday off the
        // seed value, or the wait never ends.
        dialog().findViewById(R.id.btn_positive).performClick();
        // Avatar: menu "update" -> picker -> upload to the stand-in storage -> saved.
        profile.findViewById(R.id.btn_avatar).performClick();
        // The avatar menu's second entry (child index 1) starts the picker, and the 20x20 PNG is
        // the picked file.
        pickVia(profile, ((ViewGroup) dialog().findViewById(R.id.ll_menu)).getChildAt(1), "a.png", png());
        // Waits on all four fields at once, because the uploads and saves finish in no fixed
        // order.
        AppHost.waitFor(() -> !UserDatabase.getUser().getAvatar().endsWith("g1.png") && UserDatabase.getUser().getSex() == 2
                && UserDatabase.getUser().getBirthday() != 736560000 && "Hello there".equals(UserDatabase.getUser().getSignature()));
        String avatar = UserDatabase.getUser().getAvatar();
        // Fetching the avatar URL proves the upload was stored on the server and not only recorded
        // in the local user.
        try (Response stored = new OkHttpClient().newCall(new Request.Builder().url(avatar).build()).execute()) {
            // The URL must sit under the server's base URL with "/api/v2/" swapped for
            // "/image/avatar/".
            assertTrue(avatar, avatar.startsWith(AppHost.sServer.baseUrl().replace("/api/v2/", "/image/avatar/")) && stored.isSuccessful());
        }
        assertEquals("New Name", UserDatabase.getUser().getNickname());
        JsonObject self = server("test", "user/getSelfInfo").getAsJsonObject();
        // The five server fields are joined with slashes into one string, so a single failure
        // shows every mismatched value.
        assertEquals("New Name/Hello there/2/" + UserDatabase.getUser().getBirthday() + "/" + avatar, self.get("user_nickname").getAsString() + "/"
                + self.get("signature").getAsString() + "/" + self.get("sex").getAsInt() + "/" + self.get("birthday").getAsLong() + "/" + self.get("avatar").getAsString());
        // Back on Me the new nickname shows, and the id keeps its label.
        profile.finish();
        // Robolectric does not return the profile screen's result to Me by itself, so it is handed
        // back here to make Me refresh.
        shadowOf(main).receiveResult(profile.getIntent(), shadowOf(profile).getResultCode(), shadowOf(profile).getResultIntent());
        waitForText(main, "New Name");
        assertTrue(AppHost.visibleTexts(main.getWindow().getDecorView()).contains("ID  1000001"));
    }

    @Test
    public void anchorSavesCertifiedFields() {
        // The "anchor" account's seed height is 166, and waiting for "166cm" makes sure the
        // profile has loaded before any edits.
        Activity profile = AppHost.open(AppHost.me("anchor"), R.id.ib_into);
        waitForText(profile, "166cm");
        edit(profile, R.id.btn_height, "170", "170cm");
        edit(profile, R.id.btn_weight, "55", "55kg");
        edit(profile, R.id.btn_occupation, "Singer", "Singer");
        // Confirms the picker's first province and city, which shows as "Delhi-New Delhi" and is
        // stored as province Delhi and city New Delhi.
        firstArea(profile);
        waitForText(profile, "Delhi-New Delhi");
        profile.findViewById(R.id.btn_video_price).performClick();
        // The first entry of the video price sheet is 30 coins per minute.
        menuItem(0);
        waitForText(profile, "30 coins/min");
        addLabel(profile, 0);
        waitForText(profile, "Sweet");
        JsonObject self = server("anchor", "user/getSelfInfo").getAsJsonObject();
        // The seed labels Sexy and Elegant come first and the added Sweet is appended, joined by
        // commas.
        assertEquals("170/55/Singer/Delhi/New Delhi/30/Sexy,Elegant,Sweet", self.get("height").getAsString() + "/" + self.get("weight").getAsString()
                + "/" + self.get("occupation").getAsString() + "/" + self.get("province").getAsString() + "/" + self.get("city").getAsString()
                + "/" + self.get("video_value").getAsString() + "/" + self.get("label").getAsString());
    }

    @Test
    public void guestAppliesForCertificationThenSeesItUnderReview() throws IOException {
        Activity main = AppHost.me("test");
        Activity auth = AppHost.open(main, R.id.btn_auth);
        // The certification photo goes through the same chooser and PickFragment route as the
        // avatar.
        pickVia(auth, auth.findViewById(R.id.btn_photo), "p.png", png());
        auth.findViewById(R.id.btn_sex).performClick();
        dialog().findViewById(R.id.btn_sex_2).performClick();
        edit(auth, R.id.btn_height, "160", "160cm");
        edit(auth, R.id.btn_weight, "50", "50kg");
        firstArea(auth);
        addLabel(auth, 1);
        // The commit button is only clicked once it is enabled.
        AppHost.waitFor(() -> auth.findViewById(R.id.btn_commit).isEnabled());
        auth.findViewById(R.id.btn_commit).performClick();
        AppHost.waitFor(auth::isFinishing);
        // Right after the commit the server reports auth status 0.
        assertEquals(0, server("test", "auth/getAuthStatus").getAsJsonObject().get("status").getAsInt());
        // A second tap on the entry: the application is under review.
        main.findViewById(R.id.btn_auth).performClick();
        // The under-review text is matched against the dialog's own decor view.
        AppHost.waitFor(() -> AppHost.visibleTexts(dialog().getWindow().getDecorView()).contains("Your anchor profile is under review. Please wait."));
    }

    @Test
    public void anchorUploadsPreviewsAndDeletesPhotos() throws IOException {
        Activity photos = AppHost.open(AppHost.me("anchor"), R.id.btn_photo);
        RecyclerView grid = find(photos.getWindow().getDecorView(), RecyclerView.class);
        // count includes the "add" cell, so 5 rows means 4 photos.
        AppHost.waitFor(() -> count(grid) == 5);
        // Add cell -> picker -> upload screen; a private photo with the first price of the list.
        pickVia(photos, grid.getChildAt(0), "new.png", png());
        Activity load = AppHost.nextScreen();
        load.findViewById(R.id.btn_price).performClick();
        menuItem(0);
        load.findViewById(R.id.tv_actionbar_sub).performClick();
        // 6 rows after the upload means 5 photos.
        AppHost.waitFor(() -> count(grid) == 6);
        JsonObject added = server("anchor", "photo/myPhoto").getAsJsonArray().get(0).getAsJsonObject();
        // Price entry 0 gives a private photo costing 10 coins, and get(0) of the server list is
        // the new photo.
        assertEquals("1/10", added.get("isprivate").getAsInt() + "/" + added.get("coin").getAsInt());
        // Preview of the new photo, turned (so recreated), then delete from its menu.
        grid.getChildAt(1).performClick();
        AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // recreate() rebuilds the preview as a rotation would, so the title and EventBus checks
        // apply to the recreated instance.
        Activity preview = Robolectric.buildActivity(MyPhotoPreviewActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().recreate().get();
        // "1/5" means the first of the 5 photos.
        AppHost.waitFor(() -> "1/5".contentEquals(preview.getTitle()));
        assertFalse(EventBus.getDefault().isRegistered(preview));
        // Menu item 0 of the preview deletes the photo once the dialog is confirmed, which brings
        // the grid back to 5 rows.
        shadowOf(preview).clickMenuItem(0);
        dialog().findViewById(R.id.btn_positive).performClick();
        AppHost.waitFor(() -> count(grid) == 5);
        // Check mode: long-press a photo, delete from the action bar.
        deleteFirst(photos, grid);
        // 4 rows minus the "add" cell leaves 3 photos, which the server list must also hold.
        AppHost.waitFor(() -> count(grid) == 4 && server("anchor", "photo/myPhoto").getAsJsonArray().size() == 3);
    }

    @Test
    public void anchorUploadsPlaysAndDeletesVideos() throws IOException {
        Activity videos = AppHost.open(AppHost.me("anchor"), R.id.btn_video);
        RecyclerView grid = find(videos.getWindow().getDecorView(), RecyclerView.class);
        // 3 rows means 2 videos plus the "add" cell.
        AppHost.waitFor(() -> count(grid) == 3);
        // The picked "video" is 4096 zero bytes named .mp4; only the file name and the upload are
        // checked.
        pickVia(videos, grid.getChildAt(0), "clip.mp4", new byte[4096]);
        Activity load = AppHost.nextScreen();
        ((TextView) load.findViewById(R.id.et_title)).setText("My clip");
        load.findViewById(R.id.btn_price).performClick();
        // Price entry 1 gives a private video costing 20 coins.
        menuItem(1);
        load.findViewById(R.id.tv_actionbar_sub).performClick();
        AppHost.waitFor(() -> count(grid) == 4);
        JsonObject added = server("anchor", "video/myVideo").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("My clip/1/20", added.get("title").getAsString() + "/" + added.get("isprivate").getAsInt() + "/" + added.get("coin").getAsInt());
        // The stored href keeps the .mp4 extension of the picked file.
        assertTrue(added.get("href").getAsString().endsWith(".mp4"));
        grid.getChildAt(1).performClick();
        // Tapping the new video opens a screen showing its title.
        waitForText(AppHost.nextScreen(), "My clip");
        deleteFirst(videos, grid);
        // After the delete there are 3 rows again, and the server holds 2 videos.
        AppHost.waitFor(() -> count(grid) == 3 && server("anchor", "video/myVideo").getAsJsonArray().size() == 2);
    }

    @Test
    public void followAndFansListsShowTheServersUsers() {
        // guest2 (whose nickname shows as Ravi) follows user 1000001 first, so the test account
        // has exactly one fan.
        server("guest2", "user/setAttent", "touid", "1000001");
        Activity main = AppHost.me("test");
        // Tapping the follow count opens the follow list.
        Activity follows = AppHost.open(main, R.id.tv_follow_num);
        for (String name : new String[]{"Aisha", "Meera", "Neha"}) waitForText(follows, name);
        // Tapping a row of the follow list opens that user's info screen.
        find(follows.getWindow().getDecorView(), RecyclerView.class).getChildAt(0).performClick();
        assertTrue(AppHost.nextScreen() instanceof UserInfoActivity);
        Activity fans = AppHost.open(main, R.id.tv_fans_num);
        waitForText(fans, "Ravi");
        // Exactly one fan row, Ravi from the follow above.
        assertEquals(1, count(find(fans.getWindow().getDecorView(), RecyclerView.class)));
    }

    @Test
    public void anchorBillOpensTheIncomePage() {
        WebView page = find(AppHost.open(AppHost.me("anchor"), R.id.btn_anchor_bill).getWindow().getDecorView(), WebView.class);
        // The page's last loaded URL is only read once one has been recorded.
        AppHost.waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        // The bill screen loads the income page at this exact URL.
        assertEquals("http://api.app.example/api/web/income/index", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void settingsClearCacheAndAbout() {
        Activity settings = AppHost.open(AppHost.me("test"), R.id.btn_setting);
        settings.findViewById(R.id.btn_clear_cache).performClick();
        // The toast is waited for because the cache clearing runs before it appears.
        AppHost.waitFor(() -> "Cache cleared".equals(ShadowToast.getTextOfLatestToast()));
        Activity about = AppHost.open(settings, R.id.btn_about);
        // The about screen must show both the version text "V1.0" and "google".
        assertTrue(AppHost.visibleTexts(about.getWindow().getDecorView()).containsAll(Arrays.asList("V1.0", "google")));
    }

    @Test
    public void languageChosenIsStoredAndScreensShowItsStrings() {
        Activity main = AppHost.login(AppHost.launch(), "test", "123456");
        // In release builds only the developer options (started by intent) lead to the language screen.
        Activity language = clickItem(AppHost.start(new Intent(main, DeveloperOptionsActivity.class)), "多语言设置");
        language.findViewById(R.id.rbtn_zh_cn).performClick();
        language.findViewById(R.id.btn_confirm).performClick();
        // The always-true condition only gives AppHost.waitFor one pass after the confirm, before
        // the preference is read.
        AppHost.waitFor(() -> true);
        // The choice is stored under the key "language" as "zh_CN".
        assertEquals("zh_CN", Preferences.getString("language", null));
        Activity settings = AppHost.start(new Intent(main, SettingActivity.class));
        // A settings screen started after the change shows Chinese strings, so the stored language
        // is used when screens are created.
        assertTrue(AppHost.visibleTexts(settings.getWindow().getDecorView()).containsAll(Arrays.asList("设置", "清除缓存")));
    }

    @Test
    public void developerOptionsOpenAWebUrlAndSendTheTestCallToTheStandInServer() {
        Activity main = AppHost.login(AppHost.launch(), "test", "123456");
        Activity developer = AppHost.start(new Intent(main, DeveloperOptionsActivity.class));
        Activity openWeb = clickItem(developer, "打开网页");
        // Builds a URL on the same server as the API by replacing "/api/v2/" with
        // "/media/slide1.jpg".
        String url = AppHost.sServer.baseUrl().replace("/api/v2/", "/media/slide1.jpg");
        ((TextView) openWeb.findViewById(R.id.et_input)).setText(url);
        // btn_add on the open-web screen opens a screen whose WebView must load exactly the typed
        // URL.
        Activity web = AppHost.open(openWeb, R.id.btn_add);
        assertEquals(url, shadowOf(find(web.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
        // The test call: the server has 1002008 call this user, whose app opens the incoming call.
        Activity call = clickItem(developer, "发送测试im", "1000001");
        assertTrue(call instanceof SimulationCallActivity);
        // The incoming call comes from user 1002008, the anchor account.
        assertEquals(1002008, call.getIntent().getIntExtra("user_id", 0));
    }

    @Test
    public void tappingAMessageNotificationOpensMainAndTheChat() {
        Activity main = AppHost.login(AppHost.launch(), "test", "123456");
        // With the screen off an incoming message is notified.
        shadowOf(main.getSystemService(PowerManager.class)).setIsInteractive(false);
        RongIMClient anchor = AppHost.imClient(AppHost.apiLogin("anchor").get("rc_token").getAsString(), null);
        // The anchor's client is only used once it reports a current user id, that is, once it is
        // connected.
        AppHost.waitFor(() -> anchor.getCurrentUserId() != null);
        anchor.sendMessage(Message.obtain("1000001", Conversation.ConversationType.PRIVATE, TextMessage.obtain("Hi")), null, null, null);
        ShadowNotificationManager notifications = shadowOf(main.getSystemService(NotificationManager.class));
        AppHost.waitFor(() -> notifications.size() == 1);
        // Starting the notification's saved intent stands for the user tapping it.
        AppHost.start(shadowOf(notifications.getAllNotifications().get(0).contentIntent).getSavedIntent());
        // The launcher opens main, then the chat on top, which takes the notification away.
        Activity chat = AppHost.nextScreen();
        assertTrue(chat instanceof ChatActivity);
        assertEquals(1002008, chat.getIntent().getIntExtra("user_id", 0));
        // The notification intent starts MainActivity from the main screen as well, after the chat
        // is checked.
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Opening the chat clears the notification, so none are left.
        assertEquals(0, notifications.size());
    }

    /**
     * Returns Robolectric's most recent dialog once it is showing; if an older dialog is still
     * open, that is the one returned.
     */
    private static Dialog dialog() {
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks a row whose input dialog opens, types the text, confirms and waits for the screen to show it. */
    private static void edit(Activity activity, int id, String text, String shown) {
        activity.findViewById(id).performClick();
        Dialog input = dialog();
        ((TextView) input.findViewById(R.id.et_input)).setText(text);
        input.findViewById(R.id.btn_positive).performClick();
        if (shown != null) waitForText(activity, shown);
    }

    /** Clicks an entry of the menu sheet that is showing. */
    private static void menuItem(int index) {
        ViewGroup menu = dialog().findViewById(R.id.ll_menu);
        // Menu entries may be added after the sheet shows, so it waits until entry index exists
        // before clicking.
        AppHost.waitFor(() -> menu.getChildCount() > index);
        menu.getChildAt(index).performClick();
    }

    /** Confirms the area picker's first province and city (from assets/city_India.json). */
    private static void firstArea(Activity activity) {
        activity.findViewById(R.id.btn_city).performClick();
        Dialog area = dialog();
        // Clicking before a listener is attached would do nothing, so it waits for the positive
        // button to get one.
        AppHost.waitFor(() -> area.findViewById(R.id.btn_positive).hasOnClickListeners());
        area.findViewById(R.id.btn_positive).performClick();
    }

    /** Adds a label in LabelMgrActivity and hands its result back. */
    private static void addLabel(Activity activity, int index) {
        // rl_lab_layout opens the label screen.
        Activity labels = AppHost.open(activity, R.id.rl_lab_layout);
        RecyclerView list = labels.findViewById(R.id.recycler_view);
        // Label rows appear after loading, so it waits until the row at index exists.
        AppHost.waitFor(() -> list.getChildCount() > index);
        list.getChildAt(index).performClick();
        // The action bar's sub button confirms the chosen labels.
        labels.findViewById(R.id.tv_actionbar_sub).performClick();
        // Robolectric does not deliver the label screen's result, so it is passed to the caller
        // here.
        shadowOf(activity).receiveResult(labels.getIntent(), shadowOf(labels).getResultCode(), shadowOf(labels).getResultIntent());
    }

    /** Check mode on the first item of a grid after its "add" cell, then delete from the action bar. */
    private static void deleteFirst(Activity activity, RecyclerView grid) {
        // Child 1 is the first item after the "add" cell at child 0, and a long press turns on
        // check mode.
        grid.getChildAt(1).performLongClick();
        activity.findViewById(R.id.tv_actionbar_sub).performClick();
        // The delete is only sent after the confirm dialog's positive button.
        dialog().findViewById(R.id.btn_positive).performClick();
    }

    private static void waitForText(Activity activity, String text) {
        // Matches a whole visible text exactly, not a substring.
        AppHost.waitFor(() -> AppHost.visibleTexts(activity.getWindow().getDecorView()).contains(text));
    }

    /** Clicks the view that opens the picker and answers it with a small file the test wrote. */
    private static void pickVia(Activity activity, View view, String name, byte[] content) throws IOException {
        view.performClick();
        // The file is written to the activity's cache directory after the click and before the
        // result is delivered, so the picker reads real bytes.
        File file = new File(activity.getCacheDir(), name);
        Files.write(file.toPath(), content);
        // The always-true condition only gives AppHost.waitFor one pass before the chooser intent
        // is read.
        AppHost.waitFor(() -> true);
        // The click must have launched a chooser intent, which is consumed here so it does not
        // show up as a later screen.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        // The activity must be a FragmentActivity, and every attached PickFragment receives the
        // result with request code 1 and the file's Uri.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof PickFragment) f.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        }
    }

    /** Clicks the developer options row with a title (typing into the dialog it opens, if any); the next screen. */
    private static Activity clickItem(Activity developer, String title, String... input) {
        // Expects the developer options screen to contain a ListView.
        ListView items = find(developer.getWindow().getDecorView(), ListView.class);
        AppHost.waitFor(() -> items.getAdapter() != null);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Each row whose trimmed text equals title gets a click, so a repeated title is
            // clicked twice.
            if (items.getAdapter().getItem(i).toString().trim().equals(title)) items.performItemClick(null, i, i);
        }
        // Each input string is typed into the latest dialog's et_input and confirmed in order, so
        // a row that opens several dialogs gets one string each.
        for (String text : input) {
            ((TextView) dialog().findViewById(R.id.et_input)).setText(text);
            dialog().findViewById(R.id.btn_positive).performClick();
        }
        // Returns whatever screen the last click started.
        return AppHost.nextScreen();
    }

    /** The first view of a class under a view. */
    private static <T extends View> T find(View view, Class<T> type) {
        // Searches depth-first in pre-order, checking the view itself before its children, and
        // returns null if nothing under it matches.
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Rows of a list's data, its "add" cell included. */
    private static int count(RecyclerView list) {
        // The list's adapter must be a SwipeRefreshLoadHelper.ListAdapter, or the cast throws; for
        // the photo and video grids the size is items plus one.
        return ((SwipeRefreshLoadHelper.ListAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** A small PNG image. */
    private static byte[] png() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A new TYPE_INT_RGB image is all black, which gives a valid 20x20 PNG without any
        // drawing.
        ImageIO.write(new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** Calls the stand-in server over HTTP as the account; the answer's data. */
    private static JsonElement server(String account, String api, String... params) {
        // Logs the account in over HTTP on every call and returns the "data" member of the
        // response, which is null when the response has none.
        return AppHost.api(AppHost.apiLogin(account).get("token").getAsString(), api, params).get("data");
    }
}
