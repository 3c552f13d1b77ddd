package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * Stands in for the IM cloud the app's IM and call clients connect to: it relays messages (and the
 * call signals that travel as messages) between users, to chat rooms, and from the backend itself.
 * <p>
 * Endpoints under "/im/", each a POST with the IM token in the "Im-Token" header, JSON in and out:
 * connect {} → {userId, session, messages}; poll {session} → {messages} or {kicked:true} (waits up
 * to 20 s for something to arrive); send {type, target, tag, content} → {time}; join {room} → {};
 * disconnect {session} → {}; upload (raw bytes) → {url}. GET /im/file/N serves an upload. A
 * message is {from, type, target, tag, content, time}: type 1 private (target = the other user)
 * or 4 chat room (target = the room), tag the content's type name, content its encoded JSON.
 */
public final class ImRelay {
    private static final long POLL_MILLIS = 20_000;
    // Commands are transparent: only their target gets them, never a copy for the sender.
    private static final String CMD_TAG = "ML:cmdMsg";

    private final Function<String, String> mImTokenToUserId;
    private final Map<String, ImInbox> mInboxes = new HashMap<>();
    private final Map<String, Set<String>> mRooms = new HashMap<>();
    private final List<byte[]> mFiles = new ArrayList<>();

    public ImRelay(Function<String, String> imTokenToUserId) {
        mImTokenToUserId = imTokenToUserId;
    }

    public void mount(HttpServer http) {
        http.createContext("/im/", this::handle);
    }

    /**
     * The backend's own message from fromUserId: a private one goes to targetId and, as the sender's
     * copy, to fromUserId (except commands); a chat-room one to every member of room targetId.
     */
    public void push(String fromUserId, int conversationType, String targetId, String objectName, String contentJson) {
        JsonObject message = message(fromUserId, conversationType, objectName, contentJson);
        if (conversationType == 4) {
            toRoom(targetId, message, null);
            return;
        }
        deliver(targetId, message, fromUserId);
        if (!fromUserId.equals(targetId) && !CMD_TAG.equals(objectName)) {
            deliver(fromUserId, message, targetId);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String op = exchange.getRequestURI().getPath().substring("/im/".length());
            if (op.startsWith("file/")) {
                byte[] file;
                synchronized (mFiles) {
                    file = mFiles.get(Integer.parseInt(op.substring("file/".length())));
                }
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                reply(exchange, 200, file);
                return;
            }
            String token = exchange.getRequestHeaders().getFirst("Im-Token");
            String user = token == null ? null : mImTokenToUserId.apply(token);
            if (user == null) {
                reply(exchange, 401, new byte[0]);
                return;
            }
            byte[] body = exchange.getRequestBody().readAllBytes();
            JsonObject out = new JsonObject();
            if (op.equals("upload")) {
                int id;
                synchronized (mFiles) {
                    mFiles.add(body);
                    id = mFiles.size() - 1;
                }
                out.addProperty("url", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/im/file/" + id);
            } else if (!answer(op, user, JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject(), out)) {
                reply(exchange, 403, new byte[0]);
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            reply(exchange, 200, out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            reply(exchange, 400, new byte[0]);
        } finally {
            exchange.close();
        }
    }

    /**
     * Runs one JSON request of user into out.
     *
     * @return false when it is refused (unknown request, or a chat room the user is not in)
     */
    private boolean answer(String op, String user, JsonObject in, JsonObject out) throws InterruptedException {
        switch (op) {
            case "connect": {
                // A new session replaces the user's previous one; that one's poll learns it was kicked.
                ImInbox inbox = inbox(user);
                synchronized (inbox) {
                    inbox.mSession++;
                    out.addProperty("session", inbox.mSession);
                    out.add("messages", inbox.drain());
                    inbox.notifyAll();
                }
                out.addProperty("userId", user);
                return true;
            }
            case "poll": {
                int session = in.get("session").getAsInt();
                ImInbox inbox = inbox(user);
                synchronized (inbox) {
                    long end = System.currentTimeMillis() + POLL_MILLIS;
                    for (long left = POLL_MILLIS; inbox.mSession == session && inbox.mQueue.size() == 0 && left > 0;
                         left = end - System.currentTimeMillis()) {
                        inbox.wait(left);
                    }
                    if (inbox.mSession != session) {
                        out.addProperty("kicked", true);
                    } else {
                        out.add("messages", inbox.drain());
                    }
                }
                return true;
            }
            case "send": {
                int type = in.get("type").getAsInt();
                String target = in.get("target").getAsString();
                JsonObject message = message(user, type, in.get("tag").getAsString(), in.get("content").getAsString());
                out.add("time", message.get("time"));
                if (type == 4) {
                    return toRoom(target, message, user);
                }
                deliver(target, message, user);
                return true;
            }
            case "join":
                synchronized (mRooms) {
                    mRooms.computeIfAbsent(in.get("room").getAsString(), room -> new HashSet<>()).add(user);
                }
                return true;
            case "disconnect": {
                synchronized (mRooms) {
                    for (Set<String> members : mRooms.values()) {
                        members.remove(user);
                    }
                }
                // Ends the long poll of this session; a newer session (another device) stays.
                ImInbox inbox = inbox(user);
                synchronized (inbox) {
                    if (inbox.mSession == in.get("session").getAsInt()) {
                        inbox.mSession++;
                        inbox.notifyAll();
                    }
                }
                return true;
            }
            default:
                return false;
        }
    }

    private static JsonObject message(String from, int type, String tag, String content) {
        JsonObject message = new JsonObject();
        message.addProperty("from", from);
        message.addProperty("type", type);
        message.addProperty("tag", tag);
        message.addProperty("content", content);
        message.addProperty("time", System.currentTimeMillis());
        return message;
    }

    /**
     * Queues message for user, in the conversation with target.
     */
    private void deliver(String user, JsonObject message, String target) {
        JsonObject copy = message.deepCopy();
        copy.addProperty("target", target);
        ImInbox inbox = inbox(user);
        synchronized (inbox) {
            inbox.mQueue.add(copy);
            inbox.notifyAll();
        }
    }

    /**
     * Queues message for the room's members but the sender, who must be one; a sender of null is
     * the backend.
     */
    private boolean toRoom(String room, JsonObject message, String sender) {
        Set<String> members;
        synchronized (mRooms) {
            members = new HashSet<>(mRooms.getOrDefault(room, new HashSet<>()));
        }
        if (sender != null && !members.remove(sender)) {
            return false;
        }
        for (String member : members) {
            deliver(member, message, room);
        }
        return true;
    }

    private ImInbox inbox(String user) {
        synchronized (mInboxes) {
            return mInboxes.computeIfAbsent(user, u -> new ImInbox());
        }
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * One user's queued messages and its current connection.
     */
    private static final class ImInbox {
        private int mSession;
        private JsonArray mQueue = new JsonArray();

        private JsonArray drain() {
            JsonArray messages = mQueue;
            mQueue = new JsonArray();
            return messages;
        }
    }
}
