package com.chat.store.utils;

import com.chat.store.data.RongMessageExtra;
import com.chat.store.interfaces.Action1;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * IM helpers for private (C2C) conversations.
 */
public final class RongIMUtil {
    private RongIMUtil() {

    }

    /**
     * Unread messages over all private conversations. The callback runs only on success.
     */
    public static void getC2CUnreadCount(Action1<Integer> callback) {
        RongIMClient.getInstance().getUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                callback.onAction(count == null ? 0 : count);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        }, Conversation.ConversationType.PRIVATE);
    }

    /**
     * Unread messages of the private conversation with targetId. The callback runs only on
     * success.
     */
    public static void getC2CUnreadCount(String targetId, Action1<Integer> callback) {
        RongIMClient.getInstance().getUnreadCount(Conversation.ConversationType.PRIVATE, targetId, new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                callback.onAction(count == null ? 0 : count);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * Marks the private conversation with targetId as read. The optional callback gets whether
     * that worked.
     */
    public static void clearC2CMessagesUnreadStatus(String targetId, Action1<Boolean> callback) {
        RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, targetId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean success) {
                if (callback != null) callback.onAction(Boolean.TRUE.equals(success));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback != null) callback.onAction(false);
            }
        });
    }

    /**
     * The local send data kept in the message's extra. GsonUtil gives an empty one when the
     * extra holds none, so it is never null.
     */
    public static RongMessageExtra getMessageExtra(Message message) {
        return GsonUtil.fromJson(message.getExtra(), RongMessageExtra.class);
    }
}
