/*
 * Callback that receives three values, of types T, R and Q, through onAction.
 */
package com.chat.store.interfaces;

public interface Action3<T, R, Q> {
    void onAction(T t, R r, Q q);
}
