/*
 * Static helpers that let callers pass collections that may be null without checking first, plus a
 * factory for a list that can still grow.
 */
package com.chat.store.utils;

import com.chat.store.interfaces.Action1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Null-safe collection helpers: a null collection counts as empty.
 */
public final class CollectionUtil {
    private CollectionUtil() {

    }

    /**
     * A null items does nothing; action must not be null, because it is called once for each item.
     */
    public static <T> void forEach(Iterable<T> items, Action1<T> action) {
        if (items == null) return;
        for (T item : items) {
            action.onAction(item);
        }
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    @SafeVarargs
    public static <T> List<T> newList(T... items) {
        // Arrays.asList alone is fixed-size, so the copy lets callers add or remove, e.g.
        // newList(1, 2).add(3) works.
        return new ArrayList<>(Arrays.asList(items));
    }
}
