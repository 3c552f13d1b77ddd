package com.chat.store.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.store.AppHost;
import com.chat.store.R;
import com.chat.store.ui.activity.ChatActivity;
import com.chat.store.ui.activity.MainActivity;
import com.chat.store.utils.ARouterUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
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
        chat.finish();
        AppHost.waitFor(() -> !AppHost.visibleTexts(list).contains("2"));
    }

    private static Activity openChat(int userId) {
        ARouterUtil.startChatActivity(userId);
        return AppHost.nextScreen();
    }

    private static void clickTab(Activity main, int tab) {
        RecyclerView menu = (RecyclerView) ((ViewGroup) main.findViewById(R.id.fragment_container).getParent()).getChildAt(1);
        AppHost.waitFor(() -> menu.getChildCount() == 5);
        menu.getChildAt(tab).performClick();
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
        JsonObject login = api(null, "public/login?device_type=android&password=e10adc3949ba59abbe56e057f20f883e&username=" + account);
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

    private static void send(RongIMClient client, String to, String text) {
        client.sendMessage(Message.obtain(to, Conversation.ConversationType.PRIVATE, TextMessage.obtain(text)), null, null, null);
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
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
