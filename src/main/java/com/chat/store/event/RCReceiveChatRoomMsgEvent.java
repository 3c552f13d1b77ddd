/*
 * Immutable carrier for one received io.rong.imlib Message, plus an int named left and a
 * hasPackage flag. All three are stored as passed and read back unchanged.
 */
package com.chat.store.event;

import io.rong.imlib.model.Message;

public class RCReceiveChatRoomMsgEvent {
    private final Message message;
    private final int left;
    private final boolean hasPackage;

    public RCReceiveChatRoomMsgEvent(Message message, int left, boolean hasPackage) {
        this.message = message;
        this.left = left;
        this.hasPackage = hasPackage;
    }

    public Message getMessage() {
        return message;
    }

    public int getLeft() {
        return left;
    }

    public boolean isHasPackage() {
        return hasPackage;
    }
}
