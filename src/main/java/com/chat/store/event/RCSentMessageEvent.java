/*
 * Immutable wrapper around one io.rong.imlib Message, stored as given and returned unchanged.
 */
package com.chat.store.event;

import io.rong.imlib.model.Message;

public class RCSentMessageEvent {
    private final Message message;

    public RCSentMessageEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
