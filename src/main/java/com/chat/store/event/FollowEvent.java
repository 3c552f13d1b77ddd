/*
 * Immutable carrier pairing an action string, meant to be ACTION_FOLLOW or ACTION_FOLLOW_CANCEL,
 * with an integer user id; the constructor stores any string it is given.
 */
package com.chat.store.event;

public class FollowEvent {
    public static final String ACTION_FOLLOW = "action_follow";
    public static final String ACTION_FOLLOW_CANCEL = "action_follow_cancel";
    private final String action;
    private final int userId;

    public FollowEvent(String action, int userId) {
        this.action = action;
        this.userId = userId;
    }

    public String getAction() {
        return action;
    }

    public int getUserId() {
        return userId;
    }
}
