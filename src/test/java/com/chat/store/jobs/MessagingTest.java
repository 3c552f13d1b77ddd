/*
 * Exercises conversations, chat sending, gifts, notifications, customer service and the
 * "online_users" chat room, with the app's own IM connection on one side and a second IM client on
 * the other. other(account) logs a seed account in over HTTP and opens that client, and every
 * message it receives is appended to mOtherInbox, which the tests poll to confirm delivery.
 * Because JUnit creates a new instance for each test method, the inbox starts empty in every test.
 * Tests usually connect the app first, then create the other client, then open a chat with
 * openChat. In the chat-room tests that order is changed as each case needs. DeviceRecorder
 * replaces MediaRecorder in the voice test so a recording leaves known bytes in the output file.
 */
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
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaRecorder;
import android.net.Uri;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewRootImpl;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.chat.store.AppHost;
import com.chat.store.JobTest;
import com.chat.store.R;
import com.chat.store.data.GiftMessage;
import com.chat.store.data.UserChat;
import com.chat.store.ui.activity.ChatActivity;
import com.chat.store.ui.activity.PhotoPreviewActivity;
import com.chat.store.utils.ARouterUtil;
import com.chat.store.utils.EmojiUtil;
import com.github.gallery.PickFragment;
import com.google.gson.Gson;
import com.opensource.svgaplayer.SVGAImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.HQVoiceMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

/** Conversations, chat (text, pictures, voice, emoji, phrases, gifts), receiving, customer service, chat room. */
public class MessagingTest extends JobTest {
    /**
     * Filled from the second client's receive callback.
     */
    private final List<Message> mOtherInbox = new ArrayList<>();

    @Test
    public void conversationListShowsLastMessageAndUnreadCountUntilOpened() throws Exception {
        Activity main = AppHost.loginAndConnect("test");
        RongIMClient other = other("anchor");
        send(other, "1000001", "Hi there");
        send(other, "1000001", "Are you free?");
        // Both arrive before the list loads, so no profile fetch can rebind a row with the first.
        AppHost.waitFor(() -> AppHost.visibleTexts(AppHost.menu(main)).contains("2"));
        // Tab index 3 is the conversation list.
        AppHost.clickTab(main, 3);
        View list = main.findViewById(R.id.fragment_container);
        AppHost.waitFor(() -> AppHost.visibleTexts(list).contains("Are you free?"));
        // The row shows the latest message, the unread count 2 and the sender's nickname.
        assertTrue(AppHost.visibleTexts(list).contains("2"));
        assertTrue(AppHost.visibleTexts(list).contains("Neha"));
        AppHost.clickText(list, "Are you free?");
        Activity chat = AppHost.nextScreen();
        assertTrue(AppHost.visibleTexts(chat.getWindow().getDecorView()).contains("Hi there"));
        // Without the pause call, leaving the chat would not bring the unread badge down.
        leave(chat);
        // After the chat has been read, the count 2 no longer shows in the list.
        AppHost.waitFor(() -> !AppHost.visibleTexts(list).contains("2"));
    }

    @Test
    public void textSentFromTheChatUsesAFreeMessageAndReachesTheOtherUser() throws Exception {
        AppHost.loginAndConnect("test");
        other("anchor");
        ChatActivity chat = openChat(1002008);
        EditText input = chat.findViewById(R.id.et_input_msg);
        // The free quota starts at 5 for the test account.
        assertEquals("Free users can send 5 messages. Open VIP to chat freely", input.getHint().toString());
        // The keyboard's Done sends nothing while the input is empty.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        input.setText("Hello Neha");
        chat.findViewById(R.id.btn_send).performClick();
        // mOtherInbox.size() == 1 is the proof that the text reached the other user.
        AppHost.waitFor(() -> mOtherInbox.size() == 1);
        assertEquals("Hello Neha", ((TextMessage) mOtherInbox.get(0).getContent()).getContent());
        assertEquals("1000001", mOtherInbox.get(0).getSenderUserId());
        assertTrue(AppHost.visibleTexts(chat.getWindow().getDecorView()).contains("Hello Neha"));
        // One message sent, so the hint drops from 5 to 4.
        assertEquals("Free users can send 4 messages. Open VIP to chat freely", input.getHint().toString());
    }

