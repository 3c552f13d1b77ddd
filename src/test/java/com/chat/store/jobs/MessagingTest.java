package com.chat.store.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.chat.store.AppHost;
import com.chat.store.R;
import com.chat.store.data.GiftMessage;
import com.chat.store.data.UserChat;
import com.chat.store.ui.activity.ChatActivity;
import com.chat.store.ui.activity.PhotoPreviewActivity;
import com.chat.store.utils.ARouterUtil;
import com.github.gallery.PickFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.opensource.svgaplayer.SVGAImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.HQVoiceMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

/** Jobs 27-36: conversations, chat (text, pictures, voice, emoji, phrases, gifts), receiving, customer service, chat room. */
@RunWith(RobolectricTestRunner.class)
public class MessagingTest {
    private static final String ANCHOR = "1002008";
    private final List<Message> mOtherInbox = new ArrayList<>();

    @Before
    public void setUp() {
        AppHost.startServer();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    @Test
    public void conversationListShowsLastMessageAndUnreadCountUntilOpened() {
        Activity main = AppHost.login(AppHost.launch(), "test", "123456");
        RongIMClient other = other("anchor");
        send(other, "1000001", "Hi there");
        send(other, "1000001", "Are you free?");
        clickTab(main, 3);
        View list = main.findViewById(R.id.fragment_container);
        AppHost.waitFor(() -> AppHost.visibleTexts(list).contains("Are you free?"));
        assertTrue(AppHost.visibleTexts(list).toString(), AppHost.visibleTexts(list).contains("2"));
        assertTrue(AppHost.visibleTexts(list).contains("Neha"));
        clickText(list, "Are you free?");
        Activity chat = AppHost.nextScreen();
        assertTrue(AppHost.visibleTexts(chat.getWindow().getDecorView()).contains("Hi there"));
        leave(chat);
        AppHost.waitFor(() -> !AppHost.visibleTexts(list).contains("2"));
    }

    @Test
    public void textSentFromTheChatUsesAFreeMessageAndReachesTheOtherUser() {
        AppHost.login(AppHost.launch(), "test", "123456");
        other("anchor");
        ChatActivity chat = openChat(1002008);
        EditText input = chat.findViewById(R.id.et_input_msg);
        assertEquals("Free users can send 5 messages. Open VIP to chat freely", input.getHint().toString());
        input.setText("Hello Neha");
        chat.findViewById(R.id.btn_send).performClick();
        AppHost.waitFor(() -> mOtherInbox.size() == 1);
        assertEquals("Hello Neha", ((TextMessage) mOtherInbox.get(0).getContent()).getContent());
        assertEquals("1000001", mOtherInbox.get(0).getSenderUserId());
        assertTrue(AppHost.visibleTexts(chat.getWindow().getDecorView()).contains("Hello Neha"));
        assertEquals("Free users can send 4 messages. Open VIP to chat freely", input.getHint().toString());
    }

    @Test
    public void withTheFreeQuotaGoneAndNoCoinsAMessageFailsAndOffersRecharge() {
        AppHost.login(AppHost.launch(), "guest2", "123456");
        String token = login("guest2").get("token").getAsString();
        for (int i = 0; i < 5; i++) {
            api(token, "im/check?touid=1002008");
        }
        api(token, "gift/sendGift?anchor_id=1002008&gift_id=4&nums=10");
        other("anchor");
        ChatActivity chat = openChat(1002008);
        EditText input = chat.findViewById(R.id.et_input_msg);
        input.setText("one");
        chat.findViewById(R.id.btn_send).performClick();
        AppHost.waitFor(() -> "Each message costs 10 coins".equals(input.getHint().toString()));
        input.setText("two");
        chat.findViewById(R.id.btn_send).performClick();
        AppHost.waitFor(() -> dialogTexts().contains("Not enough coins"));
        assertTrue(mOtherInbox.stream().noneMatch(m -> m.getContent() instanceof TextMessage));
    }

    @Test
    public void pickedPicturesAreSentAsImageMessagesAndOpenInTheViewer() throws IOException {
        AppHost.login(AppHost.launch(), "test", "123456");
        other("anchor");
        ChatActivity chat = openChat(1002008);
        chat.findViewById(R.id.ib_photo).performClick();
        AppHost.waitFor(() -> true);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(chat).getNextStartedActivity().getAction());
        File picture = new File(chat.getCacheDir(), "beach.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});
        for (Fragment f : chat.getSupportFragmentManager().getFragments()) {
            if (f instanceof PickFragment) {
                f.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            }
        }
        AppHost.waitFor(() -> mOtherInbox.size() == 1);
        assertArrayEquals(new byte[]{1, 2, 3, 4}, download(((ImageMessage) mOtherInbox.get(0).getContent()).getMediaUrl()));
        chat.findViewById(R.id.iv_image).performClick();
        assertEquals(PhotoPreviewActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(shadows = DeviceRecorder.class)
    public void heldVoiceIsSentAsHqVoiceAndPlaysBack() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        AppHost.login(AppHost.launch(), "test", "123456");
        other("anchor");
        ChatActivity chat = openChat(1002008);
        chat.findViewById(R.id.cib_input).performClick();
        View voice = chat.findViewById(R.id.voice_view);
        assertEquals("Hold to talk", ((TextView) voice).getText().toString());
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 2000, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 2000, 0));
        try { AppHost.waitFor(() -> mOtherInbox.size() == 1); } finally { System.out.println("DBG3 " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + AppHost.visibleTexts(chat.getWindow().getDecorView())); }
        HQVoiceMessage received = (HQVoiceMessage) mOtherInbox.get(0).getContent();
        assertEquals(2, received.getDuration());
        assertArrayEquals(DeviceRecorder.SOUND, download(received.getMediaUrl()));
        clickText(chat.getWindow().getDecorView(), "2''");
        AppHost.waitFor(() -> true);
        assertTrue(((AnimationDrawable) ((ImageView) chat.findViewById(R.id.iv_voice)).getDrawable()).isRunning());
    }

