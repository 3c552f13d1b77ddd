/*
 * Listener that is told about an HttpCall together with a JSON string.
 */
package com.chat.store.interfaces;

import com.chat.store.data.HttpCall;

public interface HttpCallListener {

    void onHttpRequest(HttpCall httpCall, String json);

}
