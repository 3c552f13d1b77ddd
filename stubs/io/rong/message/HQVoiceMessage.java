/*
 * Voice content encoded as JSON remoteUrl and duration; a missing duration decodes as 0.
 */
package io.rong.message;

import android.net.Uri;

import com.google.gson.JsonObject;

import io.rong.imlib.MessageTag;

/**
 * Stands in for RongCloud IM's HQVoiceMessage: a voice recording with its length in seconds, sent
 * by its uploaded URL.
 */
@MessageTag(value = "RC:HQVCMsg", flag = MessageTag.ISCOUNTED)
public class HQVoiceMessage extends MediaMessageContent {
    private int mDuration;

    private HQVoiceMessage() {
    }

    public HQVoiceMessage(byte[] data) {
        JsonObject json = decodeJson(data);
        setMediaUrl(parse(optString(json, "remoteUrl")));
        mDuration = json.has("duration") ? json.get("duration").getAsInt() : 0;
    }

    public static HQVoiceMessage obtain(Uri localUri, int duration) {
        HQVoiceMessage message = new HQVoiceMessage();
        message.setLocalUri(localUri);
        message.mDuration = duration;
        return message;
    }

    public int getDuration() {
        return mDuration;
    }

    @Override
    public byte[] encode() {
        JsonObject json = new JsonObject();
        json.addProperty("remoteUrl", getMediaUrl() == null ? null : getMediaUrl().toString());
        json.addProperty("duration", mDuration);
        return encodeJson(json);
    }
}