    @Test
    public void withTheFreeQuotaGoneAndNoCoinsAMessageFailsAndOffersRecharge() throws Exception {
        AppHost.loginAndConnect("guest2");
        String token = AppHost.apiLogin("guest2").get("token").getAsString();
        // Five im/check calls use up guest2's free message quota before the chat opens.
        for (int i = 0; i < 5; i++) {
            AppHost.api(token, "im/check", "touid", "1002008");
        }
        // Sending 10 of gift 4 is what leaves guest2 short of coins for a paid message.
        AppHost.api(token, "gift/sendGift", "anchor_id", "1002008", "gift_id", "4", "nums", "10");
        other("anchor");
        ChatActivity chat = openChat(1002008);
        EditText input = chat.findViewById(R.id.et_input_msg);
        input.setText("one");
        chat.findViewById(R.id.btn_send).performClick();
        // Once the quota is gone the hint switches to the per-message price.
        AppHost.waitFor(() -> "Each message costs 10 coins".equals(input.getHint().toString()));
        input.setText("two");
        chat.findViewById(R.id.btn_send).performClick();
        AppHost.waitFor(() -> dialogTexts().contains("Not enough coins"));
        // Neither "one" nor "two" reached the anchor, though other message kinds are not ruled
        // out.
        assertTrue(mOtherInbox.stream().noneMatch(m -> m.getContent() instanceof TextMessage));
    }

