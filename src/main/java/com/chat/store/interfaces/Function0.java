/*
 * Supplier that returns a T from apply, which may throw any exception.
 */
package com.chat.store.interfaces;

public interface Function0<T> {
    T apply() throws Exception;
}
