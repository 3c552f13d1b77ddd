/*
 * Send results only; this stub's client never calls onProgress or onCanceled, which RongCloud's
 * uses for upload progress and cancelling.
 */
package io.rong.imlib;

import io.rong.imlib.model.Message;

/**
 * Stands in for RongCloud IM's IRongCallback: the send callbacks.
 */
public interface IRongCallback {

    interface ISendMessageCallback {
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }

    interface ISendMediaMessageCallback extends ISendMessageCallback {
        void onProgress(Message message, int progress);

        void onCanceled(Message message);
    }
}
