/*
 * Immutable carrier pairing an integer code, CODE_LOAD or CODE_DELETE, with one MyVideo; both
 * values are stored exactly as passed.
 */
package com.chat.store.event;

import com.chat.store.data.MyVideo;

public class MyVideoEvent {
    public static final int CODE_LOAD = 200;
    public static final int CODE_DELETE = 201;

    private final int code;
    private final MyVideo data;

    public MyVideoEvent(int code, MyVideo data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public MyVideo getData() {
        return data;
    }
}
