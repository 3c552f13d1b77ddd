package com.chat.store.utils;

public final class CastUtils {
    private CastUtils() {

    }

    /**
     * Unchecked cast to whatever type the caller assigns to.
     */
    @SuppressWarnings("unchecked")
    public static <T> T cast(Object object) {
        return (T) object;
    }
}
