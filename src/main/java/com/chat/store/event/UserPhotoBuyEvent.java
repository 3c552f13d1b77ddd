/*
 * Immutable carrier pairing an integer code with one UserPhoto; CODE_BUY_SUCCESS is the only code
 * it defines, and getPhoto returns the stored photo.
 */
package com.chat.store.event;

import com.chat.store.data.UserPhoto;

public class UserPhotoBuyEvent {
    public static final int CODE_BUY_SUCCESS = 200;
    private final int code;
    private final UserPhoto userPhoto;

    public UserPhotoBuyEvent(int code, UserPhoto userPhoto) {
        this.code = code;
        this.userPhoto = userPhoto;
    }

    public int getCode() {
        return code;
    }

    public UserPhoto getPhoto() {
        return userPhoto;
    }
}
