/*
 * Text content encoded as JSON under the content key.
 */
package io.rong.message;

import com.google.gson.JsonObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Stands in for RongCloud IM's TextMessage: a plain text body.
 */
@MessageTag(value = "RC:TxtMsg", flag = MessageTag.ISCOUNTED)
public class TextMessage extends MessageContent {
    private String mContent;

    private TextMessage(String content) {
        mContent = content;
    }

    public TextMessage(byte[] data) {
        mContent = optString(decodeJson(data), "content");
    }

    public static TextMessage obtain(String text) {
        return new TextMessage(text);
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    @Override
    public byte[] encode() {
        JsonObject json = new JsonObject();
        json.addProperty("content", mContent);
        return encodeJson(json);
    }
}