    @Test
    public void emojiGoIntoTheInputAndPhrasesAreSeededAddedSentAndDeleted() {
        AppHost.login(AppHost.launch(), "test", "123456");
        other("anchor");
        ChatActivity chat = openChat(1002008);
        chat.findViewById(R.id.ib_emoji).performClick();
        AppHost.waitFor(() -> chat.findViewById(R.id.iv_emoji) != null);
        chat.findViewById(R.id.iv_emoji).performClick();
        EditText input = chat.findViewById(R.id.et_input_msg);
        assertEquals(1, input.getText().getSpans(0, input.length(), ImageSpan.class).length);
        chat.findViewById(R.id.ib_task).performClick();
        View panel = chat.findViewById(R.id.fl_tools_parent);
        AppHost.waitFor(() -> AppHost.visibleTexts(panel).contains("Where are you from?"));
        panel.findViewById(R.id.btn_add).performClick();
        Activity custom = AppHost.nextScreen();
        ((EditText) custom.findViewById(R.id.et_content)).setText("See you at eight");
        custom.findViewById(R.id.tv_actionbar_sub).performClick();
        shadowOf(chat).receiveResult(custom.getIntent(), shadowOf(custom).getResultCode(), shadowOf(custom).getResultIntent());
        AppHost.waitFor(() -> AppHost.visibleTexts(panel).contains("See you at eight"));
        clickText(panel, "See you at eight");
        AppHost.waitFor(() -> mOtherInbox.size() == 1);
        assertEquals("See you at eight", ((TextMessage) mOtherInbox.get(0).getContent()).getContent());
        find(panel, "Where are you from?").performLongClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete");
        AppHost.waitFor(() -> !AppHost.visibleTexts(panel).contains("Where are you from?"));
    }

