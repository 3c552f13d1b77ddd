/*
 * Callback that receives one value of type T through onAction.
 */
package com.chat.store.interfaces;

public interface Action1<T> {
    void onAction(T t);
}
