/*
 * Static store for server config values kept in Preferences. putLocal copies fields out of a JSON
 * string, the getters read them back with defaults, and clear removes the keys. The user's coin
 * balance from the same JSON goes to UserDatabase instead.
 */
package com.chat.store.data;

import com.chat.store.db.UserDatabase;
import com.chat.store.preferences.Preferences;
import com.chat.store.utils.JsonUtil;

import java.io.Serializable;
import java.util.List;

public class Config implements Serializable {


    private Config() {
    }

    public static void putLocal(String json) {
        Preferences.put("im_limit", JsonUtil.optInt(json, "im_limit"));
        Preferences.put("im_coin", JsonUtil.optInt(json, "im_coin"));
        Preferences.put("u_cloud_key", JsonUtil.optObject(json, "uc", UCloudKey.class));
        UserDatabase.updateCoin(JsonUtil.optInt(json, "user_coin"));
        Preferences.put("chat_room_id", JsonUtil.optString(json, "chat_room_id"));
        Preferences.put("web_domains", JsonUtil.optArray(json, "domain", String.class));
    }

    public static void clear() {
        Preferences.clearInt("im_limit");
        Preferences.clearInt("im_coin");
        Preferences.clearSerializable("u_cloud_key");
        Preferences.clearString("chat_room_id");
        Preferences.clearStringList("web_domains");
    }

    public static String getChatRoomId() {
        return Preferences.getString("chat_room_id", "anchor_online_text");
    }

    public static UCloudKey getUCloudKey() {
        return Preferences.getSerializable("u_cloud_key", UCloudKey.class);
    }

    public static List<String> getDomains() {
        return Preferences.getStringList("web_domains");
    }

    /**
     * Returns 5 when the key is absent, including after clear. clearImLimit stores 0 instead, so
     * the two reset paths give different results.
     */
    public static int getImLimit() {
        return Preferences.getInt("im_limit", 5);
    }

    /**
     * Reads the limit and writes it back minus one. An unset limit reads as 5 and stores 4, and a
     * stored 0 becomes -1.
     */
    public static void consumeImLimit() {
        Preferences.put("im_limit", getImLimit() - 1);
    }

    public static void clearImLimit() {
        Preferences.put("im_limit", 0);
    }

    public static int getImCoin() {
        return Preferences.getInt("im_coin", 5);
    }

}
