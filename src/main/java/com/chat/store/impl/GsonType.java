package com.chat.store.impl;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * The type List&lt;element class&gt;, so Gson can parse a JSON array into a typed list.
 */
public class GsonType implements ParameterizedType {
    private final Class<?> mElementClass;

    public GsonType(Class<?> elementClass) {
        mElementClass = elementClass;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{mElementClass};
    }

    @Override
    public Type getRawType() {
        return List.class;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
}