    @Test
    public void aGiftCostsCoinsReachesTheAnchorAndPlaysItsAnimation() {
        AppHost.login(AppHost.launch(), "test", "123456");
        other("anchor");
        ChatActivity chat = openChat(1002008);
        chat.findViewById(R.id.ib_send_gift).performClick();
        AppHost.waitFor(() -> dialogTexts().contains("Kiss"));
        View gifts = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        clickText(gifts, "Kiss");
        gifts.findViewById(R.id.tv_send).performClick();
        AppHost.waitFor(() -> mOtherInbox.size() == 1);
        assertEquals("Kiss", ((GiftMessage) mOtherInbox.get(0).getContent()).getGiftName());
        assertEquals("990", ((TextView) gifts.findViewById(R.id.tv_coin)).getText().toString());
        SVGAImageView animation = chat.findViewById(R.id.svga_image);
        System.out.println("DBG4 scale " + android.animation.ValueAnimator.getDurationScale() + " " + android.animation.ValueAnimator.areAnimatorsEnabled());
        Object[] got = new Object[1];
        try { com.opensource.svgaplayer.SVGAParser.Companion.shareParser().decodeFromURL(new URL(AppHost.sServer.baseUrl().replace("api/v2/", "media/gift3.svga")), new com.opensource.svgaplayer.SVGAParser.ParseCompletion() {
            public void onComplete(com.opensource.svgaplayer.SVGAVideoEntity e) { got[0] = e; }
            public void onError() { got[0] = "error"; } }); } catch (Exception e) { throw new RuntimeException(e); }
        AppHost.waitFor(() -> got[0] != null);
        try { java.lang.reflect.Field f = got[0].getClass().getDeclaredField("mFrames"); f.setAccessible(true); System.out.println("DBG5 " + f.get(got[0])); } catch (Exception e) { System.out.println("DBG5 " + got[0]); }
        try { AppHost.waitFor(animation::isAnimating); } finally { System.out.println("DBG2 " + AppHost.visibleTexts(chat.getWindow().getDecorView()) + animation.getParent() + animation.isShown()+ com.chat.store.MainApplication.getCurrentActivity()); }
    }

    @Test
    public void aGiftBeyondTheBalanceOffersRecharge() {
        AppHost.login(AppHost.launch(), "guest2", "123456");
        ChatActivity chat = openChat(1002008);
        chat.findViewById(R.id.ib_send_gift).performClick();
        AppHost.waitFor(() -> dialogTexts().contains("Castle"));
        View gifts = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        clickText(gifts, "Castle");
        gifts.findViewById(R.id.tv_send).performClick();
        AppHost.waitFor(() -> dialogTexts().contains("Not enough coins"));
    }

