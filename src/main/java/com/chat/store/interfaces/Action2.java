/*
 * Callback that receives two values, of types T and R, through onAction.
 */
package com.chat.store.interfaces;

public interface Action2<T, R> {
    void onAction(T t, R r);
}
