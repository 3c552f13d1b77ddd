/*
 * Immutable carrier pairing an integer code, such as CODE_FINISH, with a user id string; both
 * fields are fixed at construction.
 */
package com.chat.store.event;

public class ChatActivityEvent {
    public static final int CODE_FINISH = 10;

    private final int code;
    private final String userId;

    public ChatActivityEvent(int code, String userId) {
        this.code = code;
        this.userId = userId;
    }

    public int getCode() {
        return code;
    }

    public String getUserId() {
        return userId;
    }
}
