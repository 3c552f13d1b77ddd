package com.chat.store.interfaces;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * A no-op send callback, for messages whose outcome nobody waits for.
 */
public class SimpleSendMessageCallback implements IRongCallback.ISendMessageCallback {

    @Override
    public void onAttached(Message message) {

    }

    @Override
    public void onSuccess(Message message) {

    }

    @Override
    public void onError(Message message, RongIMClient.ErrorCode errorCode) {

    }
}
