// Stands in for the app's HTTP backend (the HttpApi paths under /api/v2/): users, sessions, anchors,
// photos, videos, dynamics, coins, orders, VIP, gifts and calls, kept in memory and seeded from seed.json.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.lang.module.ModuleDescriptor;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Each request path maps to an Api lambda registered by routes(), and each lambda reads and
 * changes the in-memory tables below as live JsonObjects. handle, isSession and release are
 * synchronized on this object. userIdForImToken skips the lock and reads mImTokens, a
 * ConcurrentHashMap. IM messages that an answer causes are not sent inline; push queues them on
 * the request's after list.
 */
final class Backend {
    /** Views: the keys each data class of the app reads; "a=b" sends field b under key a. */
    private static final String USER = "id,user_nickname,user_login,avatar,sex,signature,coin,consumption,birthday,user_status,login_type,last_login_time,isauth=is_auth,is_auth,last_login_ip,online,avatar_thumb,goodnums,badnums,isreg,level,level_anchor";
    private static final String OTHER = "id,user_nickname,sex,height,weight,labelid,label,label_c,avatar,avatar_thumb,signature,province,city,district,voice_value,video_value,birthday,is_line,line_value,user_level=level,anchor_level=level_anchor,is_auth,occupation,online";
    private static final String SELF = "id,user_nickname,sex,avatar,avatar_thumb,signature,birthday,province,city,district,occupation,last_login_time,score,coin,balance,voice_value,video_value,is_auth,line,line_value,height,weight,labelid,label,label_c";
    private static final String HOME = "user_id=id,thumb,birthday,height,weight,constellation,labelid,label,label_c,province,city,district";
    private static final String HOME_USER = "user_nickname,avatar,sex,signature,online";
    private static final String FATE = "id,user_nickname,sex,avatar,height,weight,emotion,occupation,is_accept_date,labelid,label,label_c,online,province,city,district,last_online_time,isvideo=is_auth,video_value";
    private static final String CHAT = "id,user_nickname,avatar,sex,birthday,province,city,coin,last_online_time,avatar_thumb";
    private static final String BRIEF = "id,sex,user_nickname,avatar,signature";
    private static final String POSTER = "id,user_nickname,avatar,avatar_thumb,sex,birthday";
    /**
     * pick copies any stored isvip, but vip() overwrites it from isVip, so the app always sees the
     * value derived from vip_end.
     */
    private static final String VIP = "isvip,endtime=vip_end,free_private_chat_num,free_video_num,free_photo_num";
    /**
     * Page size of most list endpoints. photo/getHomePhoto and video/getHomeVideo use the
     * request's limit instead, or 20 when limit is missing or not positive.
     */
    private static final int PAGE = 10;

    /** One endpoint; answers the data of the envelope or throws Fail. */
    interface Api {
        /**
         * A null return makes handle send an empty object as data. Setting r.mMsg changes the
         * envelope's msg.
         */
        JsonElement call(Req r) throws Fail;
    }

    /** An answer with a code other than 1. */
    static final class Fail extends Exception {
        /**
         * handle sends mCode as the envelope code and mData as its data, or an empty object when
         * mData is null. buyLine uses mData to return the LINE account along with code 2000.
         */
        final int mCode;
        final JsonElement mData;

        Fail(int code, String msg) {
            this(code, msg, null);
        }

        Fail(int code, String msg, JsonElement data) {
            super(msg);
            mCode = code;
            mData = data;
        }
    }

    /** One request: its form fields, the caller (null before login) and what is sent after the answer. */
    static final class Req {
        final Map<String, String> mParams;
        final String mIp;
        final String mDevice;
        /**
         * Collects the IM sends queued by push. The caller of handle supplies this list and runs
         * what it holds.
         */
        final List<Runnable> mAfter;
        /**
         * The caller's own object from mUsers, not a copy, so every put on it changes stored
         * state. It is null on open paths called without a valid session, and mUid then stays 0.
         */
        JsonObject mMe;
        int mUid;
        String mMsg = "success";

        Req(Map<String, String> params, String ip, String device, List<Runnable> after) {
            mParams = params;
            mIp = ip;
            mDevice = device;
            mAfter = after;
        }

        /**
         * Missing keys read as the empty string and values are trimmed, so a parameter of only
         * spaces counts as absent for required().
         */
        String s(String key) {
            String v = mParams.get(key);
            return v == null ? "" : v.trim();
        }

