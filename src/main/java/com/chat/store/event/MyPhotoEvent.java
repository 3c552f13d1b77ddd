/*
 * Immutable carrier pairing an integer code, CODE_LOAD or CODE_DELETE, with one MyPhoto; both
 * values are stored exactly as passed.
 */
package com.chat.store.event;

import com.chat.store.data.MyPhoto;

public class MyPhotoEvent {
    public static final int CODE_LOAD = 200;
    public static final int CODE_DELETE = 201;

    private final int code;
    private final MyPhoto data;

    public MyPhotoEvent(int code, MyPhoto data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public MyPhoto getData() {
        return data;
    }
}
