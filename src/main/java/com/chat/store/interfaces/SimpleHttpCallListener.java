/*
 * HttpCallListener whose onHttpRequest does nothing, left for subclasses to override.
 */
package com.chat.store.interfaces;

import com.chat.store.data.HttpCall;

public class SimpleHttpCallListener implements HttpCallListener {

    @Override
    public void onHttpRequest(HttpCall httpCall, String json) {

    }
}
