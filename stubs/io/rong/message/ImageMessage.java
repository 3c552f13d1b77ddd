/*
 * Picture content encoded as JSON under the imageUri key.
 */
package io.rong.message;

import android.net.Uri;

import com.google.gson.JsonObject;

import io.rong.imlib.MessageTag;

/**
 * Stands in for RongCloud IM's ImageMessage: a picture, sent by its uploaded URL.
 */
@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED)
public class ImageMessage extends MediaMessageContent {

    private ImageMessage() {
    }

    public ImageMessage(byte[] data) {
        setMediaUrl(parse(optString(decodeJson(data), "imageUri")));
    }

    public static ImageMessage obtain(Uri localUri) {
        ImageMessage message = new ImageMessage();
        message.setLocalUri(localUri);
        return message;
    }

    @Override
    public byte[] encode() {
        JsonObject json = new JsonObject();
        json.addProperty("imageUri", getMediaUrl() == null ? null : getMediaUrl().toString());
        return encodeJson(json);
    }
}
