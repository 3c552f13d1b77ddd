/*
 * Carries a call record as a RongCloud message content tagged "ML:LiveMsg" and counted as unread.
 * obtain builds it locally, encode sends it as JSON bytes, and the byte-array constructor decodes
 * it. It moves between Android components as a Parcel, through writeToParcel and CREATOR. getMsg
 * turns the stored action into display text and picks the wording by whether uid matches the
 * signed-in user's id.
 */
package com.chat.store.data;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.chat.store.R;
import com.chat.store.db.UserDatabase;
import com.chat.store.utils.GsonUtil;
import com.chat.store.utils.StringUtil;
import com.google.gson.annotations.SerializedName;

import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.nio.charset.StandardCharsets;

@MessageTag(value = "ML:LiveMsg", flag = MessageTag.ISCOUNTED)
public class LiveMessage extends MessageContent implements Parcelable {
    @SerializedName("action")
    private int action;
    @SerializedName("starttime")
    private long startTime;
    @SerializedName("endtime")
    private long endTime;
    @SerializedName("length")
    private String length;
    @SerializedName("uid")
    private int uid;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("user_nickname")
    private String nickname;

    public int getAction() {
        return action;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getLength() {
        return length;
    }

    /**
     * Picks a string resource by two keys: whether uid equals UserDatabase.getUserId(), and the
     * action code. Actions 1 to 3 each map to a fixed text. Action 4 and every other value,
     * including 0, fall to the rejected text. Example: action 1 with length "03:20" formats
     * R.string.call_length with "03:20" on either side. Action 3 yields call_cancel for the own
     * user and call_remote_cancel otherwise.
     */
    public String getMsg() {
        String msg;
        if (uid == UserDatabase.getUserId()) {
            switch (action) {
                case 1:
                    msg = StringUtil.getString(R.string.call_length, StringUtil.getNotNull(length));
                    break;
                case 2:
                    msg = StringUtil.getString(R.string.call_remote_no_response);
                    break;
                case 3:
                    msg = StringUtil.getString(R.string.call_cancel);
                    break;
                case 4:
                default:
                    msg = StringUtil.getString(R.string.call_rejected);
                    break;
            }
        } else {
            switch (action) {
                case 1:
                    msg = StringUtil.getString(R.string.call_length, StringUtil.getNotNull(length));
                    break;
                case 2:
                    msg = StringUtil.getString(R.string.call_not_answered);
                    break;
                case 3:
                    msg = StringUtil.getString(R.string.call_remote_cancel);
                    break;
                case 4:
                default:
                    msg = StringUtil.getString(R.string.call_remote_reject);
                    break;
            }
        }
        return msg;
    }

    /**
     * Builds an outgoing message from call timing. uid, avatar and nickname keep their defaults (0
     * and null), so getMsg on such an object compares 0 with the current user id.
     */
    public static LiveMessage obtain(int action, long startTime, long endTime, String length) {
        LiveMessage message = new LiveMessage();
        message.action = action;
        message.startTime = startTime;
        message.endTime = endTime;
        message.length = length;
        return message;
    }

    public LiveMessage() {

    }

    /**
     * Follows the same decoding path as GiftMessage. Null data only logs and leaves defaults, and
     * a payload of 40 KB or more only logs before parsing. Gson's temporary instance is then
     * copied field by field, and the user info is rebuilt from uid, nickname and avatar.
     */
    public LiveMessage(byte[] data) {
        if (data == null) {
            RLog.e("GifMessage", "data is null ");
            return;
        }

        if (data.length >= (40 * 1024)) {
            RLog.e("GifMessage", "GifMessage length is larger than 40KB, length :" + data.length);
        }

        String jsonStr = new String(data, StandardCharsets.UTF_8);
        LiveMessage message = GsonUtil.fromJson(jsonStr, LiveMessage.class);
        action = message.action;
        startTime = message.startTime;
        endTime = message.endTime;
        length = message.length;
        uid = message.uid;
        nickname = message.nickname;
        avatar = message.avatar;
        // A payload without an avatar gets a user info with no portrait.
        setUserInfo(new UserInfo(String.valueOf(uid), nickname, avatar == null ? null : Uri.parse(avatar)));
    }

    /**
     * Reads in the order writeToParcel writes: seven own fields, then user info, mention info, the
     * destruct flag as a byte and the destruct time. Both methods must change together.
     */
    protected LiveMessage(Parcel in) {
        action = in.readInt();
        startTime = in.readLong();
        endTime = in.readLong();
        length = in.readString();
        uid = in.readInt();
        avatar = in.readString();
        nickname = in.readString();
        setUserInfo(in.readParcelable(UserInfo.class.getClassLoader()));
        setMentionedInfo(in.readParcelable(MentionedInfo.class.getClassLoader()));
        setDestruct(in.readByte() != 0);
        setDestructTime(in.readLong());
    }

    @Override
    public byte[] encode() {
        String json = GsonUtil.toJson(this);
        return json.getBytes();
    }

    /**
     * Android rebuilds instances from a Parcel through this; it delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<LiveMessage> CREATOR = new Creator<LiveMessage>() {
        @Override
        public LiveMessage createFromParcel(Parcel in) {
            return new LiveMessage(in);
        }

        @Override
        public LiveMessage[] newArray(int size) {
            return new LiveMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(action);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeString(length);
        dest.writeInt(uid);
        dest.writeString(avatar);
        dest.writeString(nickname);
        dest.writeParcelable(getUserInfo(), flags);
        dest.writeParcelable(getMentionedInfo(), flags);
        dest.writeByte((byte) (isDestruct() ? 1 : 0));
        dest.writeLong(getDestructTime());
    }
}