        /**
         * Empty, missing or non-numeric values give 0; for example page=abc reads as 0, which
         * page() then raises to 1.
         */
        int i(String key) {
            try {
                return Integer.parseInt(s(key));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    private final SecureRandom mRandom = new SecureRandom();
    private final String mOrigin;
    private final ImRelay mRelay;
    private final JsonObject mSeed;
    private final JsonObject mCfg;
    private final Map<String, Api> mApis = new HashMap<>();
    private final Set<String> mOpen = new HashSet<>();
    private final Map<Integer, JsonObject> mUsers = new LinkedHashMap<>();
    private final List<JsonObject> mPhotos = new ArrayList<>();
    private final List<JsonObject> mVideos = new ArrayList<>();
    private final List<JsonObject> mDynamics = new ArrayList<>();
    private final List<long[]> mFollows = new ArrayList<>(); // uid, touid, addtime
    private final Set<String> mBought = new HashSet<>(); // "photo:uid:id", "video:uid:id", "line:uid:anchor"
    /**
     * Receipts already credited. confirmOrder refuses any receipt seen before, even one offered
     * for a different order.
     */
    private final Set<String> mReceipts = new HashSet<>();
    private final Map<String, JsonObject> mOrders = new HashMap<>();
    /**
     * Calls keyed by show_id in launch order. Ended calls stay with status 2, so hangUp and
     * lastCall can still read them, and the insertion order lets lastCall keep the newest match.
     */
    private final Map<Integer, JsonObject> mCalls = new LinkedHashMap<>();
    /**
     * Auth applications by uid, replaced whole by each setAuth.
     */
    private final Map<Integer, JsonObject> mAuths = new HashMap<>();
    /**
     * Per-user daily message counters; imUsage replaces an entry once its date is not today.
     */
    private final Map<Integer, JsonObject> mImUsage = new HashMap<>();
    private final List<JsonObject> mGiftLog = new ArrayList<>();
    /**
     * Session token to uid; a user gains a new entry on each login, and all of them go on logout.
     */
    private final Map<String, Integer> mTokens = new HashMap<>();
    /**
     * Concurrent because userIdForImToken reads it without holding the lock that handle takes.
     */
    private final Map<String, Integer> mImTokens = new ConcurrentHashMap<>();
    /**
     * Starts at the config's next_user_id and is post-incremented by register, so the first
     * registered user gets exactly that id.
     */
    private int mNextUser;
    /**
     * One counter shared by photo, video and dynamic ids, call show ids and the order number
     * suffix. It starts at 100, so the first seeded item gets id 101.
     */
    private int mNextId = 100;

    /**
     * Seeded users and their media come first, then follows, all stamped with the last media time
     * t. Gifts, charge rules and VIP plans are then decorated in place inside mSeed, so later
     * reads of mSeed return the added fields. Routes are registered last.
     */
    Backend(String seed, String origin, ImRelay relay) {
        mOrigin = origin;
        mRelay = relay;
        // "@/" in the seed stands for this server's own address, which is only known once it listens.
        mSeed = JsonParser.parseString(seed.replace("@/", origin + "/")).getAsJsonObject();
        mCfg = mSeed.getAsJsonObject("config");
        mNextUser = i(mCfg, "next_user_id");
        // t starts 30 days back and every seeded photo, video and dynamic adds 600 seconds, so
        // seeded items get distinct, rising addtimes; the third item overall is stamped
        // now-2592000+1800.
        long now = now(), t = now - 30 * 86400;
        for (JsonElement e : mSeed.getAsJsonArray("users")) {
            JsonObject seedUser = e.getAsJsonObject(), u = newUser(i(seedUser, "id"));
            // Every seed key overrides the user_defaults copy. The three media arrays are then
            // dropped because they become rows of the media tables.
            for (String k : seedUser.keySet()) u.add(k, seedUser.get(k));
            for (String k : new String[]{"photos", "videos", "dynamics"}) u.remove(k);
            // An empty avatar falls back to /media/<id>.jpg, so the seed or user_defaults must
            // supply an avatar string.
            if (u.get("avatar").getAsString().isEmpty()) u.addProperty("avatar", mOrigin + "/media/" + u.get("id") + ".jpg");
            u.addProperty("avatar_thumb", s(u, "avatar"));
            if (i(u, "is_auth") == 1 && s(u, "thumb").isEmpty()) u.addProperty("thumb", s(u, "avatar"));
            long seen = l(u, "last_online_time");
            // Online users get now. A negative seed value is an offset from now, so -3600 means an
            // hour ago. Any other value is kept as an absolute time.
            u.addProperty("last_online_time", i(u, "online") == 1 ? now : seen < 0 ? now + seen : seen);
            setLabels(u, s(u, "label"));
            u.addProperty("is_line", s(u, "line").isEmpty() ? 0 : 1);
            // n counts across one user's photos, videos and dynamic pictures, so file names never
            // repeat: two photos then a video give _p1, _p2 and _v3.
            int uid = i(u, "id"), n = 0;
            for (JsonElement coin : arr(seedUser, "photos")) {
                // Each seed photo entry is just its coin price; item() makes a price above 0
                // private.
                mPhotos.add(photo(uid, mOrigin + "/media/" + uid + "_p" + (++n) + ".jpg", coin.getAsInt(), t += 600));
            }
            for (JsonElement v : arr(seedUser, "videos")) {
                JsonArray a = v.getAsJsonArray();
                // Each seed video is [title, coin].
                mVideos.add(video(uid, a.get(0).getAsString(), mOrigin + "/media/" + uid + "_v" + (++n) + ".mp4", a.get(1).getAsInt(), t += 600));
            }
            for (JsonElement d : arr(seedUser, "dynamics")) {
                // Each seed dynamic is [title, picture count], and its pictures get generated _d
                // file names.
                JsonArray a = d.getAsJsonArray();
                List<String> pics = new ArrayList<>();
                for (int k = 0; k < a.get(1).getAsInt(); k++) pics.add(mOrigin + "/media/" + uid + "_d" + (++n) + ".jpg");
                mDynamics.add(dynamic(u, a.get(0).getAsString(), pics, s(u, "city"), t += 600));
            }
            mUsers.put(uid, u);
        }
        for (JsonElement f : mSeed.getAsJsonArray("follows")) {
            // Seed follows are [uid, touid] pairs, all stamped with the final t.
            mFollows.add(new long[]{f.getAsJsonArray().get(0).getAsInt(), f.getAsJsonArray().get(1).getAsInt(), t});
        }
        for (JsonElement g : mSeed.getAsJsonArray("gifts")) {
            String url = mOrigin + "/media/gift" + g.getAsJsonObject().get("id");
            // thumb and animation URLs are derived from the gift id, and sendGift later copies
            // swftype, swf and swftime from these objects.
            put(g.getAsJsonObject(), "thumb", url + ".png", "swf", url + ".svga", "swftype", 1, "swftime", "3");
        }
        for (JsonElement c : mSeed.getAsJsonArray("charge_rules")) {
            put(c.getAsJsonObject(), "charge_type", "google", "is_limit", 0, "discount_ratio", 0);
        }
        for (JsonElement v : mSeed.getAsJsonArray("vips")) {
            JsonObject p = v.getAsJsonObject();
            // charge_id mirrors the plan id, and both prices get a "$" prefix for display.
            put(p, "charge_id", i(p, "id"), "charge_type", "google", "coin_money_text", "$" + s(p, "coin_money"),
                    "original_price_text", "$" + s(p, "original_price"));
        }
        routes();
    }

    /** The caller's user id for an IM token handed out at login, or null. */
    String userIdForImToken(String imToken) {
        Integer uid = imToken == null ? null : mImTokens.get(imToken);
        return uid == null ? null : String.valueOf(uid);
    }

    synchronized boolean isSession(String token) {
        return token != null && mTokens.containsKey(token);
    }

    /**
     * Returns the live config object, not a copy; config() picks from it.
     */
    JsonObject ucloud() {
        return mCfg.getAsJsonObject("uc");
    }

    /** Answers one API call as the app's envelope {code, msg, data}, as JSON text. */
    synchronized String handle(String path, Map<String, String> params, String token, String uidHeader, String device, String version, String ip, List<Runnable> after) {
        Req r = new Req(params, ip, device, after);
        try {
            // The version gate runs before routing, so when a mandatory release exists an older
            // app gets 400000 on every path, open or not, except public/getVersion.
            if (i(mCfg.getAsJsonObject("version"), "mandatory") == 1 && older(version) && !path.equals("public/getVersion")) {
                throw new Fail(400000, "Please update the app");
            }
            Api api = mApis.get(path);
            if (api == null) throw new Fail(404, "unknown api " + path);
            Integer uid = token == null ? null : mTokens.get(token);
            // A uid header that is sent must match the token's user, or the token is ignored; a
            // token of user 5 sent with header 6 is treated as logged out, and closed paths then
            // fail with 10001.
            if (uid != null && uidHeader != null && !uidHeader.isEmpty() && !uidHeader.equals(String.valueOf(uid))) uid = null;
            if (uid != null) {
                r.mUid = uid;
                // Every authenticated call marks the caller online and refreshes last_online_time.
                r.mMe = put(mUsers.get(uid), "online", 1, "last_online_time", now());
            } else if (!mOpen.contains(path)) {
                throw new Fail(10001, "Login expired, please log in again");
            }
            JsonElement data = api.call(r);
            return obj("code", 1, "msg", r.mMsg, "data", data == null ? new JsonObject() : data).toString();
        } catch (Fail f) {
            return obj("code", f.mCode, "msg", f.getMessage(), "data", f.mData == null ? new JsonObject() : f.mData).toString();
        }
    }

    /** Publishes an app version at link; a mandatory one is forced on older apps with 400000. */
    synchronized void release(String version, String link, boolean mandatory) {
        // Edits the config's version object in place, so the gate in handle and public/getVersion
        // see the change on the next request.
        put(mCfg.getAsJsonObject("version"), "version", version, "link", link, "mandatory", mandatory ? 1 : 0);
    }

    /** Whether an app of this version name is older than the latest release. */
    private boolean older(String version) {
        // ModuleDescriptor.Version compares number parts numerically, so "1.2.9" is older than
        // "1.2.10". An app that sends no version, or a config with no latest version, is never
        // treated as older.
        String latest = s(mCfg.getAsJsonObject("version"), "version");
        return version != null && !version.isEmpty() && !latest.isEmpty()
                && ModuleDescriptor.Version.parse(version).compareTo(ModuleDescriptor.Version.parse(latest)) < 0;
    }

    private void open(String path, Api api) {
        // Paths registered here are answered without a session, with r.mMe left null.
        mOpen.add(path);
        mApis.put(path, api);
    }

    private void routes() {
        open("public/getConfig", this::config);
        open("public/getLanguage", r -> mCfg.get("languages"));
        // An older app gets the live version object with its link. A current one gets a copy with
        // an empty link, so the stored link stays intact.
        open("public/getVersion", r -> older(r.s("version")) ? mCfg.get("version") : put(mCfg.getAsJsonObject("version").deepCopy(), "link", ""));
        open("public/login", this::login);
        open("public/oneClickLogin", this::oneClickLogin);
        open("public/userLoginByThird", this::loginByThird);
        open("public/sendcall", this::sendCall);
        // The same handler as public/getConfig, but registered with put, so this path needs a
        // session.
        mApis.put("home/getConfig", this::config);
        // Online anchors come first, then those most recently online; anchors() breaks any
        // remaining tie by id.
        mApis.put("home/getIndexList", r -> page(r, homes(anchors(r, Comparator.comparingInt((JsonObject u) -> -i(u, "online")).thenComparingLong(u -> -l(u, "last_online_time")))), PAGE));
        mApis.put("home/getNewList", r -> page(r, homes(anchors(r, Comparator.comparingInt(u -> -i(u, "id")))), PAGE));
        mApis.put("home/getTalentedList", r -> page(r, homes(anchors(r, Comparator.comparingInt(u -> -i(u, "score")))), PAGE));
        // Fan counts are recomputed on each comparison by scanning mFollows.
        mApis.put("home/getBeautyList", r -> page(r, homes(anchors(r, Comparator.comparingInt(u -> -fans(i(u, "id"))))), PAGE));
        mApis.put("home/getFollowList", r -> page(r, homes(followed(r.mUid, true)), PAGE));
        mApis.put("home/getSlide", r -> mSeed.get("slides"));
        mApis.put("home/getTodayFate", r -> list(pickAnchors(r, 6), u -> fate(u)));
        mApis.put("home/getRecommendList", r -> homes(pickAnchors(r, 6)));
        mApis.put("home/getMatchAuthorList", r -> homes(pickAnchors(r, 6)));
        mApis.put("home/logout", this::logout);
        mApis.put("user/getSelfInfo", r -> pick(r.mMe, SELF));
        mApis.put("user/getUserInfoById", r -> other(user(r.i("id")), r.mUid));
        mApis.put("user/getFansList", r -> page(r, list(fansOf(r.mUid), u -> pick(u, "uid=id,nickname=user_nickname,avatar,avatar_thumb")), PAGE));
        mApis.put("user/getFollowsList", r -> page(r, list(followed(r.mUid, false), u -> pick(u, "touid=id,nickname=user_nickname,avatar,avatar_thumb")), PAGE));
        mApis.put("user/setAttent", this::setAttent);
        mApis.put("user/updateDeviceToken", r -> {
            put(r.mMe, "device_token", r.s("device_token"));
            return null;
        });
        // Lists non-anchor users other than the caller, most recently online first.
        mApis.put("user/getUserList", r -> page(r, list(users(u -> i(u, "is_auth") == 0 && i(u, "id") != r.mUid,
                Comparator.comparingLong(u -> -l(u, "last_online_time"))), u -> pick(u, CHAT)), PAGE));
        mApis.put("user/getVideoValueList", r -> ladder(r, "video_prices"));
        mApis.put("user/updateSelfInfo", this::updateSelfInfo);
        // Status 1 for an anchor, otherwise the status of a pending application, otherwise 2 when
        // there is none.
        mApis.put("auth/getAuthStatus", r -> obj("status", i(r.mMe, "is_auth") == 1 ? 1 : mAuths.containsKey(r.mUid) ? i(mAuths.get(r.mUid), "status") : 2));
        mApis.put("auth/setAuth", this::setAuth);
        mApis.put("auth/getAuthInfo", this::authInfo);
        mApis.put("auth/getLabel", r -> mSeed.get("labels"));
        mApis.put("dynamic/getDynamicList", r -> page(r, list(newest(mDynamics, d -> true), d -> dynamic(d, r.mUid)), PAGE));
        mApis.put("dynamic/getHomeDynamic", r -> page(r, list(newest(mDynamics, d -> i(d, "uid") == r.i("liveuid")), d -> dynamic(d, r.mUid)), PAGE));
        mApis.put("dynamic/setDynamic", this::setDynamic);
        mApis.put("dynamic/delDynamic", r -> remove(r, mDynamics, "dynamicid"));
        // Echoes the city, or the country when no city is sent.
        mApis.put("dynamic/positionTranslate", r -> obj("city", r.s("city").isEmpty() ? r.s("country") : r.s("city")));
        mApis.put("im/getSelfSendInfo", r -> imUsage(r.mUid));
        mApis.put("im/check", this::imCheck);
        // Pays im_coin to the anchor, failing with 1003 when short and with 1001 when the anchor
        // is unknown.
        mApis.put("im/buyIm", r -> pay(r, user(r.i("anchor_id")), i(mCfg, "im_coin"), 1003, "Message paid", new JsonObject()));
        mApis.put("im/getSayHi", r -> mCfg.get("say_hi"));
        mApis.put("contact/buyLine", this::buyLine);
        mApis.put("contact/getLineFee", r -> ladder(r, "line_fees"));
        mApis.put("charge/getChargeRulesList", this::chargeRules);
        mApis.put("charge/getGoogleOrder", this::googleOrder);
        mApis.put("charge/confirmGoogleOrder", r -> confirmOrder(r, 1));
        mApis.put("vip/getVip", this::vipList);
        mApis.put("vip/myVip", r -> vip(r.mMe));
        mApis.put("vip/buyVip", this::buyVip);
        mApis.put("vip/createGoogleVipOrder", this::vipOrder);
        mApis.put("vip/confirmGoogleVipOrder", r -> confirmOrder(r, 2));
        mApis.put("gift/getGiftList", r -> mSeed.get("gifts"));
        mApis.put("gift/sendGift", this::sendGift);
        mApis.put("live/guestLaunch", r -> launch(r, true));
        mApis.put("live/anchorLaunch", r -> launch(r, false));
        mApis.put("live/guestAnswer", r -> answer(r, true));
        mApis.put("live/anchorAnswer", r -> answer(r, false));
        mApis.put("live/roomCharge", this::roomCharge);
        mApis.put("live/guestHangUp", r -> hangUp(r, true));
        mApis.put("live/anchorHangUp", r -> hangUp(r, false));
        mApis.put("live/getLastCallInfo", this::lastCall);
        // The coin only counts when is_private is 1. item() clamps a negative coin to 0 and sets
        // isprivate from coin > 0, so is_private=1 with coin 0 still gives a public photo.
        mApis.put("photo/postPhoto", r -> post(r, mPhotos, photo(r.mUid, required(r, "thumb"), r.i("is_private") == 1 ? r.i("coin") : 0, now())));
        mApis.put("photo/myPhoto", r -> list(newest(mPhotos, p -> i(p, "uid") == r.mUid), p -> media(p, r.mUid, false)));
        mApis.put("photo/deletePhoto", r -> remove(r, mPhotos, "photo_id"));
        mApis.put("photo/getHomePhoto", r -> page(r, list(newest(mPhotos, p -> i(p, "uid") == r.i("anchor_id")), p -> media(p, r.mUid, false)), r.i("limit") > 0 ? r.i("limit") : 20));
        mApis.put("photo/getPhotoList", r -> page(r, list(newest(mPhotos, p -> true), p -> media(p, r.mUid, true)), PAGE));
        mApis.put("photo/getHotPhotoList", r -> page(r, list(hot(mPhotos), p -> media(p, r.mUid, true)), PAGE));
        mApis.put("photo/getFollowPhotoList", r -> page(r, list(newest(mPhotos, p -> follows(r.mUid, i(p, "uid"))), p -> media(p, r.mUid, true)), PAGE));
        mApis.put("photo/buyPhoto", r -> buyMedia(r, mPhotos, "photo"));
        mApis.put("photo/getFee", r -> fees(r));
        // own() fails unless the caller owns the item; the old coin is kept, so it applies again
        // after setPrivate.
        mApis.put("photo/setPublic", r -> put(own(r, mPhotos, "photo_id"), "isprivate", 0));
        // Unlike item(), the coin is stored as sent, without clamping.
        mApis.put("photo/setPrivate", r -> put(own(r, mPhotos, "photo_id"), "isprivate", 1, "coin", r.i("coin")));
        mApis.put("photo/addView", r -> views(find(mPhotos, r.i("photo_id"))));
        mApis.put("video/postVideo", r -> post(r, mVideos, video(r.mUid, r.s("title"), required(r, "href"), r.i("is_private") == 1 ? r.i("coin") : 0, now())));
        mApis.put("video/myVideo", r -> list(newest(mVideos, v -> i(v, "uid") == r.mUid), v -> media(v, r.mUid, false)));
        mApis.put("video/deleteVideo", r -> remove(r, mVideos, "video_id"));
        mApis.put("video/getHomeVideo", r -> page(r, list(newest(mVideos, v -> i(v, "uid") == r.i("anchor_id")), v -> media(v, r.mUid, false)), r.i("limit") > 0 ? r.i("limit") : 20));
        mApis.put("video/getVideoList", r -> page(r, list(newest(mVideos, v -> true), v -> media(v, r.mUid, true)), PAGE));
        mApis.put("video/getHotVideoList", r -> page(r, list(hot(mVideos), v -> media(v, r.mUid, true)), PAGE));
        mApis.put("video/getFollowVideoList", r -> page(r, list(newest(mVideos, v -> follows(r.mUid, i(v, "uid"))), v -> media(v, r.mUid, true)), PAGE));
        mApis.put("video/buyVideo", r -> buyMedia(r, mVideos, "video"));
        mApis.put("video/getFee", r -> fees(r));
        mApis.put("video/addView", r -> views(find(mVideos, r.i("video_id"))));
    }

    // ---- sessions

    private JsonElement login(Req r) throws Fail {
        // Both the login name and the password compare case-insensitively. users() skips hidden
        // accounts, and the first match in registration order wins.
        JsonObject u = first(users(x -> !s(x, "user_login").isEmpty() && s(x, "user_login").equalsIgnoreCase(r.s("username")), null));
        // Unknown accounts and wrong passwords give the same answer.
        if (u == null || !s(u, "password").equalsIgnoreCase(r.s("password"))) throw new Fail(1001, "Wrong account or password");
        return session(r, u, 1, 0, "Login success");
    }

    /** Registers a new guest, or logs the same device's guest in again. */
    private JsonElement oneClickLogin(Req r) throws Fail {
        // An empty or missing device id never matches, so each such request registers a new guest.
        JsonObject u = r.mDevice == null || r.mDevice.isEmpty() ? null : first(users(x -> r.mDevice.equals(s(x, "device")), null));
        if (u != null) return session(r, u, 5, 0, "Login success");
        // The name is built before register increments mNextUser, so its number is the new id
        // modulo 100000; id 123456 gives Guest23456.
        u = register("Guest" + (mNextUser % 100000), s(mCfg, "default_avatar"));
        u.addProperty("device", r.mDevice == null ? "" : r.mDevice);
        return session(r, u, 5, 1, "Registered");
    }

    private JsonElement loginByThird(Req r) throws Fail {
        // The login type prefixes the open id, so the same open_id under types 1 and 2 ("1:abc",
        // "2:abc") is two accounts.
        String openId = r.i("type") + ":" + required(r, "open_id");
        JsonObject u = first(users(x -> openId.equals(s(x, "open_id")), null));
        boolean isNew = u == null;
        if (isNew) {
            u = register(r.s("nickname").isEmpty() ? "User" + (mNextUser % 100000) : r.s("nickname"),
                    r.s("avatar").isEmpty() ? s(mCfg, "default_avatar") : r.s("avatar"));
            u.addProperty("open_id", openId);
        }
        return session(r, u, 2, isNew ? 1 : 0, "Login success");
    }

    private JsonObject register(String nickname, String avatar) {
        JsonObject u = newUser(mNextUser++);
        put(u, "user_nickname", nickname, "avatar", avatar, "avatar_thumb", avatar, "coin", i(mCfg, "new_user_coin"));
        mUsers.put(i(u, "id"), u);
        return u;
    }

    private JsonElement session(Req r, JsonObject u, int loginType, int isReg, String msg) throws Fail {
        // A disabled account fails before any token is issued. Earlier tokens of the same user
        // stay valid, so several sessions coexist until logout.
        if (i(u, "user_status") != 1) throw new Fail(1002, "This account is disabled");
        put(u, "login_type", loginType, "isreg", isReg, "last_login_time", now(), "last_login_ip", r.mIp, "online", 1, "last_online_time", now());
        String token = randomHex(), imToken = randomHex();
        mTokens.put(token, i(u, "id"));
        mImTokens.put(imToken, i(u, "id"));
        r.mMsg = msg;
        // rc_token is the IM token that userIdForImToken maps back to this user.
        return obj("user", pick(u, USER), "token", token, "rc_key", s(mCfg, "rc_key"), "rc_token", imToken);
    }

    private JsonElement logout(Req r) {
        // Removes every token of the user, so logout ends sessions on all devices.
        mTokens.values().removeIf(uid -> uid == r.mUid);
        mImTokens.values().removeIf(uid -> uid == r.mUid);
        r.mMe.addProperty("online", 0);
        r.mMsg = "Logged out";
        return null;
    }

    private JsonElement config(Req r) {
        JsonObject uc = put(pick(ucloud(), "region,bucket,proxy_suffix,public_key"), "cdn", mOrigin,
                "sign_file_operate", mOrigin + "/ufile/sign", "sign_file_address", mOrigin + "/ufile/sign");
        JsonArray domains = new JsonArray();
        domains.add(mOrigin.substring(mOrigin.indexOf("//") + 2, mOrigin.lastIndexOf(':')));
        domains.add("www.app.example"); // the backend's own web pages: recharge, VIP terms
        JsonObject d = put(pick(mCfg, "im_limit,im_coin,chat_room_id"), "uc", uc, "domain", domains);
        // user_coin is added only for a logged-in caller.
        return r.mMe == null ? d : put(d, "user_coin", i(r.mMe, "coin"));
    }

    // ---- users

    private JsonObject newUser(int id) {
        // A deep copy, so users never share nested default objects.
        JsonObject u = mSeed.getAsJsonObject("user_defaults").deepCopy();
        u.addProperty("id", id);
        return u;
    }

    private JsonObject user(int id) throws Fail {
        JsonObject u = mUsers.get(id);
        if (u == null) throw new Fail(1001, "User does not exist");
        return u;
    }

    private List<JsonObject> users(Predicate<JsonObject> filter, Comparator<JsonObject> order) {
        List<JsonObject> all = mUsers.values().stream().filter(u -> i(u, "hidden") == 0 && filter.test(u)).collect(Collectors.toList());
        if (order != null) all.sort(order);
        return all;
    }

    private List<JsonObject> anchors(Req r, Comparator<JsonObject> order) {
        // Anchors are users with is_auth 1, the caller excluded. The final tie-break by id keeps
        // page order stable between requests.
        return users(u -> i(u, "is_auth") == 1 && i(u, "id") != r.mUid, order.thenComparingInt(u -> i(u, "id")));
    }

    /** Up to n anchors who are free for a call, online ones first, in random order. */
    private List<JsonObject> pickAnchors(Req r, int n) {
        // The constant comparator only leaves id order from anchors(). Users in a live call are
        // removed, and the shuffle is then followed by List.sort, which is stable, so the online
        // group comes first and each group keeps its random order.
        List<JsonObject> all = anchors(r, Comparator.comparingInt(u -> 0));
        all.removeIf(u -> busy(i(u, "id")));
        Collections.shuffle(all, mRandom);
        all.sort(Comparator.comparingInt(u -> -i(u, "online")));
        return all.subList(0, Math.min(n, all.size()));
    }

    private JsonObject other(JsonObject u, int viewer) {
        // is_attent is a boolean here, while dynamic views send isattent as 1 or 0.
        return put(pick(u, OTHER), "follow_num", followed(i(u, "id"), false).size(), "fans_num", fans(i(u, "id")),
                "is_attent", follows(viewer, i(u, "id")));
    }

    private JsonArray homes(List<JsonObject> anchors) {
        return list(anchors, u -> put(pick(u, HOME), "user", pick(u, HOME_USER)));
    }

    private JsonObject fate(JsonObject u) {
        JsonObject d = pick(u, FATE);
        // Empty height and weight are sent as 0 instead of the empty string.
        for (String k : new String[]{"height", "weight"}) if (s(d, k).isEmpty()) put(d, k, 0);
        return d;
    }

    private boolean follows(int uid, int touid) {
        return mFollows.stream().anyMatch(f -> f[0] == uid && f[1] == touid);
    }

    private int fans(int uid) {
        return fansOf(uid).size();
    }

    private List<JsonObject> fansOf(int uid) {
        // Column 0 is the follower and column 1 the one followed, so fans are the followers of
        // uid.
        return follows(f -> f[1] == uid, 0);
    }

    /** Users that uid follows, newest follow first; anchorsOnly for the home "follow" tab. */
    private List<JsonObject> followed(int uid, boolean anchorsOnly) {
        List<JsonObject> all = follows(f -> f[0] == uid, 1);
        if (anchorsOnly) all.removeIf(u -> i(u, "is_auth") != 1);
        return all;
    }

    /**
     * Walks backwards so the newest follow comes first. side picks which column names the user
     * returned, and follows whose user no longer exists are skipped.
     */
    private List<JsonObject> follows(Predicate<long[]> filter, int side) {
        List<JsonObject> all = new ArrayList<>();
        for (int k = mFollows.size() - 1; k >= 0; k--) {
            long[] f = mFollows.get(k);
            if (filter.test(f) && mUsers.containsKey((int) f[side])) all.add(mUsers.get((int) f[side]));
        }
        return all;
    }

    private JsonElement setAttent(Req r) throws Fail {
        // user() runs first, so an unknown touid fails with 1001 before the self check.
        int touid = i(user(r.i("touid")), "id");
        if (touid == r.mUid) throw new Fail(1001, "You can't follow yourself");
        // Each call toggles: it follows when not yet following and unfollows otherwise.
        boolean follow = !follows(r.mUid, touid);
        if (follow) mFollows.add(new long[]{r.mUid, touid, now()});
        else mFollows.removeIf(f -> f[0] == r.mUid && f[1] == touid);
        r.mMsg = follow ? "Followed" : "Unfollowed";
        return obj("is_attent", follow);
    }

    /** Updates only the fields sent; several methods of the app share this path. */
    private JsonElement updateSelfInfo(Req r) {
        JsonObject me = r.mMe;
        // Maps each parameter name to a stored field: "value" sets video_value and "nickname" sets
        // user_nickname.
        String[][] fields = {{"value", "video_value"}, {"line_value", "line_value"}, {"line", "line"}, {"avatar", "avatar"},
                {"signature", "signature"}, {"nickname", "user_nickname"}, {"sex", "sex"}, {"birthday", "birthday"},
                {"province", "province"}, {"city", "city"}, {"height", "height"}, {"weight", "weight"}, {"occupation", "occupation"}};
        for (String[] f : fields) {
            // containsKey means a parameter sent empty clears its field, while an absent one
            // leaves it alone.
            if (r.mParams.containsKey(f[0])) me.addProperty(f[1], r.s(f[0]));
        }
        // Stores these four as numbers: "12" becomes 12, and text or an empty value becomes 0.
        for (String k : new String[]{"video_value", "line_value", "sex", "birthday"}) put(me, k, l(me, k));
        if (r.mParams.containsKey("label")) setLabels(me, r.s("label"));
        // avatar_thumb always follows avatar, and is_line is 1 exactly when line is non-empty.
        put(me, "avatar_thumb", s(me, "avatar"), "is_line", s(me, "line").isEmpty() ? 0 : 1);
        r.mMsg = "Saved";
        return pick(me, SELF);
    }

    /** Keeps label names and their colors and ids as the parallel lists the app reads. */
    private void setLabels(JsonObject u, String names) {
        // Keeps at most three names in the order sent and drops those not in the seed. Names match
        // case-insensitively but are stored with the seed's spelling, so "cute, Tall" can become
        // "Cute,Tall" with matching colors and ids.
        List<String> label = new ArrayList<>(), colors = new ArrayList<>(), ids = new ArrayList<>();
        for (String name : names.split(",")) {
            for (JsonElement e : mSeed.getAsJsonArray("labels")) {
                JsonObject l = e.getAsJsonObject();
                if (s(l, "name").equalsIgnoreCase(name.trim()) && label.size() < 3) {
                    label.add(s(l, "name"));
                    colors.add(s(l, "color"));
                    ids.add(s(l, "id"));
                }
            }
        }
        put(u, "label", String.join(",", label), "label_c", String.join(",", colors), "labelid", String.join(",", ids));
    }

    private JsonElement setAuth(Req r) throws Fail {
        // thumb is required. A new application replaces any earlier one and starts again at status
        // 0.
        JsonObject a = obj("uid", r.mUid, "thumb", required(r, "thumb"), "status", 0);
        for (String k : new String[]{"sex", "height", "weight", "label", "province", "city"}) put(a, k, r.s(k));
        mAuths.put(r.mUid, a);
        r.mMsg = "Submitted, please wait for the review";
        return a;
    }

    private JsonElement authInfo(Req r) throws Fail {
        JsonObject u = user(r.i("touid"));
        // A stored application wins, even for an anchor. An anchor without one gets a record built
        // from the profile with status 1.
        if (mAuths.containsKey(i(u, "id"))) return mAuths.get(i(u, "id"));
        if (i(u, "is_auth") != 1) throw new Fail(1001, "No application");
        return put(pick(u, "uid=id,thumb,sex,height,weight,label,province,city"), "status", 1);
    }

    // ---- photos, videos, dynamics

    private JsonObject photo(int uid, String url, int coin, long time) {
        // thumb_s is the same URL as thumb.
        return put(item(uid, coin, time), "thumb", url, "thumb_s", url);
    }

    private JsonObject video(int uid, String title, String href, int coin, long time) {
        return put(item(uid, coin, time), "title", title, "href", href, "likes", 0, "shares", 0);
    }

    private JsonObject item(int uid, int coin, long time) {
        // A negative coin is stored as 0, and isprivate is 1 exactly when the stored coin is
        // positive.
        return obj("id", ++mNextId, "uid", uid, "isprivate", coin > 0 ? 1 : 0, "coin", Math.max(coin, 0), "views", 0,
                "status", 1, "reason", "", "addtime", time);
    }

    private JsonObject dynamic(JsonObject u, String title, List<String> pics, String city, long time) {
        JsonArray thumbs = new JsonArray();
        pics.forEach(thumbs::add);
        // type is 1 with pictures and 0 for text only; pics is a separate copy of thumbs.
        return put(item(i(u, "id"), 0, time), "title", title, "type", pics.isEmpty() ? 0 : 1, "thumbs", thumbs, "pics", thumbs.deepCopy(),
                "city", city, "video_thumb", "", "href", "", "voice", "", "length", 0, "likes", 0, "comments", "0");
    }

    private JsonObject dynamic(JsonObject d, int viewer) {
        JsonObject poster = mUsers.get(i(d, "uid"));
        // Works on a deep copy, so userinfo and isattent are never stored. A poster who no longer
        // exists yields an empty userinfo.
        return put(d.deepCopy(), "userinfo", poster == null ? new JsonObject() : pick(poster, POSTER), "isattent", follows(viewer, i(d, "uid")) ? 1 : 0);
    }

    private JsonElement setDynamic(Req r) throws Fail {
        List<String> pics = new ArrayList<>();
        // thumb carries ';'-separated URLs, and blank pieces are dropped. A dynamic needs a title
        // or at least one picture.
        for (String url : r.s("thumb").split(";")) if (!url.trim().isEmpty()) pics.add(url.trim());
        if (r.s("title").isEmpty() && pics.isEmpty()) throw new Fail(1001, "Please write something");
        mDynamics.add(dynamic(r.mMe, r.s("title"), pics, r.s("city"), now()));
        r.mMsg = "Published";
        return null;
    }

    /** A photo or video as the viewer sees it; withOwner adds the owner for the "find" lists. */
    private JsonObject media(JsonObject m, int viewer, boolean withOwner) {
        // A copy with cansee and islike added; islike is always 0.
        JsonObject o = put(m.deepCopy(), "cansee", canSee(m, viewer) ? 1 : 0, "islike", 0);
        if (withOwner && mUsers.containsKey(i(m, "uid"))) o.add("uinfo", pick(mUsers.get(i(m, "uid")), BRIEF));
        return o;
    }

    private boolean canSee(JsonObject m, int viewer) {
        // The kind is chosen by the presence of href, matching the keys that buyMedia stores in
        // mBought.
        String kind = m.has("href") ? "video:" : "photo:";
        return i(m, "isprivate") == 0 || i(m, "uid") == viewer || mBought.contains(kind + viewer + ":" + i(m, "id"));
    }

    private JsonElement post(Req r, List<JsonObject> table, JsonObject item) {
        table.add(item);
        r.mMsg = "Uploaded";
        return media(item, r.mUid, false);
    }

    private JsonElement buyMedia(Req r, List<JsonObject> table, String kind) throws Fail {
        JsonObject m = find(table, r.i(kind + "_id"));
        // An item the caller can already see (public, own or bought) costs nothing again.
        // Otherwise the owner is paid, a shortfall fails with 1005, and the view count rises once
        // per purchase.
        if (!canSee(m, r.mUid)) {
            pay(r, mUsers.get(i(m, "uid")), i(m, "coin"), 1005, "Purchased", null);
            mBought.add(kind + ":" + r.mUid + ":" + i(m, "id"));
            views(m);
        }
        // The fresh view already shows cansee 1 after a purchase, so setting it again only matters
        // for what the answer carries.
        return put(media(m, r.mUid, false), "cansee", 1);
    }

    private JsonObject find(List<JsonObject> table, int id) throws Fail {
        for (JsonObject o : table) if (i(o, "id") == id) return o;
        throw new Fail(1001, "It no longer exists");
    }

    private JsonObject own(Req r, List<JsonObject> table, String idKey) throws Fail {
        JsonObject o = find(table, r.i(idKey));
        if (i(o, "uid") != r.mUid) throw new Fail(1001, "Not yours");
        // Sets the message every caller of own reports on success; remove overrides it with
        // "Deleted".
        r.mMsg = "Saved";
        return o;
    }

    private JsonElement remove(Req r, List<JsonObject> table, String idKey) throws Fail {
        table.remove(own(r, table, idKey));
        r.mMsg = "Deleted";
        return null;
    }

    private JsonElement views(JsonObject m) {
        return put(m, "views", i(m, "views") + 1);
    }

    private static List<JsonObject> newest(List<JsonObject> table, Predicate<JsonObject> filter) {
        // Tables are only ever appended, so reversing gives newest first.
        List<JsonObject> all = table.stream().filter(filter).collect(Collectors.toList());
        Collections.reverse(all);
        return all;
    }

    private static List<JsonObject> hot(List<JsonObject> table) {
        List<JsonObject> all = new ArrayList<>(table);
        // Most views first; ties go to the lower id, which is the older item.
        all.sort(Comparator.comparingInt((JsonObject m) -> -i(m, "views")).thenComparingInt(m -> i(m, "id")));
        return all;
    }

    /** A price ladder of the seed; entries above the caller's anchor level can't be chosen. */
    private JsonArray ladder(Req r, String name) {
        JsonArray a = mSeed.getAsJsonArray(name).deepCopy();
        for (JsonElement e : a) {
            // Works on a deep copy so canselect is never stored. An anchor level below 1 counts as
            // 1, so a caller with level_anchor 0 may choose entries up to level 1.
            put(e.getAsJsonObject(), "canselect", i(e.getAsJsonObject(), "level") <= Math.max(1, i(r.mMe, "level_anchor")) ? 1 : 0);
        }
        return a;
    }

    private JsonElement fees(Req r) {
        return obj("tips", "Choose the price viewers pay to unlock it", "list", ladder(r, "media_fees"));
    }

    // ---- coins

    /** Moves coins from the caller to the receiver (if any), or fails with the given short-of-coins code. */
    private JsonElement pay(Req r, JsonObject to, int coin, int shortCode, String msg, JsonElement data) throws Fail {
        // The balance is checked before anything changes, so a shortfall leaves both sides
        // untouched, and a price of 0 always passes.
        if (i(r.mMe, "coin") < coin) throw new Fail(shortCode, "Not enough coins, please recharge");
        put(r.mMe, "coin", i(r.mMe, "coin") - coin, "consumption", i(r.mMe, "consumption") + coin);
        // Paying 30 from 50 coins leaves the caller 20 coins and 30 more consumption. A receiver
        // whose score was 100 gets score 130 and balance "130"; balance is always the score as a
        // string.
        if (to != null) put(to, "score", i(to, "score") + coin, "balance", String.valueOf(i(to, "score") + coin));
        r.mMsg = msg;
        return data;
    }

    private JsonElement imUsage(int uid) {
        JsonObject u = mImUsage.get(uid);
        // The day is the server's local date, so counters reset at local midnight.
        if (u == null || !s(u, "date").equals(LocalDate.now().toString())) {
            u = obj("uid", uid, "date", LocalDate.now().toString(), "addtime", now(), "times", 0);
            mImUsage.put(uid, u);
        }
        return u;
    }

    private JsonElement imCheck(Req r) throws Fail {
        JsonObject usage = imUsage(r.mUid).getAsJsonObject();
        // Anchors, VIPs and messages to a hidden user are free and leave the counter alone. Others
        // may send im_limit messages a day: with a limit of 3, checks 1 to 3 pass and the 4th
        // fails with 900.
        boolean free = i(r.mMe, "is_auth") == 1 || isVip(r.mMe) || i(user(r.i("touid")), "hidden") == 1;
        if (!free) {
            if (i(usage, "times") >= i(mCfg, "im_limit")) throw new Fail(900, "Free messages for today are used up");
            put(usage, "times", i(usage, "times") + 1);
        }
        return usage;
    }

    private JsonElement buyLine(Req r) throws Fail {
        JsonObject anchor = user(r.i("anchor_id"));
        // Built before the checks so the 2000 answer can carry the account along with its code.
        JsonObject line = obj("user_line", s(anchor, "line"));
        if (i(anchor, "is_line") != 1) throw new Fail(1001, "No LINE account yet");
        String key = "line:" + r.mUid + ":" + i(anchor, "id");
        if (mBought.contains(key)) throw new Fail(2000, "Already bought", line);
        pay(r, anchor, i(anchor, "line_value"), 1005, "Purchased", null);
        mBought.add(key);
        return line;
    }

    private JsonElement chargeRules(Req r) {
        return put(pick(r.mMe, "coin,consumption"), "rules", mSeed.get("charge_rules"), "paylist", mSeed.get("paylist"));
    }

    private JsonObject order(Req r, int type, JsonObject product, String money, int coin, int give) {
        // The number joins "GP", the milliseconds, the uid and the shared counter without
        // separators; coin is stored as a string.
        JsonObject o = obj("orderno", "GP" + System.currentTimeMillis() + r.mUid + (++mNextId), "uid", r.mUid, "touid", 0,
                "money", money, "coin", String.valueOf(coin), "coin_give", give, "product_id", s(product, "product_id"), "type", type,
                "status", 0, "addtime", now(), "ambient", "google", "rule_id", i(product, "id"));
        mOrders.put(s(o, "orderno"), o);
        return o;
    }

    private JsonElement googleOrder(Req r) throws Fail {
        JsonObject rule = find(seedList("charge_rules"), r.i("charge_id"));
        return order(r, 1, rule, s(rule, "money"), i(rule, "coin"), i(rule, "give"));
    }

    private JsonElement vipOrder(Req r) throws Fail {
        JsonObject p = find(seedList("vips"), r.i("vip_id"));
        // VIP orders keep the plan's coin_money as the money and credit no coins.
        return obj("orderId", s(order(r, 2, p, s(p, "coin_money"), 0, 0), "orderno"));
    }

    /** Credits an order this server issued to the caller, once, when the store receipt names it. */
    private JsonElement confirmOrder(Req r, int type) throws Fail {
        JsonObject o = mOrders.get(r.s("order_id"));
        // The order must be the caller's and of the endpoint's type: 1 for coins, 2 for VIP.
        if (o == null || i(o, "uid") != r.mUid || i(o, "type") != type) throw new Fail(1001, "Order does not exist");
        // Refuses an order already paid, or a receipt already used for any order.
        if (i(o, "status") != 0 || mReceipts.contains(r.s("receipt"))) throw new Fail(1002, "Order already paid");
        // The receipt text has to contain this order's number.
        if (!r.s("receipt").contains(s(o, "orderno"))) throw new Fail(1003, "Receipt does not match the order");
        put(o, "status", 1);
        mReceipts.add(r.s("receipt"));
        if (type == 1) {
            // Credits coin plus coin_give, so 100 with 20 given adds 120. The rechargeSuccess
            // command is then pushed as from user 1000000.
            put(r.mMe, "coin", i(r.mMe, "coin") + i(o, "coin") + i(o, "coin_give"));
            push(r, 1000000, r.mUid, "ML:cmdMsg", cmd(r.mMe, "rechargeSuccess"));
        } else {
            // The order's rule_id leads back to the VIP plan bought.
            addVip(r.mMe, find(seedList("vips"), i(o, "rule_id")));
        }
        r.mMsg = "Payment successful";
        return type == 1 ? obj("coin", i(r.mMe, "coin")) : vip(r.mMe);
    }

    private JsonElement vipList(Req r) {
        return put(vip(r.mMe), "uid", r.mUid, "list", mSeed.get("vips"), "paylist", mSeed.get("paylist"));
    }

    private JsonObject vip(JsonObject u) {
        return put(pick(u, VIP), "isvip", isVip(u) ? 1 : 0);
    }

    private boolean isVip(JsonObject u) {
        return l(u, "vip_end") > now();
    }

    private void addVip(JsonObject u, JsonObject p) {
        // Extends from the later of now and the current end, so a VIP with 5 days left who buys 30
        // days gets 35. The plan's free counts are added to those left.
        put(u, "vip_end", Math.max(now(), l(u, "vip_end")) + i(p, "day") * 86400L);
        for (String k : new String[]{"free_private_chat_num", "free_video_num", "free_photo_num"}) put(u, k, i(u, k) + i(p, k));
    }

    private JsonElement buyVip(Req r) throws Fail {
        JsonObject p = find(seedList("vips"), r.i("vip_id"));
        // Coins go to no receiver, and a shortfall fails with 1004.
        pay(r, null, i(p, "coin"), 1004, "You are VIP now", null);
        addVip(r.mMe, p);
        return vip(r.mMe);
    }

    private JsonElement sendGift(Req r) throws Fail {
        JsonObject to = user(r.i("anchor_id")), gift = find(seedList("gifts"), r.i("gift_id"));
        int nums = r.i("nums");
        // Unknown users or gifts fail first in user() and find(). Then a count of 0 or less, or a
        // gift to oneself, is refused.
        if (nums <= 0 || i(to, "id") == r.mUid) throw new Fail(1001, "Invalid gift");
        pay(r, to, i(gift, "needcoin") * nums, 1006, "Gift sent", null);
        // A gift sent during a live call between the two records its show_id, so hangUp's
        // gift_total counts it.
        JsonObject call = activeCall(r.mUid, i(to, "id"));
        mGiftLog.add(obj("from", r.mUid, "to", i(to, "id"), "gift_id", i(gift, "id"), "nums", nums, "coin", i(gift, "needcoin") * nums,
                "show_id", call == null ? 0 : i(call, "show_id"), "addtime", now()));
        JsonObject m = put(pick(r.mMe, "uid=id,avatar,user_nickname"), "method", "sendGift", "action", "1",
                "showid", call == null ? "" : s(call, "show_id"), "giftid", i(gift, "id"), "giftname", s(gift, "name"),
                "gifticon", s(gift, "thumb"), "giftcount", nums, "type", 0);
        // The animation fields come from the gift objects the constructor decorated.
        for (String k : new String[]{"swftype", "swf", "swftime"}) m.add(k, gift.get(k));
        push(r, r.mUid, i(to, "id"), "ML:GiftMsg", m);
        return obj("coin", i(r.mMe, "coin"));
    }

    // ---- calls

    /** Test helper of the backend: makes toid get an incoming-call command from fromid. */
    private JsonElement sendCall(Req r) throws Fail {
        JsonObject from = user(r.i("fromid"));
        // Only checks that the target exists; user() throws 1001 otherwise.
        user(r.i("toid"));
        push(r, i(from, "id"), r.i("toid"), "ML:cmdMsg", cmd(from, "anchorCall"));
        return null;
    }

    /** A call still ringing (for up to a minute) or answered. */
    private boolean live(JsonObject c) {
        // A ringing call counts for 60 seconds after creation. After that it is neither live nor
        // ended, because its status stays 0.
        return i(c, "status") == 1 || i(c, "status") == 0 && now() - l(c, "created") < 60;
    }

    private boolean busy(int uid) {
        return mCalls.values().stream().anyMatch(c -> live(c) && (i(c, "guest") == uid || i(c, "anchor") == uid));
    }

    private JsonObject activeCall(int a, int b) {
        for (JsonObject c : mCalls.values()) {
            if (live(c) && (i(c, "guest") == a && i(c, "anchor") == b || i(c, "guest") == b && i(c, "anchor") == a)) return c;
        }
        return null;
    }

    private JsonObject callInfo(JsonObject c) {
        int price = i(c, "price");
        // total is the whole minutes the guest can pay: 250 coins at price 60 gives 4, and price 0
        // gives 0.
        return put(pick(c, "type=call_type,show_id,room_id"), "total", price > 0 ? i(mUsers.get(i(c, "guest")), "coin") / price : 0);
    }

    private JsonElement launch(Req r, boolean byGuest) throws Fail {
        JsonObject other = user(r.i(byGuest ? "anchor_id" : "guest_id"));
        JsonObject anchor = byGuest ? other : r.mMe, guest = byGuest ? r.mMe : other;
        // The anchor must have is_auth 1 and the guest must not. Both objects come from mUsers, so
        // the identity check catches a user calling themself.
        if (i(anchor, "is_auth") != 1 || i(guest, "is_auth") == 1 || other == r.mMe) throw new Fail(1001, "This user can't be called");
        for (JsonObject c : mCalls.values()) {
            // The caller's own live calls end first with hang type 3. That both sends their call
            // records and frees the other side if it was in one of them.
            if (i(c, "launcher") == r.mUid && live(c)) end(r, c, 3);
        }
        if (busy(i(other, "id"))) throw new Fail(2003, "The other side is busy, please try later");
        int price = i(anchor, "video_value");
        // The guest must afford at least one minute, or the launch fails with 1009.
        if (i(guest, "coin") < price) throw new Fail(1009, byGuest ? "Not enough coins for a video call" : "The user has not enough coins");
        // The show id doubles as the room id.
        int showId = ++mNextId;
        JsonObject c = obj("show_id", showId, "room_id", showId, "call_type", r.i("call_type"), "guest", i(guest, "id"),
                "anchor", i(anchor, "id"), "launcher", r.mUid, "price", price, "status", 0, "created", now(),
                "answered", 0, "ended", 0, "minutes", 0, "coins", 0);
        mCalls.put(showId, c);
        return callInfo(c);
    }

    private JsonObject call(Req r) throws Fail {
        JsonObject c = mCalls.get(r.i("show_id"));
        // Only the call's guest and anchor may act on it.
        if (c == null || i(c, "guest") != r.mUid && i(c, "anchor") != r.mUid) throw new Fail(1001, "The call does not exist");
        return c;
    }

    private JsonElement answer(Req r, boolean byGuest) throws Fail {
        JsonObject c = call(r);
        // Only the side that did not launch can answer, and only while the call is still ringing.
        if (i(c, "launcher") == r.mUid || !live(c) || i(c, "status") != 0) throw new Fail(1001, "The call has ended");
        // The guest must still afford a minute when the call is answered.
        if (i(mUsers.get(i(c, "guest")), "coin") < i(c, "price")) {
            throw new Fail(byGuest ? 1005 : 1006, byGuest ? "Not enough coins to answer" : "The user has not enough coins");
        }
        put(c, "status", 1, "answered", now(), "call_id", r.s("call_id"), "session", r.s("room_id"));
        r.mMsg = "Connected";
        return callInfo(c);
    }

    /** Charges the guest one minute of the call; the app calls it at the start of every minute. */
    private JsonElement roomCharge(Req r) throws Fail {
        JsonObject c = call(r);
        // Only the guest is charged, and only while the call is answered.
        if (i(c, "status") != 1 || i(c, "guest") != r.mUid) throw new Fail(1001, "The call is not in progress");
        int price = i(c, "price");
        pay(r, mUsers.get(i(c, "anchor")), price, 1005, "Charged", null);
        put(c, "minutes", i(c, "minutes") + 1, "coins", i(c, "coins") + price);
        // Warns from the coins left after this charge: at price 60, 100 coins give 1 and 50 coins
        // give 2.
        int coin = i(r.mMe, "coin"), tips = coin < price ? 2 : coin < 2 * price ? 1 : 0;
        return put(pick(c, "room_id,show_id"), "level", s(mUsers.get(i(c, "anchor")), "level_anchor"), "coin", coin, "istips", tips,
                "tips", tips == 2 ? "Your coins are running out, the call ends in one minute" : tips == 1 ? "Your coins last for less than two minutes" : "");
    }

    private JsonElement hangUp(Req r, boolean byGuest) throws Fail {
        JsonObject c = call(r);
        // Only the first hang-up ends the call; later ones return the stored record unchanged.
        if (i(c, "status") != 2) end(r, c, r.i("hang_type"));
        r.mMsg = "Call ended";
        // answer_total is the coins charged by roomCharge, and gift_total sums the logged gifts
        // with this show_id.
        return put(pick(c, "room_id,show_id,length"), "user_type", byGuest ? 1 : 2, "success", 1, "tips", "", "answer_total", i(c, "coins"),
                "gift_total", mGiftLog.stream().filter(g -> i(g, "show_id") == i(c, "show_id")).mapToInt(g -> i(g, "coin")).sum());
    }

    /** Ends a call and sends both sides the call record. */
    private void end(Req r, JsonObject c, int hangType) {
        // length runs from the answer to now, and a call that was never answered has length 0.
        long now = now(), answered = l(c, "answered"), length = answered > 0 ? now - answered : 0;
        put(c, "status", 2, "hang_type", hangType, "ended", now, "length", length);
        // Call record actions: 1 talked, 2 no answer, 3 cancelled, 4 rejected.
        int action = answered > 0 ? 1 : hangType == 2 ? 2 : hangType == 0 ? 4 : 3;
        JsonObject launcher = mUsers.get(i(c, "launcher"));
        // An unanswered call hung up with hang type 0 gives action 4, with starttime at creation.
        // length is mm:ss, so 125 seconds gives "02:05".
        JsonObject m = put(pick(launcher, "uid=id,avatar,user_nickname"), "action", action, "starttime", answered > 0 ? answered : l(c, "created"),
                "endtime", now, "length", String.format("%02d:%02d", length / 60, length % 60));
        // The record goes from the launcher to the other party only.
        int callee = i(c, "launcher") == i(c, "guest") ? i(c, "anchor") : i(c, "guest");
        push(r, i(c, "launcher"), callee, "ML:LiveMsg", m);
    }

    private JsonElement lastCall(Req r) {
        JsonObject last = null;
        for (JsonObject c : mCalls.values()) {
            // Keeps the last match in launch order, so the newest call of the pair wins, and only
            // one of its two parties may read it.
            if (i(c, "guest") == r.i("guest_id") && i(c, "anchor") == r.i("anchor_id") && (i(c, "guest") == r.mUid || i(c, "anchor") == r.mUid)) last = c;
        }
        return last == null ? null : callInfo(last);
    }

    // ---- IM pushes

    private JsonObject cmd(JsonObject u, String method) {
        return put(pick(u, "uid=id,avatar,user_nickname"), "method", method);
    }

    /** Sends a private IM message as the backend does, once the answer has gone out. */
    private void push(Req r, int from, int to, String objectName, JsonObject content) {
        // The content is serialized now, so later changes to the object do not alter the queued
        // message.
        String json = content.toString();
        // 1 is passed as the conversation type of a private message between the two ids.
        r.mAfter.add(() -> mRelay.push(String.valueOf(from), 1, String.valueOf(to), objectName, json));
    }

    // ---- helpers

    private List<JsonObject> seedList(String name) {
        return list(mSeed.getAsJsonArray(name));
    }

    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> all = new ArrayList<>();
        a.forEach(e -> all.add(e.getAsJsonObject()));
        return all;
    }

    private static JsonArray list(List<JsonObject> all, java.util.function.Function<JsonObject, JsonObject> view) {
        JsonArray a = new JsonArray();
        all.forEach(o -> a.add(view.apply(o)));
        return a;
    }

    private static JsonArray page(Req r, JsonArray all, int size) {
        JsonArray a = new JsonArray();
        // Pages start at 1, and a missing or 0 page is page 1. Page 3 of size 10 gives items 20 to
        // 29, and a page past the end is empty.
        int from = (Math.max(r.i("page"), 1) - 1) * size;
        for (int k = from; k < Math.min(all.size(), from + size); k++) a.add(all.get(k));
        return a;
    }

    private static JsonObject first(List<JsonObject> all) {
        return all.isEmpty() ? null : all.get(0);
    }

    private static JsonArray arr(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    /** Copies the listed keys; "a=b" copies field b as key a. */
    private static JsonObject pick(JsonObject src, String keys) {
        JsonObject o = new JsonObject();
        for (String k : keys.split(",")) {
            String[] kv = k.split("=");
            // Keys missing in src are skipped, and values are deep-copied so the view never
            // aliases stored state.
            JsonElement v = src.get(kv[kv.length - 1]);
            if (v != null) o.add(kv[0], v.deepCopy());
        }
        return o;
    }

    private static JsonObject obj(Object... keyValues) {
        return put(new JsonObject(), keyValues);
    }

    /** Sets key, value, key, value... on o. */
    private static JsonObject put(JsonObject o, Object... keyValues) {
        for (int k = 0; k < keyValues.length; k += 2) {
            Object v = keyValues[k + 1];
            // JsonElements are added as they are, Booleans and Numbers become primitives, and
            // anything else becomes String.valueOf of it, so a null value is stored as the string
            // "null".
            o.add((String) keyValues[k], v instanceof JsonElement ? (JsonElement) v : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    private static String required(Req r, String key) throws Fail {
        if (r.s(key).isEmpty()) throw new Fail(1001, "Missing " + key);
        return r.s(key);
    }

    static int i(JsonObject o, String key) {
        // Truncates the long to int.
        return (int) l(o, key);
    }

    static long l(JsonObject o, String key) {
        JsonElement e = o.get(key);
        try {
            // Reads through a double and truncates, so 12.9 and "12.9" both give 12. A missing or
            // null value gives 0, and so does a non-numeric string.
            return e == null || e.isJsonNull() ? 0 : (long) e.getAsDouble();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        // Numbers come back as their text.
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /**
     * Epoch seconds, the unit of every stored time here.
     */
    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 16 random bytes become 32 lowercase hex characters, used for both session and IM tokens.
     */
    private String randomHex() {
        byte[] b = new byte[16];
        mRandom.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
