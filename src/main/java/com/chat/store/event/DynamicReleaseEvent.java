/*
 * Immutable carrier of one integer code; CODE_LOAD is the only constant it defines.
 */
package com.chat.store.event;

public class DynamicReleaseEvent {
    public static final int CODE_LOAD = 200;

    private final int code;

    public DynamicReleaseEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
