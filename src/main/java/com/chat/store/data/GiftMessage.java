/*
 * Carries a gift event as a RongCloud message content registered under the "ML:GiftMsg" tag and
 * counted as unread. It travels two ways. As JSON bytes, encode produces it and the byte-array
 * constructor reads it back through Gson. As an Android Parcel, writeToParcel writes it and the
 * Parcel constructor reads it back through CREATOR. Only the Parcel path copies the base class's
 * user, mention and self-destruct state field by field.
 */
package com.chat.store.data;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.chat.store.utils.GsonUtil;
import com.google.gson.annotations.SerializedName;

import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.nio.charset.StandardCharsets;

@MessageTag(value = "ML:GiftMsg", flag = MessageTag.ISCOUNTED)
public class GiftMessage extends MessageContent implements Parcelable {
    @SerializedName("method")
    private String method;
    @SerializedName("action")
    private String action;
    @SerializedName("uid")
    private int uid;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("user_nickname")
    private String nickname;
    @SerializedName("showid")
    private String showId;
    @SerializedName("giftid")
    private int giftId;
    @SerializedName("giftname")
    private String giftName;
    @SerializedName("gifticon")
    private String giftIcon;
    @SerializedName("giftcount")
    private int giftCount;
    @SerializedName("type")
    private int type;
    @SerializedName("swftype")
    private int swfType;
    @SerializedName("swf")
    private String swf;
    @SerializedName("swftime")
    private String swfTime;

    public String getMethod() {
        return method;
    }

    public String getAction() {
        return action;
    }

    public int getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getShowId() {
        return showId;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public int getType() {
        return type;
    }

    public int getSwfType() {
        return swfType;
    }

    public String getSwf() {
        return swf;
    }

    public String getSwfTime() {
        return swfTime;
    }

    /**
     * Android uses this to rebuild instances from a Parcel; it delegates to the protected Parcel
     * constructor and sizes arrays on request.
     */
    public static final Creator<GiftMessage> CREATOR = new Creator<GiftMessage>() {
        @Override
        public GiftMessage createFromParcel(Parcel in) {
            return new GiftMessage(in);
        }

        @Override
        public GiftMessage[] newArray(int size) {
            return new GiftMessage[size];
        }
    };

    public static Creator<GiftMessage> getCREATOR() {
        return CREATOR;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them: the fourteen own fields, then
     * user info, mention info, a destruct byte and the destruct time. Changing the order or the
     * field set in one method without the other shifts every later read and corrupts the result.
     */
    protected GiftMessage(Parcel in) {
        method = in.readString();
        action = in.readString();
        uid = in.readInt();
        avatar = in.readString();
        nickname = in.readString();
        showId = in.readString();
        giftId = in.readInt();
        giftName = in.readString();
        giftIcon = in.readString();
        giftCount = in.readInt();
        type = in.readInt();
        swfType = in.readInt();
        swf = in.readString();
        swfTime = in.readString();
        setUserInfo(in.readParcelable(UserInfo.class.getClassLoader()));
        setMentionedInfo(in.readParcelable(MentionedInfo.class.getClassLoader()));
        // The flag travels as a single byte, 1 for true and 0 for false, matching the writeByte
        // call in writeToParcel.
        setDestruct(in.readByte() != 0);
        setDestructTime(in.readLong());
    }

    /**
     * Decodes the message body as UTF-8 JSON. When data is null it logs and returns, so every
     * field stays at its default, with null strings and zero numbers, and no user info is set.
     */
    public GiftMessage(byte[] data) {
        if (data == null) {
            RLog.e("GifMessage", "data is null ");
            return;
        }

        // The size limit is only logged. A payload of 40960 bytes or more is still parsed below.
        if (data.length >= (40 * 1024)) {
            RLog.e("GifMessage", "GifMessage length is larger than 40KB, length :" + data.length);
        }

        String jsonStr = new String(data, StandardCharsets.UTF_8);
        // Gson builds a temporary instance, and its values are copied field by field into this
        // one, because a constructor cannot replace the object it is building.
        GiftMessage message = GsonUtil.fromJson(jsonStr, GiftMessage.class);
        method = message.method;
        action = message.action;
        uid = message.uid;
        avatar = message.avatar;
        nickname = message.nickname;
        showId = message.showId;
        giftId = message.giftId;
        giftName = message.giftName;
        giftIcon = message.giftIcon;
        giftCount = message.giftCount;
        type = message.type;
        swfType = message.swfType;
        swf = message.swf;
        swfTime = message.swfTime;
        // The sender profile is rebuilt from the payload. The portrait stays null
        // when avatar is absent from the JSON.
        setUserInfo(new UserInfo(String.valueOf(uid), nickname, avatar == null ? null : Uri.parse(avatar)));
    }

    @Override
    public byte[] encode() {
        // Gson writes the fields under their @SerializedName keys, which are the same keys the
        // byte-array constructor reads back.
        String json = GsonUtil.toJson(this);
        return json.getBytes();
    }

    /**
     * No-argument constructor, kept protected so that outside code builds instances from bytes or
     * a Parcel.
     */
    protected GiftMessage() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(method);
        dest.writeString(action);
        dest.writeInt(uid);
        dest.writeString(avatar);
        dest.writeString(nickname);
        dest.writeString(showId);
        dest.writeInt(giftId);
        dest.writeString(giftName);
        dest.writeString(giftIcon);
        dest.writeInt(giftCount);
        dest.writeInt(type);
        dest.writeInt(swfType);
        dest.writeString(swf);
        dest.writeString(swfTime);
        dest.writeParcelable(getUserInfo(), flags);
        dest.writeParcelable(getMentionedInfo(), flags);
        dest.writeByte((byte) (isDestruct() ? 1 : 0));
        dest.writeLong(getDestructTime());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
