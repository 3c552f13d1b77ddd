package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Stands in for RongCloud IM's UnknownMessage: takes the place of a received content whose type is
 * not registered or cannot be read.
 */
@MessageTag(value = "RC:UnknownMsg", flag = MessageTag.ISPERSISTED)
public class UnknownMessage extends MessageContent {

    @Override
    public byte[] encode() {
        return new byte[0];
    }
}
