/*
 * Immutable carrier pairing an integer code with one UserVideo; CODE_BUY_SUCCESS is the only code
 * it defines, and getVideo returns the stored video.
 */
package com.chat.store.event;

import com.chat.store.data.UserVideo;

public class UserVideoBuyEvent {
    public static final int CODE_BUY_SUCCESS = 200;
    private final int code;
    private final UserVideo userVideo;

    public UserVideoBuyEvent(int code, UserVideo userVideo) {
        this.code = code;
        this.userVideo = userVideo;
    }

    public int getCode() {
        return code;
    }

    public UserVideo getVideo() {
        return userVideo;
    }
}
