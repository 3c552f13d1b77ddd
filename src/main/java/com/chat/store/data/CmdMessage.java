/*
 * IM command message carrying a user id, avatar, nickname and method name, registered with the
 * RongCloud IM library under the tag ML:cmdMsg. The byte constructor decodes UTF-8 JSON through
 * GsonUtil, copies the fields and builds a UserInfo from them. The Parcel constructor and
 * writeToParcel move the same fields in a fixed order. The two METHOD constants are values the
 * method field can be compared against.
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

@MessageTag("ML:cmdMsg")
public class CmdMessage extends MessageContent implements Parcelable {
    public static final String METHOD_ANCHOR_CALL = "anchorCall"; // 主播通话中
    public static final String METHOD_RECHARGE_SUCCESS = "rechargeSuccess"; // 充值成功
    @SerializedName("uid")
    private int uid;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("user_nickname")
    private String nickname;
    @SerializedName("method")
    private String method;

    public CmdMessage(byte[] data) {
        // With null data, the constructor logs and leaves every field at its default, without
        // setting any user info.
        if (data == null) {
            RLog.e(CmdMessage.class.getSimpleName(), "data is null ");
            return;
        }
        // Payloads of 40 * 1024 = 40,960 bytes or more are only logged, and parsing continues.
        if (data.length >= 40 * 1024) {
            RLog.e(CmdMessage.class.getSimpleName(), "GifMessage length is larger than 40KB, length :" + data.length);
        }
        String jsonStr = new String(data, StandardCharsets.UTF_8);
        CmdMessage message = GsonUtil.fromJson(jsonStr, CmdMessage.class);
        this.method = message.method;
        this.uid = message.uid;
        this.avatar = message.avatar;
        this.nickname = message.nickname;
        // The user id is the uid as text, so 1001 becomes "1001". A null avatar stays a null Uri
        // instead of being parsed.
        setUserInfo(new UserInfo(String.valueOf(uid), nickname, avatar == null ? null : Uri.parse(avatar)));
    }

    /**
     * Reads in exactly the order writeToParcel writes: uid, avatar, nickname, method, user info,
     * mentioned info, a destruct byte, then the destruct time. Any change to the order in one
     * method must be repeated in the other.
     */
    protected CmdMessage(Parcel in) {
        uid = in.readInt();
        avatar = in.readString();
        nickname = in.readString();
        method = in.readString();
        setUserInfo(in.readParcelable(UserInfo.class.getClassLoader()));
        setMentionedInfo(in.readParcelable(MentionedInfo.class.getClassLoader()));
        setDestruct(in.readByte() != 0);
        setDestructTime(in.readLong());
    }

    public static final Creator<CmdMessage> CREATOR = new Creator<CmdMessage>() {
        @Override
        public CmdMessage createFromParcel(Parcel in) {
            return new CmdMessage(in);
        }

        @Override
        public CmdMessage[] newArray(int size) {
            return new CmdMessage[size];
        }
    };

    @Override
    public byte[] encode() {
        return new byte[0];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(uid);
        dest.writeString(avatar);
        dest.writeString(nickname);
        dest.writeString(method);
        dest.writeParcelable(getUserInfo(), flags);
        dest.writeParcelable(getMentionedInfo(), flags);
        // The boolean travels as one byte, 1 or 0, and the reader treats any non-zero byte as
        // true.
        dest.writeByte((byte) (isDestruct() ? 1 : 0));
        dest.writeLong(getDestructTime());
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

    public String getMethod() {
        return method;
    }

    public static Creator<CmdMessage> getCREATOR() {
        return CREATOR;
    }
}
