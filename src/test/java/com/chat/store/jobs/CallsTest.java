/*
 * Drives video calls between the app, logged in through AppHost, and a Peer: the other user,
 * logged in over HTTP, with its own IM and call client. The Peer records each call-listener event
 * as a string and keeps the last incoming session. Each test alternates clicks on the app's
 * screens with AppHost.waitFor on the coin balance, the peer's events, a dialog or the next
 * started screen. The coin checks count down from the balance buyVip asserts, so they rely on the
 * seed data of the fresh server JobTest starts before every test.
 */
package com.chat.store.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.chat.store.AppHost;
import com.chat.store.JobTest;
import com.chat.store.R;
import com.chat.store.db.UserDatabase;
import com.chat.store.db.VipDatabase;
import com.chat.store.ui.activity.SimulationCallActivity;
import com.chat.store.ui.activity.VideoCallActivity;
import com.chat.store.utils.ARouterUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.rong.calllib.IRongCallListener;
import io.rong.calllib.IRongReceivedCallListener;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/** Video calls between the app and a second call client of the other user. */
public class CallsTest extends JobTest {
    /**
     * User ids of the seed accounts: NEHA is the account "anchor" (shown as Neha), TEST is "test"
     * and GUEST2 is "guest2" (shown as Ravi). NEHA is the only anchor, which Peer.call relies on.
     */
    private static final int NEHA = 1002008, TEST = 1000001, GUEST2 = 1000002;
    private final Application mApp = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Sounds last ten minutes: a looping player that comes round floods Robolectric's looper.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        // Granted up front, so the call screens start with camera and microphone permission
        // already held.
        shadowOf(mApp).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The callee rings with the phone's ringtone.
        Settings.System.putString(mApp.getContentResolver(), Settings.System.RINGTONE, "content://media/internal/audio/media/1");
    }

    /**
     * The first tap on the video button only opens the VIP gate. After buyVip, the second tap
     * starts the call.
     */
    @Test
    public void guestCallsAnchorWhoAnswersIsChargedAMinuteAndHangsUp() {
        AppHost.loginAndConnect("test");
        Peer neha = new Peer("anchor");
        Activity profile = profile(NEHA);
        profile.findViewById(R.id.ll_call_video).performClick();
        buyVip(profile);
        profile.findViewById(R.id.ll_call_video).performClick();
        Activity call = AppHost.nextScreen();
        // The caller's screen plays its ring sound while it waits. The player is read by
        // reflection because the screen does not expose it.
        assertTrue(((MediaPlayer) ReflectionHelpers.getField(call, "mMediaPlayer")).isPlaying());
        AppHost.waitFor(() -> neha.mIncoming != null);

        neha.answer();
        // One minute is charged on connecting: the balance drops from 200 after the VIP purchase
        // to 110, so the minute costs 90 coins.
        AppHost.waitFor(() -> UserDatabase.getCoin() == 110 && neha.mEvents.contains("onCallConnected"));
        call.findViewById(R.id.ib_call_close).performClick();
        // Hanging up asks for confirmation first; btn_positive confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        AppHost.waitFor(() -> call.isFinishing() && neha.mEvents.contains("onCallDisconnected REMOTE_HANGUP"));
        // The server's balance matches the local 110, so hanging up charged nothing more.
        assertEquals(110, AppHost.api(UserDatabase.getToken(), "user/getSelfInfo").getAsJsonObject("data").get("coin").getAsInt());
    }

    /**
     * Here the app is the anchor. Peer.call(NEHA) takes the guestLaunch branch, as a guest calling
     * an anchor.
     */
    @Test
    public void anchorAnswersAnIncomingCall() {
        AppHost.loginAndConnect("anchor");
        Peer ravi = new Peer("guest2");
        ravi.call(NEHA);
        Activity call = AppHost.nextScreen();
        // Waits until the caller's name has loaded on the incoming-call screen.
        AppHost.waitFor(() -> AppHost.visibleTexts(call.getWindow().getDecorView()).contains("Ravi"));
        call.findViewById(R.id.ib_call_answer).performClick();
        AppHost.waitFor(() -> ravi.mEvents.contains("onCallConnected") && call.findViewById(R.id.ib_call_close) != null);
        // When the peer hangs up, the app's call screen has to finish by itself.
        ravi.mCall.hangUpCall();
        AppHost.waitFor(call::isFinishing);
    }

    /**
     * With the screen off, PowerUtil.acquire returns true, and the incoming call shows as a
     * call-category notification instead of opening a screen.
     */
    @Test
    public void incomingCallWithTheScreenOffIsDeclinedFromItsNotification() {
        Activity main = AppHost.loginAndConnect("anchor");
        Peer ravi = new Peer("guest2");
        shadowOf(mApp.getSystemService(PowerManager.class)).setIsInteractive(false);
        ravi.call(NEHA);
        NotificationManager notifications = mApp.getSystemService(NotificationManager.class);
        Notification[] invite = new Notification[1];
        AppHost.waitFor(() -> (invite[0] = shadowOf(notifications).getAllNotifications().stream()
                .filter(n -> Notification.CATEGORY_CALL.equals(n.category)).findFirst().orElse(null)) != null);
        // Drops the intents queued so far, so the later checks see only what follows from the
        // notification.
        shadowOf(mApp).clearNextStartedActivities();
        // Builds the call screen from the notification's content intent, as tapping the
        // notification would.
        ActivityController<VideoCallActivity> screen = Robolectric.buildActivity(VideoCallActivity.class, shadowOf(invite[0].contentIntent).getSavedIntent()).setup();
        Activity call = screen.get();
        AppHost.waitFor(() -> AppHost.visibleTexts(call.getWindow().getDecorView()).contains("Ravi"));
        // Declining from this screen reaches the caller as REMOTE_REJECT.
        call.findViewById(R.id.ib_call_hangup).performClick();
        AppHost.waitFor(() -> call.isFinishing() && ravi.mEvents.contains("onCallDisconnected REMOTE_REJECT"));

        // The declined screen closes and Main is back in front. A later call from someone else
        // opens that caller's call, not the declined one.
        screen.pause().stop().destroy();
        // Robolectric does not resume Main when the declined screen is destroyed, so this does it
        // by hand.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        new Peer("test").call(NEHA);
        AppHost.waitFor(() -> shadowOf(notifications).getNotification(TEST) != null);
        // The second caller's notification is looked up under the id TEST, the caller's user id.
        // Its screen must carry that caller (mUserOtherId), not the declined one.
        Activity next = AppHost.start(shadowOf(shadowOf(notifications).getNotification(TEST).contentIntent).getSavedIntent());
        assertEquals(TEST, (int) ReflectionHelpers.getField(next, "mUserOtherId"));
    }

    /**
     * The app, as guest, gets the anchor's call. The first answer tap opens the VIP gate, and only
     * the second one answers.
     */
    @Test
    public void inCallControlsGiftsAndPerMinuteChargeUntilTheCoinsRunOut() {
        AppHost.loginAndConnect("test");
        Peer neha = new Peer("anchor");
        neha.call(TEST);
        Activity call = AppHost.nextScreen();
        call.findViewById(R.id.ib_call_answer).performClick();
        buyVip(call);
        call.findViewById(R.id.ib_call_answer).performClick();
        AppHost.waitFor(() -> UserDatabase.getCoin() == 110 && neha.mEvents.contains("onCallConnected"));

        call.findViewById(R.id.ib_mic_state).performClick();
        call.findViewById(R.id.ib_camera_state).performClick();
        // The proxy appends Boolean arguments, so turning off the app's microphone and camera
        // shows up as "onRemoteMicrophoneDisabled true" and "onRemoteCameraDisabled true".
        AppHost.waitFor(() -> neha.mEvents.contains("onRemoteMicrophoneDisabled true") && neha.mEvents.contains("onRemoteCameraDisabled true"));
        call.findViewById(R.id.ib_beauty).performClick();
        AppHost.waitFor(() -> AppHost.dialog(call, "FaceBeautifierDialog") != null);
        AppHost.dialog(call, "FaceBeautifierDialog").dismiss();
        call.findViewById(R.id.btn_gift).performClick();
        // Waits until the gift list has items. The send button then sends whatever gift is
        // preselected, and 110 to 109 shows it cost one coin.
        AppHost.waitFor(() -> AppHost.dialog(call, "GiftListDialog") != null && listSize(AppHost.dialog(call, "GiftListDialog")) > 0);
        AppHost.dialog(call, "GiftListDialog").requireView().findViewById(R.id.tv_send).performClick();
        AppHost.waitFor(() -> UserDatabase.getCoin() == 109);

        // The next minute is charged with a tip; the one after finds too few coins and ends the call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // After that minute's charge, the balance is too low for a further minute, so the warning
        // strip appears with the hint below.
        AppHost.waitFor(() -> call.findViewById(R.id.charge_layout).getVisibility() == View.VISIBLE);
        assertEquals("Your coins are running out, the call ends in one minute", ((TextView) call.findViewById(R.id.tv_charge_hint)).getText().toString());
        // One more minute finds too few coins: the app hangs up (the peer sees REMOTE_HANGUP) and
        // shows a toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        AppHost.waitFor(() -> call.isFinishing() && neha.mEvents.contains("onCallDisconnected REMOTE_HANGUP"));
        assertEquals("Not enough coins, please recharge", ShadowToast.getTextOfLatestToast());
    }

    /**
     * public/sendcall is the server's command that makes the anchor appear to call. The screen is
     * off, yet the app still opens the simulated call screen.
     */
    @Test
    public void anchorCallCommandOpensTheSimulatedCallOnceAndAnsweringCallsBack() {
        AppHost.loginAndConnect("test");
        Peer neha = new Peer("anchor");
        shadowOf(mApp.getSystemService(PowerManager.class)).setIsInteractive(false);
        AppHost.api(null, "public/sendcall", "fromid", String.valueOf(NEHA), "toid", String.valueOf(TEST));
        Activity simulation = AppHost.nextScreen();
        assertTrue(simulation instanceof SimulationCallActivity);
        AppHost.waitFor(() -> AppHost.visibleTexts(simulation.getWindow().getDecorView()).contains("Neha"));
        // Ten more seconds start no further screen, so the command opens the simulated call only
        // once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(mApp).getNextStartedActivity());

        simulation.findViewById(R.id.ib_call_answer).performClick();
        buyVip(simulation);
        simulation.findViewById(R.id.ib_call_answer).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        // Confirming the answer opens a real video call to the anchor, which her peer receives as
        // an incoming call.
        assertTrue(AppHost.nextScreen() instanceof VideoCallActivity);
        AppHost.waitFor(() -> neha.mIncoming != null);
    }

    /**
     * Ravi's launched call occupies Neha, so the app's call to her is refused. It then offers a
     * dialog of three other anchors.
     */
    @Test
    public void busyOrRefusedAnchorShowsRecommendedAnchors() {
        AppHost.loginAndConnect("test");
        Peer neha = new Peer("anchor");
        String ravi = AppHost.apiLogin("guest2").get("token").getAsString();
        String busyShow = AppHost.api(ravi, "live/guestLaunch", "anchor_id", String.valueOf(NEHA), "call_type", "1")
                .getAsJsonObject("data").get("show_id").getAsString();
        Activity profile = profile(NEHA);
        profile.findViewById(R.id.ll_call_video).performClick();
        buyVip(profile);
        profile.findViewById(R.id.ll_call_video).performClick();
        AppHost.waitFor(() -> AppHost.dialog(profile, "RecommendAnchorDialog") != null && listSize(AppHost.dialog(profile, "RecommendAnchorDialog")) == 3);
        List<String> texts = AppHost.visibleTexts(AppHost.dialog(profile, "RecommendAnchorDialog").requireView());
        // Each recommended anchor shows the text "Chat", and the busy anchor is left out.
        assertEquals(3, Collections.frequency(texts, "Chat"));
        assertFalse(texts.contains("Neha"));
        AppHost.dialog(profile, "RecommendAnchorDialog").dismiss();
        // Answering the busy anchor's simulated call fails the same way, and says so.
        AppHost.api(null, "public/sendcall", "fromid", String.valueOf(NEHA), "toid", String.valueOf(TEST));
        // Peeks rather than calling nextScreen, so the screen is built through a controller that
        // can be destroyed after the check.
        AppHost.waitFor(() -> shadowOf(mApp).peekNextStartedActivity() != null);
        ActivityController<SimulationCallActivity> simulation = Robolectric.buildActivity(SimulationCallActivity.class, shadowOf(mApp).getNextStartedActivity()).setup();
        simulation.get().findViewById(R.id.ib_call_answer).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        AppHost.waitFor(() -> AppHost.dialog(simulation.get(), "RecommendAnchorDialog") != null);
        simulation.pause().stop().destroy();

        // Ravi ends his call, so Neha is free for the next attempt.
        AppHost.api(ravi, "live/guestHangUp", "anchor_id", String.valueOf(NEHA), "show_id", busyShow, "hang_type", "3");
        profile.findViewById(R.id.ll_call_video).performClick();
        Activity call = AppHost.nextScreen();
        AppHost.waitFor(() -> neha.mIncoming != null);
        // Neha refuses by hanging up the incoming session. The app's call screen finishes, and the
        // profile shows the recommendations again.
        neha.mCall.hangUpCall(neha.mIncoming.getCallId());
        AppHost.waitFor(() -> call.isFinishing() && AppHost.dialog(profile, "RecommendAnchorDialog") != null);
    }

    @Test
    public void anchorCallingAGuestWithoutCoinsGetsTheChargeDialog() {
        AppHost.loginAndConnect("anchor");
        // guest2 spends coins on gifts over the API first (code 1 is success), so the app, as the
        // anchor, meets a guest without coins.
        assertEquals(1, AppHost.api(AppHost.apiLogin("guest2").get("token").getAsString(), "gift/sendGift", "anchor_id", String.valueOf(NEHA), "gift_id", "7", "nums", "2").get("code").getAsInt());
        Activity profile = profile(GUEST2);
        profile.findViewById(R.id.ll_call_video).performClick();
        // Instead of a call screen, the app shows the charge-rule dialog, and no activity is
        // started.
        AppHost.waitFor(() -> AppHost.dialog(profile, "ChargeRuleDialog") != null);
        assertNull(shadowOf(mApp).getNextStartedActivity());
    }

    /**
     * Opens a user's profile through the app's router. More than three visible texts means its
     * data has loaded.
     */
    private static Activity profile(int userId) {
        ARouterUtil.startUserInfoActivity(userId);
        Activity profile = AppHost.nextScreen();
        AppHost.waitFor(() -> AppHost.visibleTexts(profile.getWindow().getDecorView()).size() > 3);
        return profile;
    }

    /** Pays for the preselected VIP product with coins in the dialog the VIP gate opened. */
    private static void buyVip(Activity screen) {
        AppHost.waitFor(() -> AppHost.dialog(screen, "OpenVipDialog") != null && listSize(AppHost.dialog(screen, "OpenVipDialog")) > 0);
        AppHost.dialog(screen, "OpenVipDialog").requireView().findViewById(R.id.tv_buy).performClick();
        AppHost.waitFor(VipDatabase::isVip);
        // Every test that calls this starts from 200 coins after the purchase; the 110 and 109
        // checks count down from here.
        assertEquals(200, UserDatabase.getCoin());
    }

    /**
     * Gives 0 while the adapter is unset, so waitFor can poll a dialog whose list has not loaded
     * yet.
     */
    private static int listSize(DialogFragment dialog) {
        RecyclerView list = dialog.requireView().findViewById(R.id.recycler_view);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The other user: logged in over HTTP, with its own IM and call client whose events it records. */
    private static final class Peer {
        final String mToken;
        final RongCallClient mCall;
        /**
         * Synchronized because the call SDK's callbacks may add to it while the test thread reads
         * it in waitFor conditions.
         */
        final List<String> mEvents = Collections.synchronizedList(new ArrayList<>());
        RongCallSession mIncoming;

        Peer(String account) {
            JsonObject data = AppHost.apiLogin(account);
            mToken = data.get("token").getAsString();
            RongIMClient im = AppHost.imClient(data.get("rc_token").getAsString(), null);
            mCall = new RongCallClient(im);
            // One dynamic proxy implements both listener interfaces. Each callback is recorded as
            // its method name plus its last argument when that is an enum or a Boolean, e.g.
            // "onCallDisconnected REMOTE_HANGUP"; it returns null.
            Object listener = Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[]{IRongCallListener.class, IRongReceivedCallListener.class}, (p, m, a) -> {
                        Object last = a == null ? null : a[a.length - 1];
                        // Any onReceived… callback keeps its last argument as the incoming session
                        // that answer() and the tests use.
                        if (m.getName().startsWith("onReceived")) {
                            mIncoming = (RongCallSession) last;
                        }
                        mEvents.add(m.getName() + (last instanceof Enum || last instanceof Boolean ? " " + last : ""));
                        return null;
                    });
            mCall.setReceivedListener((IRongReceivedCallListener) listener);
            mCall.setVoIPCallListener((IRongCallListener) listener);
            // Blocks until the IM client is connected, so calls and answers made after
            // construction go through a connected client.
            AppHost.waitFor(() -> im.getCurrentUserId() != null);
        }

        /** Answers the incoming call at the server, then in the call client. */
        void answer() {
            // The caller put the launch data into the call's extra, so the show_id the server
            // needs comes from there.
            String showId = JsonParser.parseString(mIncoming.getExtra()).getAsJsonObject().get("show_id").getAsString();
            // The server has to accept the answer (code 1) before the call client accepts the
            // call.
            assertEquals(1, AppHost.api(mToken, "live/anchorAnswer", "guest_id", mIncoming.getCallerUserId(), "show_id", showId,
                    "call_id", mIncoming.getCallId(), "room_id", "").get("code").getAsInt());
            mCall.acceptCall(mIncoming.getCallId());
        }

        /** Launches a call at the server and rings the user with its answer, as the app does. */
        void call(int userId) {
            // NEHA is the only anchor here, so calling anyone else means an anchor calls a guest.
            // That uses anchorLaunch with guest_id; calling NEHA uses guestLaunch with anchor_id.
            boolean byAnchor = userId != NEHA;
            JsonObject launched = AppHost.api(mToken, byAnchor ? "live/anchorLaunch" : "live/guestLaunch",
                    byAnchor ? "guest_id" : "anchor_id", String.valueOf(userId), "call_type", "1");
            assertEquals(1, launched.get("code").getAsInt());
            String id = String.valueOf(userId);
            // The launch's data object goes along as the call's extra, and the callee reads
            // show_id from it, as answer() does.
            mCall.startCall(Conversation.ConversationType.PRIVATE, id, Collections.singletonList(id), new ArrayList<>(),
                    RongCallCommon.CallMediaType.VIDEO, launched.get("data").toString());
        }
    }
}
