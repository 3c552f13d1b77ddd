package com.chat.store.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.chat.store.interfaces.Function0;

import java.lang.reflect.Constructor;
import java.security.SecureRandom;
import java.util.Objects;
import java.util.Random;

public final class ObjUtil {
    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final Random sRandom = new SecureRandom();

    private ObjUtil() {

    }

    /**
     * Null-safe: two nulls are equal.
     */
    public static boolean equals(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean unequals(Object a, Object b) {
        return !equals(a, b);
    }

    /**
     * The first value that is not null, or null when all are.
     */
    @SafeVarargs
    public static <T> T firstNotNull(T... values) {
        for (T value : values) {
            if (value != null) return value;
        }
        return null;
    }

    /**
     * 0 for null or non-numeric text.
     */
    public static int parseInt(String value) {
        return parseInt(value, 0);
    }

    public static int parseInt(String value, int defaultValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static long parseLong(String value, long defaultValue) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Runs the supplier and gives the fallback when it throws (e.g. on a null link in a chain
     * such as user.getInfo().getAvatar()) or returns null.
     */
    public static <T> T requireNonNull(Function0<T> supplier, T fallback) {
        try {
            T value = supplier.apply();
            return value != null ? value : fallback;
        } catch (Exception e) {
            return fallback;
        }
    }

    /**
     * Instance made with the no-argument constructor (private ones too), or null when there is
     * none or it fails.
     */
    public static <T> T newInstance(Class<T> cls) {
        try {
            Constructor<T> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Random letters and digits, e.g. length 5 gives "a9Xk2".
     */
    public static String getRandomText(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(RANDOM_CHARS.charAt(sRandom.nextInt(RANDOM_CHARS.length())));
        }
        return builder.toString();
    }

    /**
     * Rebuilds a Parcelable from the bytes of Parcel.marshall().
     */
    public static <T extends Parcelable> T toParcelable(byte[] bytes, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}
