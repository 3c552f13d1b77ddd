/*
 * Callback that takes no arguments and runs through onAction.
 */
package com.chat.store.interfaces;

public interface Action0 {

    void onAction();

}
