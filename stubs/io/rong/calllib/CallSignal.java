package io.rong.calllib;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Part of the stand-in for RongCloud's call library: a call signal (invite, ringing, accept,
 * hang-up, camera or microphone switch) that one call client sends the other as an IM message.
 * Not stored, not counted.
 */
@MessageTag("RC:VCSignal")
class CallSignal extends MessageContent {
    final JsonObject mData;

    CallSignal(JsonObject data) {
        mData = data;
    }

    CallSignal(byte[] data) {
        mData = JsonParser.parseString(new String(data, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Override
    public byte[] encode() {
        return mData.toString().getBytes(StandardCharsets.UTF_8);
    }
}
