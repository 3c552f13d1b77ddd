package io.rong.imlib.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

/**
 * Stands in for RongCloud IM's MessageContent: the body of a message. A content travels as its
 * encode() bytes and is rebuilt by its class's (byte[]) constructor, found by its MessageTag.
 */
public abstract class MessageContent implements Parcelable {
    // Transient, so contents that encode themselves with Gson leave this state off the wire.
    private transient UserInfo mUserInfo;
    private transient MentionedInfo mMentionedInfo;
    private transient boolean mDestruct;
    private transient long mDestructTime;

    public abstract byte[] encode();

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }

    public MentionedInfo getMentionedInfo() {
        return mMentionedInfo;
    }

    public void setMentionedInfo(MentionedInfo mentionedInfo) {
        mMentionedInfo = mentionedInfo;
    }

    public boolean isDestruct() {
        return mDestruct;
    }

    public void setDestruct(boolean destruct) {
        mDestruct = destruct;
    }

    public long getDestructTime() {
        return mDestructTime;
    }

    public void setDestructTime(long destructTime) {
        mDestructTime = destructTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }

    /**
     * Wire JSON of a built-in content, with the sender profile under "user".
     */
    protected byte[] encodeJson(JsonObject json) {
        if (mUserInfo != null) {
            JsonObject user = new JsonObject();
            user.addProperty("id", mUserInfo.getUserId());
            user.addProperty("name", mUserInfo.getName());
            Uri portrait = mUserInfo.getPortraitUri();
            user.addProperty("portrait", portrait == null ? "" : portrait.toString());
            json.add("user", user);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Reads the wire JSON of a built-in content and sets the sender profile it carries.
     */
    protected JsonObject decodeJson(byte[] data) {
        JsonObject json = JsonParser.parseString(new String(data, StandardCharsets.UTF_8)).getAsJsonObject();
        if (json.get("user") instanceof JsonObject) {
            JsonObject user = json.getAsJsonObject("user");
            String portrait = optString(user, "portrait");
            setUserInfo(new UserInfo(optString(user, "id"), optString(user, "name"), Uri.parse(portrait == null ? "" : portrait)));
        }
        return json;
    }

    protected static String optString(JsonObject json, String key) {
        JsonElement e = json.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
