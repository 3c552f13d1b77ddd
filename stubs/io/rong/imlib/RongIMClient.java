/*
 * Unlike RongCloud's client, which keeps messages in a local database and reconnects by itself,
 * this one loses all history when the process ends, clears its store when a connect names another
 * user, and after a failed poll just retries without reporting anything but connected or kicked.
 */
package io.rong.imlib;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.HQVoiceMessage;
import io.rong.message.ImageMessage;
import io.rong.message.MediaMessageContent;
import io.rong.message.TextMessage;
import io.rong.message.UnknownMessage;

/**
 * Stands in for RongCloud IM's client. It speaks JSON over HTTP with the stand-in server's IM relay
 * under "/im/" at the origin of the "api.base_url" system property: connect, long-poll receive,
 * send, chat-room join and media upload. Stored messages, conversations and unread counts live in
 * memory per client. Every callback and listener runs on the main thread.
 * <p>
 * The app uses the singleton; another user in the same process is a {@code new RongIMClient()}
 * with {@link #setReceiveListener} and {@link #connectClient}.
 */
public class RongIMClient {
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/api/v2/";
    private static final Gson GSON = new Gson();
    // One sender thread keeps each client's requests in call order.
    private static final ExecutorService NET = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "im-send");
        thread.setDaemon(true);
        return thread;
    });
    private static final Map<String, Class<? extends MessageContent>> sTypes = new HashMap<>();
    private static Context sContext;
    private static RongIMClient sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    // Stored private messages in id order. Only the main thread touches the store.
    private final List<Message> mMessages = new ArrayList<>();
    private final Map<String, Integer> mUnread = new HashMap<>();
    private int mLastMessageId;
    private String mUserId;
    private OnReceiveMessageWrapperListener mReceiveListener;
    private OnReceiveMessageWrapperListener mInterceptor;
    private ConnectionStatusListener mStatusListener;
    private volatile RelayLink mLink;
    private volatile int mSession;
    // Raised by every connect and disconnect; a receive loop of an older value stops.
    private volatile int mGeneration;

    static {
        // Only these three types are known from the start; any other tag decodes as UnknownMessage
        // until registered, while RongCloud's SDK registers its whole set of built-in types.
        registerMessageType(Arrays.asList(TextMessage.class, ImageMessage.class, HQVoiceMessage.class));
    }

    public static RongIMClient getInstance() {
        if (sInstance == null) {
            sInstance = new RongIMClient();
        }
        return sInstance;
    }

    /**
     * Starts a fresh client for this process; a previous one is disconnected.
     */
    public static void init(Context context, String appKey) {
        // appKey is ignored; the relay tells users apart by token alone, where RongCloud's SDK
        // needs the key to reach the app.
        sContext = context;
        if (sInstance != null) {
            sInstance.disconnect(false);
        }
        sInstance = new RongIMClient();
    }

    /**
     * The relay is found through "api.base_url", so the cloud's servers are not used.
     */
    public static void setServerInfo(String naviServer, String fileServer) {
    }

    public static void registerMessageType(List<Class<? extends MessageContent>> types) {
        for (Class<? extends MessageContent> type : types) {
            sTypes.put(type.getAnnotation(MessageTag.class).value(), type);
        }
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        getInstance().mStatusListener = listener;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        getInstance().setReceiveListener(listener);
    }

    public static void connect(String token, ConnectCallback callback) {
        getInstance().connectClient(token, callback);
    }

    public void setReceiveListener(OnReceiveMessageWrapperListener listener) {
        mReceiveListener = listener;
    }

    /**
     * Sees every received message before the receive listener; returning true consumes it. The
     * call client takes its signals this way.
     */
    public void setInterceptor(OnReceiveMessageWrapperListener interceptor) {
        mInterceptor = interceptor;
    }

    public String getCurrentUserId() {
        return mUserId;
    }

    /**
     * Identifies the user by the token. Messages queued for it while away arrive as offline ones
     * after onSuccess, then a receive loop long-polls the relay.
     */
    public void connectClient(String token, ConnectCallback callback) {
        int generation = ++mGeneration;
        RelayLink link = new RelayLink(System.getProperty("api.base_url", DEFAULT_BASE_URL), token);
        mLink = link;
        NET.execute(() -> {
            JsonObject result;
            try {
                result = link.request("connect", json());
            } catch (IOException e) {
                boolean refused = "401".equals(e.getMessage());
                mMainHandler.post(() -> callback.onError(refused ? ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT : ConnectionErrorCode.RC_NET_UNAVAILABLE));
                return;
            }
            int session = result.get("session").getAsInt();
            if (generation == mGeneration) {
                mSession = session;
            }
            mMainHandler.post(() -> {
                if (generation != mGeneration) {
                    return;
                }
                String userId = result.get("userId").getAsString();
                if (!userId.equals(mUserId)) {
                    mMessages.clear();
                    mUnread.clear();
                    mUserId = userId;
                }
                // onDatabaseOpened comes only after the relay answers, right before onSuccess,
                // since no database is opened.
                callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                callback.onSuccess(userId);
                if (mStatusListener != null) {
                    mStatusListener.onChanged(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                }
                receive(generation, result.getAsJsonArray("messages"), true);
            });
            Thread thread = new Thread(() -> receiveLoop(generation, link, session), "im-receive");
            thread.setDaemon(true);
            thread.start();
        });
    }

    private void receiveLoop(int generation, RelayLink link, int session) {
        while (generation == mGeneration) {
            try {
                JsonObject result = link.request("poll", json("session", session));
                if (result.has("kicked")) {
                    mMainHandler.post(() -> {
                        if (generation == mGeneration) {
                            mGeneration++;
                            if (mStatusListener != null) {
                                mStatusListener.onChanged(ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
                            }
                        }
                    });
                    return;
                }
                mMainHandler.post(() -> receive(generation, result.getAsJsonArray("messages"), false));
            } catch (IOException e) {
                try {
                    // A failed poll is retried each second with no status change, where
                    // RongCloud's client reports losing the connection.
                    Thread.sleep(1000);
                } catch (InterruptedException ie) {
                    return;
                }
            }
        }
    }

    private void receive(int generation, JsonArray messages, boolean offline) {
        for (int i = 0; i < messages.size() && generation == mGeneration; i++) {
            JsonObject json = messages.get(i).getAsJsonObject();
            Message message = Message.obtain(json.get("target").getAsString(),
                    json.get("type").getAsInt() == 4 ? Conversation.ConversationType.CHATROOM : Conversation.ConversationType.PRIVATE,
                    decode(json.get("tag").getAsString(), json.get("content").getAsString()));
            message.setSenderUserId(json.get("from").getAsString());
            message.setSentTime(json.get("time").getAsLong());
            message.setReceivedTime(System.currentTimeMillis());
            message.setSentStatus(Message.SentStatus.SENT);
            int left = messages.size() - 1 - i;
            if (mInterceptor != null && mInterceptor.onReceived(message, left, false, offline)) {
                continue;
            }
            store(message, !message.getSenderUserId().equals(mUserId));
            if (mReceiveListener != null) {
                mReceiveListener.onReceived(message, left, false, offline);
            }
        }
    }

    /**
     * Rebuilds a content with its registered class's (byte[]) constructor.
     */
    private static MessageContent decode(String tag, String content) {
        try {
            Constructor<? extends MessageContent> constructor = sTypes.get(tag).getDeclaredConstructor(byte[].class);
            constructor.setAccessible(true);
            return constructor.newInstance((Object) content.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return new UnknownMessage();
        }
    }

    /**
     * Keeps private messages whose tag is persisted; counted ones from others raise the unread
     * count of their conversation.
     */
    private void store(Message message, boolean incoming) {
        MessageTag tag = message.getContent().getClass().getAnnotation(MessageTag.class);
        int flag = tag == null ? MessageTag.NONE : tag.flag();
        if (message.getMessageId() != 0 || message.getConversationType() != Conversation.ConversationType.PRIVATE
                || (flag & MessageTag.ISPERSISTED) == 0) {
            return;
        }
        message.setMessageId(++mLastMessageId);
        mMessages.add(message);
        if (incoming && (flag & MessageTag.ISCOUNTED) == MessageTag.ISCOUNTED) {
            mUnread.merge(message.getTargetId(), 1, Integer::sum);
        }
    }

    /**
     * The relay has no background mode, so there is nothing to resume.
     */
    public void appOnStart() {
    }

    public void logout() {
        disconnect(false);
    }

    /**
     * Stops receiving and leaves the chat rooms. Private messages keep queuing at the relay until
     * the next connect.
     */
    public void disconnect(boolean isReceivePush) {
        // isReceivePush is ignored: no push arrives either way.
        mGeneration++;
        RelayLink link = mLink;
        int session = mSession;
        mLink = null;
        if (link != null) {
            NET.execute(() -> {
                try {
                    link.request("disconnect", json("session", session));
                } catch (IOException ignored) {
                    // The relay drops the session by itself when the next connect comes.
                }
            });
        }
    }

    /**
     * defMessageCount is ignored, so no recent room messages arrive on joining, unlike RongCloud's
     * join, which fetches that many.
     */
    public void joinChatRoom(String chatRoomId, int defMessageCount, OperationCallback callback) {
        RelayLink link = mLink;
        NET.execute(() -> {
            boolean joined;
            try {
                joined = link != null && link.request("join", json("room", chatRoomId)) != null;
            } catch (IOException e) {
                joined = false;
            }
            boolean success = joined;
            mMainHandler.post(() -> {
                if (success) {
                    callback.onSuccess();
                } else {
                    callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
                }
            });
        });
    }

    /**
     * Newest first: the stored messages of the conversation older than oldestMessageId (0 = from
     * the newest).
     */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   ResultCallback<List<Message>> callback) {
        List<Message> list = new ArrayList<>();
        for (int i = mMessages.size() - 1; i >= 0 && list.size() < count; i--) {
            Message message = mMessages.get(i);
            if (message.getConversationType() == type && message.getTargetId().equals(targetId)
                    && (oldestMessageId <= 0 || message.getMessageId() < oldestMessageId)) {
                list.add(message);
            }
        }
        mMainHandler.post(() -> callback.onSuccess(list));
    }

    /**
     * Newest first: conversations whose latest message is older than timeStamp (0 = from the
     * newest), at most count.
     */
    public void getConversationListByPage(ResultCallback<List<Conversation>> callback, long timeStamp, int count,
                                          Conversation.ConversationType... types) {
        List<Conversation> page = new ArrayList<>();
        for (Conversation conversation : conversations(types)) {
            if ((timeStamp <= 0 || conversation.getSentTime() < timeStamp) && page.size() < count) {
                page.add(conversation);
            }
        }
        mMainHandler.post(() -> callback.onSuccess(page));
    }

    public void getConversation(Conversation.ConversationType type, String targetId, ResultCallback<Conversation> callback) {
        for (Conversation conversation : conversations(type)) {
            if (conversation.getTargetId().equals(targetId)) {
                mMainHandler.post(() -> callback.onSuccess(conversation));
                return;
            }
        }
        mMainHandler.post(() -> callback.onError(ErrorCode.UNKNOWN));
    }

    public void getUnreadCount(ResultCallback<Integer> callback, Conversation.ConversationType... types) {
        int total = 0;
        for (Conversation conversation : conversations(types)) {
            total += conversation.getUnreadMessageCount();
        }
        int count = total;
        mMainHandler.post(() -> callback.onSuccess(count));
    }

    public void getUnreadCount(Conversation.ConversationType type, String targetId, ResultCallback<Integer> callback) {
        int count = type == Conversation.ConversationType.PRIVATE ? mUnread.getOrDefault(targetId, 0) : 0;
        mMainHandler.post(() -> callback.onSuccess(count));
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        // type is ignored: the target's private unread count is cleared whatever type is passed.
        mUnread.remove(targetId);
        if (callback != null) {
            mMainHandler.post(() -> callback.onSuccess(true));
        }
    }

    /**
     * Conversations of the given types, newest first, each with its latest stored message.
     */
    private List<Conversation> conversations(Conversation.ConversationType... types) {
        Map<String, Message> latest = new LinkedHashMap<>();
        for (Message message : mMessages) {
            if (Arrays.asList(types).contains(message.getConversationType())) {
                latest.put(message.getTargetId(), message);
            }
        }
        List<Conversation> list = new ArrayList<>();
        for (Message message : latest.values()) {
            list.add(new Conversation(message.getTargetId(), message.getContent(), message.getSentTime(),
                    mUnread.getOrDefault(message.getTargetId(), 0)));
        }
        list.sort((a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        return list;
    }

    /**
     * pushContent and pushData are dropped here and in the two send methods below, as the relay
     * sends no push notifications.
     */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        send(message, callback);
    }

    /**
     * onProgress of this callback is never called; the upload reports no progress, unlike
     * RongCloud's image send.
     */
    public void sendImageMessage(Message message, String pushContent, String pushData, SendImageMessageCallback callback) {
        send(message, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message m) {
                callback.onAttached(m);
            }

            @Override
            public void onSuccess(Message m) {
                callback.onSuccess(m);
            }

            @Override
            public void onError(Message m, ErrorCode errorCode) {
                callback.onError(m, errorCode);
            }
        });
    }

    /**
     * onProgress and onCanceled of the media callback are never called, and no cancel is offered.
     */
    public void sendMediaMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMediaMessageCallback callback) {
        send(message, callback);
    }

    /**
     * Stores the message (once, also when a failed one is sent again), reports it attached, uploads
     * a media file, hands the encoded content to the relay and reports the result.
     */
    private void send(Message message, IRongCallback.ISendMessageCallback callback) {
        RelayLink link = mLink;
        if (message.getSenderUserId() == null) {
            message.setSenderUserId(mUserId);
        }
        message.setSentStatus(Message.SentStatus.SENDING);
        store(message, false);
        mMainHandler.post(() -> {
            if (callback != null) {
                callback.onAttached(message);
            }
        });
        NET.execute(() -> {
            long time = transmit(link, message);
            mMainHandler.post(() -> {
                if (time > 0) {
                    message.setSentTime(time);
                    message.setSentStatus(Message.SentStatus.SENT);
                    if (callback != null) {
                        callback.onSuccess(message);
                    }
                } else {
                    message.setSentStatus(Message.SentStatus.FAILED);
                    if (callback != null) {
                        callback.onError(message, ErrorCode.RC_NET_UNAVAILABLE);
                    }
                }
            });
        });
    }

    /**
     * @return the relay's sent time, or -1 when the message did not get through
     */
    private static long transmit(RelayLink link, Message message) {
        MessageContent content = message.getContent();
        try {
            if (content instanceof MediaMessageContent) {
                upload(link, (MediaMessageContent) content);
            }
            return link.request("send", json(
                    "type", message.getConversationType() == Conversation.ConversationType.CHATROOM ? 4 : 1,
                    "target", message.getTargetId(),
                    "tag", content.getClass().getAnnotation(MessageTag.class).value(),
                    "content", new String(content.encode(), StandardCharsets.UTF_8))).get("time").getAsLong();
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Uploads the local file unless the content already has a remote URL, and sets that URL.
     */
    private static void upload(RelayLink link, MediaMessageContent content) throws IOException {
        Uri url = content.getMediaUrl();
        if (url != null && url.getScheme() != null && url.getScheme().startsWith("http")) {
            return;
        }
        byte[] data;
        try (InputStream in = sContext.getContentResolver().openInputStream(content.getLocalUri())) {
            data = in.readAllBytes();
        }
        content.setMediaUrl(Uri.parse(link.request("upload", data).get("url").getAsString()));
    }

    private static byte[] json(Object... keysAndValues) {
        JsonObject json = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            json.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * One connection to the relay: the server it was made to and the user's token.
     */
    private static final class RelayLink {
        private final String mBaseUrl;
        private final String mToken;

        private RelayLink(String baseUrl, String token) {
            mBaseUrl = baseUrl;
            mToken = token;
        }

        /**
         * POSTs to the relay. A refused request throws an IOException whose message is the HTTP
         * status.
         */
        private JsonObject request(String path, byte[] body) throws IOException {
            HttpURLConnection connection = (HttpURLConnection) new URL(new URL(mBaseUrl), "/im/" + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(60_000);
            if (mToken != null) {
                connection.setRequestProperty("Im-Token", mToken);
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                throw new IOException(String.valueOf(status));
            }
            try (InputStream in = connection.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        }
    }

    /**
     * Every failure here maps to one of these two codes, far fewer than RongCloud's.
     */
    public enum ErrorCode {
        UNKNOWN, RC_NET_UNAVAILABLE
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT, RC_NET_UNAVAILABLE
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        /**
         * Only these two; the stub never reports connecting or network loss, which RongCloud's
         * listener also receives.
         */
        enum ConnectionStatus {
            CONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT
        }
    }

    public abstract static class OnReceiveMessageWrapperListener {
        /**
         * @param left     messages still to come in this batch
         * @param offline  whether it was queued while this user was away
         * @return whether the message was handled
         */
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public abstract static class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }
}
