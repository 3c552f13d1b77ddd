/*
 * Immutable carrier for one received io.rong.imlib Message, plus an offline flag, an int named
 * left and a hasPackage flag. Every value is stored as passed, and each has a matching getter.
 */
package com.chat.store.event;

import io.rong.imlib.model.Message;

public class RCReceiveC2CMessageEvent {
    private final boolean offline;
    private final Message message;
    private final int left;
    private final boolean hasPackage;

    /**
     * The message is the first parameter even though offline is the first field; keep this
     * argument order when creating the event.
     */
    public RCReceiveC2CMessageEvent(Message message, boolean offline, int left, boolean hasPackage) {
        this.offline = offline;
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

    public boolean isOffline() {
        return offline;
    }
}