    @Test
    public void aMessageFromAnotherUserShowsABannerAndBadgeOrANotificationThatOpensTheChat() {
        Activity main = AppHost.login(AppHost.launch(), "test", "123456");
        RongIMClient other = other("anchor");
        send(other, "1000001", "Ping");
        try { AppHost.waitFor(() -> main.findViewById(R.id.tv_message) != null); } finally { System.out.println("DBG1 " + com.chat.store.MainApplication.getCurrentActivity() + " " + ((com.chat.store.MainApplication) RuntimeEnvironment.getApplication()).isMoveTaskToBack() + " " + RuntimeEnvironment.getApplication().getSystemService(android.os.PowerManager.class).isInteractive() + shadowOf(main.getSystemService(NotificationManager.class)).size()); }
        assertEquals("Ping", ((TextView) main.findViewById(R.id.tv_message)).getText().toString());
        assertTrue(AppHost.visibleTexts(menu(main)).contains("1"));
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(main.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        shadowOf(main.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
        send(other, "1000001", "Still there?");
        ShadowNotificationManager notifications = shadowOf(main.getSystemService(NotificationManager.class));
        AppHost.waitFor(() -> notifications.size() == 1);
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("Still there?", notification.extras.getString(Notification.EXTRA_TEXT));
        AppHost.start(shadowOf(notification.contentIntent).getSavedIntent());
        Activity chat = AppHost.nextScreen();
        assertEquals(1002008, chat.getIntent().getIntExtra("user_id", 0));
    }

    @Test
    public void customerServiceChatIsFreeAndHasNoReportMenu() {
        Activity main = AppHost.login(AppHost.launch(), "test", "123456");
        clickTab(main, 4);
        main.findViewById(R.id.btn_customer_service).performClick();
        ChatActivity chat = (ChatActivity) AppHost.nextScreen();
        assertEquals("Customer service", ((TextView) chat.findViewById(R.id.tv_actionbar_title)).getText().toString());
        assertEquals(View.INVISIBLE, chat.findViewById(R.id.ib_actionbar_sub).getVisibility());
        ((EditText) chat.findViewById(R.id.et_input_msg)).setText("My coins are missing");
        chat.findViewById(R.id.btn_send).performClick();
        AppHost.waitFor(() -> chat.findViewById(R.id.progress_layout_chat_self) != null
                && chat.findViewById(R.id.progress_layout_chat_self).getVisibility() == View.GONE);
        assertEquals(View.GONE, chat.findViewById(R.id.iv_layout_chat_self_error).getVisibility());
        String token = login("test").get("token").getAsString();
        assertEquals(0, api(token, "im/getSelfSendInfo").get("times").getAsInt());
    }

    @Test
    public void anchorsSeeActiveUsersUpdatedFromTheChatRoom() {
        Activity main = AppHost.login(AppHost.launch(), "anchor", "123456");
        RongIMClient guest = other("guest2");
        guest.joinChatRoom("anchor_online_text", 0, null);
        clickTab(main, 3);
        View page = main.findViewById(R.id.fragment_container);
        AppHost.waitFor(() -> AppHost.visibleTexts(page).contains("Ravi"));
        guest.sendMessage(Message.obtain("anchor_online_text", Conversation.ConversationType.CHATROOM,
                TextMessage.obtain("{\"id\":1000002,\"user_nickname\":\"Ravi\",\"coin\":777}")), null, null, null);
        AppHost.waitFor(() -> AppHost.visibleTexts(page).contains(" coins:777"));
    }

    @Test
    public void guestsAnnounceThemselvesOnlineInTheChatRoom() {
        RongIMClient anchor = other("anchor");
        anchor.joinChatRoom("anchor_online_text", 0, null);
        AppHost.login(AppHost.launch(), "test", "123456");
        AppHost.waitFor(() -> !mOtherInbox.isEmpty());
        Message online = mOtherInbox.get(0);
        assertEquals(Conversation.ConversationType.CHATROOM, online.getConversationType());
        UserChat user = new Gson().fromJson(((TextMessage) online.getContent()).getContent(), UserChat.class);
        assertEquals(1000001, user.getId());
    }

    private static ChatActivity openChat(int userId) {
        ARouterUtil.startChatActivity(userId);
        return (ChatActivity) AppHost.nextScreen();
    }

    /** Taps the screen's back button and lets Android pause the finished screen. */
    private static void leave(Activity screen) {
        screen.findViewById(R.id.ib_actionbar_back).performClick();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
    }

    private static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? new ArrayList<>() : AppHost.visibleTexts(dialog.getWindow().getDecorView());
    }

    private static RecyclerView menu(Activity main) {
        return (RecyclerView) ((ViewGroup) main.findViewById(R.id.fragment_container).getParent()).getChildAt(1);
    }

    private static void clickTab(Activity main, int tab) {
        AppHost.waitFor(() -> menu(main).getChildCount() == 5);
        menu(main).getChildAt(tab).performClick();
    }

    /** Clicks the visible view that shows text, or its nearest clickable parent. */
    private static void clickText(View root, String text) {
        View view = find(root, text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A second IM client of a seed account, logged in over HTTP; what it receives lands in mOtherInbox. */
    private RongIMClient other(String account) {
        JsonObject login = login(account);
        RongIMClient client = new RongIMClient();
        client.setReceiveListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
                return mOtherInbox.add(message);
            }
        });
        boolean[] connected = new boolean[1];
        client.connectClient(login.get("rc_token").getAsString(), new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                connected[0] = true;
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) {
            }
        });
        AppHost.waitFor(() -> connected[0]);
        return client;
    }

    private static JsonObject login(String account) {
        return api(null, "public/login?device_type=android&password=e10adc3949ba59abbe56e057f20f883e&username=" + account);
    }

    private static void send(RongIMClient client, String to, String text) {
        client.sendMessage(Message.obtain(to, Conversation.ConversationType.PRIVATE, TextMessage.obtain(text)), null, null, null);
    }

    private static byte[] download(Uri url) throws IOException {
        try (InputStream in = new URL(url.toString()).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Calls the stand-in server's API with a session token (or none) and returns the data of its answer. */
    private static JsonObject api(String token, String pathAndQuery) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(AppHost.sServer.baseUrl() + pathAndQuery).openConnection();
            if (token != null) {
                connection.setRequestProperty("token", token);
            }
            try (InputStream in = connection.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The device's recorder: what it records lands in the output file. */
    @Implements(MediaRecorder.class)
    public static class DeviceRecorder extends ShadowMediaRecorder {
        static final byte[] SOUND = {9, 8, 7};

        @Implementation
        @Override
        protected void start() {
            super.start();
            try {
                Files.write(Paths.get(getOutputPath()), SOUND);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