    @Test
    public void pickedPicturesAreSentAsImageMessagesAndOpenInTheViewer() throws Exception {
        AppHost.loginAndConnect("test");
        other("anchor");
        ChatActivity chat = openChat(1002008);
        chat.findViewById(R.id.ib_photo).performClick();
        // The always-true condition only gives AppHost.waitFor one pass before the chooser intent
        // is read.
        AppHost.waitFor(() -> true);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(chat).getNextStartedActivity().getAction());
        File picture = new File(chat.getCacheDir(), "beach.jpg");
        // Four known bytes, so the received image can be compared byte for byte.
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});
        for (Fragment f : chat.getSupportFragmentManager().getFragments()) {
            if (f instanceof PickFragment) {
                f.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            }
        }
        AppHost.waitFor(() -> mOtherInbox.size() == 1);
        // The media URL must serve the exact bytes that were picked.
        assertArrayEquals(new byte[]{1, 2, 3, 4}, read(((ImageMessage) mOtherInbox.get(0).getContent()).getMediaUrl().toString()));
        // Tapping the sent image opens the photo viewer.
        AppHost.clickUp(chat.findViewById(R.id.iv_image));
        assertEquals(PhotoPreviewActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(shadows = DeviceRecorder.class)
    public void heldVoiceIsSentAsHqVoiceAndPlaysBack() throws Exception {
        // Granting RECORD_AUDIO keeps a permission prompt from blocking the hold-to-talk gesture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Supplies empty media info for any source, so ShadowMediaPlayer can prepare the received
        // voice for playback.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        AppHost.loginAndConnect("test");
        other("anchor");
        ChatActivity chat = openChat(1002008);
        // Android tells a shown window that its app is visible (the test host does not); drawables
        // animate only in a visible window.
        ((ViewRootImpl) chat.getWindow().getDecorView().getViewRootImpl()).dispatchAppVisibility(true);
        // cib_input switches the input bar to voice mode.
        chat.findViewById(R.id.cib_input).performClick();
        View voice = chat.findViewById(R.id.voice_view);
        assertEquals("Hold to talk", ((TextView) voice).getText().toString());
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 2000, 0));
        // Holding for 1100 ms gives a recorded duration of 1 second, shown as "1''".
        Thread.sleep(1100);
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 2000, 0));
        AppHost.waitFor(() -> mOtherInbox.size() == 1);
        HQVoiceMessage received = (HQVoiceMessage) mOtherInbox.get(0).getContent();
        assertEquals(1, received.getDuration());
        // The received file must hold exactly the bytes DeviceRecorder wrote.
        assertArrayEquals(DeviceRecorder.SOUND, read(received.getMediaUrl().toString()));
        AppHost.clickText(chat.getWindow().getDecorView(), "1''");
        // Tapping the bubble starts its playing animation.
        assertTrue(((AnimationDrawable) ((ImageView) chat.findViewById(R.id.iv_voice)).getDrawable()).isRunning());
    }

    @Test
    public void emojiGoIntoTheInputAndPhrasesAreSeededAddedSentAndDeleted() throws Exception {
        AppHost.loginAndConnect("test");
        other("anchor");
        ChatActivity chat = openChat(1002008);
        chat.findViewById(R.id.ib_emoji).performClick();
        AppHost.waitFor(() -> chat.findViewById(R.id.iv_emoji) != null);
        AppHost.clickUp(chat.findViewById(R.id.iv_emoji));
        EditText input = chat.findViewById(R.id.et_input_msg);
        // One emoji click puts one ImageSpan into the input.
        assertEquals(1, input.getText().getSpans(0, input.length(), ImageSpan.class).length);
        // The last emoji of the panel has its image too.
        RecyclerView emoji = chat.findViewById(R.id.fl_tools_parent).findViewById(R.id.recycler_view);
        // Index of the last emoji name; the panel is scrolled there because only bound rows have a
        // view holder.
        int last = EmojiUtil.getNames().size() - 1;
        emoji.scrollToPosition(last);
        AppHost.waitFor(() -> emoji.findViewHolderForAdapterPosition(last) != null);
        AppHost.clickUp(emoji.findViewHolderForAdapterPosition(last).itemView);
        ImageSpan[] spans = input.getText().getSpans(0, input.length(), ImageSpan.class);
        // spans[1] is the second emoji added; a positive width shows its bitmap loaded.
        assertTrue(spans[1].getDrawable() instanceof BitmapDrawable && spans[1].getDrawable().getBounds().width() > 0);
        chat.findViewById(R.id.ib_task).performClick();
        View panel = chat.findViewById(R.id.fl_tools_parent);
        // The phrase panel is seeded with "Where are you from?".
        AppHost.waitFor(() -> AppHost.visibleTexts(panel).contains("Where are you from?"));
        panel.findViewById(R.id.btn_add).performClick();
        Activity custom = AppHost.nextScreen();
        ((EditText) custom.findViewById(R.id.et_content)).setText("See you at eight");
        custom.findViewById(R.id.tv_actionbar_sub).performClick();
        // Robolectric does not deliver the phrase editor's result, so it is passed back to the
        // chat here.
        shadowOf(chat).receiveResult(custom.getIntent(), shadowOf(custom).getResultCode(), shadowOf(custom).getResultIntent());
        AppHost.waitFor(() -> AppHost.visibleTexts(panel).contains("See you at eight"));
        // Tapping a phrase sends it as a text message.
        AppHost.clickText(panel, "See you at eight");
        AppHost.waitFor(() -> mOtherInbox.size() == 1);
        assertEquals("See you at eight", ((TextMessage) mOtherInbox.get(0).getContent()).getContent());
        View row = AppHost.find(panel, "See you at eight");
        // Climbs from the text view to the first long-clickable ancestor, which is the row that
        // shows the delete dialog.
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        AppHost.waitFor(() -> dialogTexts().contains("Delete"));
        AppHost.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete");
        AppHost.waitFor(() -> !AppHost.visibleTexts(panel).contains("See you at eight"));
    }

    @Test
    public void aGiftCostsCoinsReachesTheAnchorAndPlaysItsAnimation() throws Exception {
        AppHost.loginAndConnect("test");
        other("anchor");
        ChatActivity chat = openChat(1002008);
        chat.findViewById(R.id.ib_send_gift).performClick();
        // The gift dialog lists gifts once loaded, so its texts are polled for "Kiss".
        AppHost.waitFor(() -> dialogTexts().contains("Kiss"));
        View gifts = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppHost.clickText(gifts, "Kiss");
        // Frames then come only as the test's clock goes on, so the playing animation can be seen.
        ShadowChoreographer.setPaused(true);
        gifts.findViewById(R.id.tv_send).performClick();
        SVGAImageView animation = chat.findViewById(R.id.svga_image);
        // The SVGA animation has started playing in the chat.
        AppHost.waitFor(animation::isAnimating);
        AppHost.waitFor(() -> mOtherInbox.size() == 1);
        assertEquals("Kiss", ((GiftMessage) mOtherInbox.get(0).getContent()).getGiftName());
        // The balance in the gift dialog reads 990 after the Kiss is sent.
        assertEquals("990", ((TextView) gifts.findViewById(R.id.tv_coin)).getText().toString());
    }

    @Test
    public void aGiftBeyondTheBalanceOffersRecharge() {
        AppHost.loginAndConnect("guest2");
        // No second client is opened, because only the refusal is checked.
        ChatActivity chat = openChat(1002008);
        chat.findViewById(R.id.ib_send_gift).performClick();
        AppHost.waitFor(() -> dialogTexts().contains("Castle"));
        View gifts = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppHost.clickText(gifts, "Castle");
        gifts.findViewById(R.id.tv_send).performClick();
        // Choosing Castle with guest2's balance shows the "Not enough coins" dialog.
        AppHost.waitFor(() -> dialogTexts().contains("Not enough coins"));
    }

    @Test
    public void aMessageFromAnotherUserShowsABannerAndBadgeOrANotificationThatOpensTheChat() throws Exception {
        Activity main = AppHost.loginAndConnect("test");
        RongIMClient other = other("anchor");
        // Frames then come only as the test's clock goes on, so the banner stays while it is looked at.
        ShadowChoreographer.setPaused(true);
        send(other, "1000001", "Ping");
        AppHost.waitFor(() -> main.findViewById(R.id.tv_message) != null);
        // While the app is in front, an incoming message shows a banner with its text.
        assertEquals("Ping", ((TextView) main.findViewById(R.id.tv_message)).getText().toString());
        // The menu badge reads 1 for the single unread message.
        AppHost.waitFor(() -> AppHost.visibleTexts(AppHost.menu(main)).contains("1"));
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(main.getPackageName(), 1, null);
        // Reporting the app's own process as background importance makes the next message go to a
        // notification instead of a banner.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        shadowOf(main.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
        send(other, "1000001", "Still there?");
        ShadowNotificationManager notifications = shadowOf(main.getSystemService(NotificationManager.class));
        AppHost.waitFor(() -> notifications.size() == 1);
        Notification notification = notifications.getAllNotifications().get(0);
        // The notification's text is the new message.
        assertEquals("Still there?", notification.extras.getString(Notification.EXTRA_TEXT));
        // Starting the saved content intent stands for tapping the notification.
        AppHost.start(shadowOf(notification.contentIntent).getSavedIntent());
        Activity chat = AppHost.nextScreen();
        // The chat opens with the sender 1002008.
        assertEquals(1002008, chat.getIntent().getIntExtra("user_id", 0));
    }

    @Test
    public void customerServiceChatIsFreeAndHasNoReportMenu() throws Exception {
        Activity main = AppHost.loginAndConnect("test");
        AppHost.clickTab(main, 4);
        // The customer service button is only found once the Me tab has loaded.
        AppHost.waitFor(() -> main.findViewById(R.id.btn_customer_service) != null);
        main.findViewById(R.id.btn_customer_service).performClick();
        ChatActivity chat = (ChatActivity) AppHost.nextScreen();
        // Compared in lower case, so the title's capitalisation does not matter.
        assertEquals("customer service", ((TextView) chat.findViewById(R.id.tv_actionbar_title)).getText().toString().toLowerCase());
        // The action bar's sub button is hidden (INVISIBLE, not GONE).
        assertEquals(View.INVISIBLE, chat.findViewById(R.id.ib_actionbar_sub).getVisibility());
        ((EditText) chat.findViewById(R.id.et_input_msg)).setText("My coins are missing");
        chat.findViewById(R.id.btn_send).performClick();
        AppHost.waitFor(() -> chat.findViewById(R.id.progress_layout_chat_self) != null
                && chat.findViewById(R.id.progress_layout_chat_self).getVisibility() == View.GONE);
        assertEquals(View.GONE, chat.findViewById(R.id.iv_layout_chat_self_error).getVisibility());
        assertEquals(View.GONE, chat.findViewById(R.id.cl_hint_open_vip).getVisibility());
        // A server send count of 0 shows this chat used none of the free quota.
        assertEquals(0, AppHost.api(AppHost.apiLogin("test").get("token").getAsString(), "im/getSelfSendInfo").getAsJsonObject("data").get("times").getAsInt());
    }

    @Test
    public void anchorsSeeActiveUsersUpdatedFromTheChatRoom() throws Exception {
        Activity main = AppHost.loginAndConnect("anchor");
        RongIMClient guest = other("guest2");
        // guest2 joins "online_users" before the anchor opens the list tab.
        join(guest);
        AppHost.clickTab(main, 3);
        View page = main.findViewById(R.id.fragment_container);
        // Tab 3 of an anchor shows active users, and Ravi is guest2.
        AppHost.waitFor(() -> AppHost.visibleTexts(page).contains("Ravi"));
        // A JSON text in the chat room updates that user's row, here with a coin count of 777.
        guest.sendMessage(Message.obtain("online_users", Conversation.ConversationType.CHATROOM,
                TextMessage.obtain("{\"id\":1000002,\"user_nickname\":\"Ravi\",\"coin\":777}")), null, null, null);
        // The row text has a leading space before "coins:".
        AppHost.waitFor(() -> AppHost.visibleTexts(page).contains(" coins:777"));
    }

    @Test
    public void guestsAnnounceThemselvesOnlineInTheChatRoom() throws Exception {
        RongIMClient anchor = other("anchor");
        // The anchor joins the room before the test account connects, so the announcement is not
        // missed.
        join(anchor);
        AppHost.loginAndConnect("test");
        // The first message the anchor receives is taken as the announcement.
        AppHost.waitFor(() -> !mOtherInbox.isEmpty());
        Message online = mOtherInbox.get(0);
        assertEquals(Conversation.ConversationType.CHATROOM, online.getConversationType());
        // The text content is JSON that parses into UserChat, and its id must be the test
        // account's 1000001.
        UserChat user = new Gson().fromJson(((TextMessage) online.getContent()).getContent(), UserChat.class);
        assertEquals(1000001, user.getId());
    }

    private static ChatActivity openChat(int userId) {
        // startChatActivity is called for userId, and the screen it starts is cast to
        // ChatActivity.
        ARouterUtil.startChatActivity(userId);
        return (ChatActivity) AppHost.nextScreen();
    }

    /** Taps the screen's back button and lets Android pause the finished screen. */
    private static void leave(Activity screen) {
        screen.findViewById(R.id.ib_actionbar_back).performClick();
        // The back click alone leaves the finished chat unpaused, so the pause is called through
        // instrumentation.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
    }

    private static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty list when no dialog is showing, so polling a contains check keeps waiting.
        return dialog == null || !dialog.isShowing() ? new ArrayList<>() : AppHost.visibleTexts(dialog.getWindow().getDecorView());
    }

    /** A second IM client of a seed account, logged in over HTTP; what it receives lands in mOtherInbox. */
    private RongIMClient other(String account) {
        // Each call logs in over HTTP for a fresh IM token.
        return AppHost.imClient(AppHost.apiLogin(account).get("rc_token").getAsString(), new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
                // Every received message is kept, and add's true is returned as the listener's
                // result.
                return mOtherInbox.add(message);
            }
        });
    }

    private static void join(RongIMClient client) {
        // Both callbacks are empty; tests rely on later received messages instead of the join
        // result.
        client.joinChatRoom("online_users", 0, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    private static void send(RongIMClient client, String to, String text) {
        // Sends a one-to-one text with no push content or callback.
        client.sendMessage(Message.obtain(to, Conversation.ConversationType.PRIVATE, TextMessage.obtain(text)), null, null, null);
    }

    private static byte[] read(String url) throws IOException {
        // Opens the URL and returns its whole body, closing the stream afterwards.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The device's recorder: what it records lands in the output file. */
    @Implements(MediaRecorder.class)
    public static class DeviceRecorder extends ShadowMediaRecorder {
        /**
         * Fixed bytes that the voice test expects to read back from the received message.
         */
        static final byte[] SOUND = {9, 8, 7};

        @Implementation
        @Override
        protected void start() {
            // The real start runs first, then SOUND replaces whatever is in the output file.
            super.start();
            try {
                Files.write(Paths.get(getOutputPath()), SOUND);
            } catch (IOException e) {
                // Rethrown unchecked, because the overridden start() cannot declare IOException.
                throw new IllegalStateException(e);
            }
        }
    }
}
