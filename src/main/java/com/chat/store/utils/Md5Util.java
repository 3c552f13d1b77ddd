/*
 * Hashes text with MD5 over its UTF-8 bytes and formats the 16-byte digest as hex; the short form
 * is a slice of the long one, used for example to name downloads that lack a file name.
 */
package com.chat.store.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {
    private Md5Util() {

    }

    /**
     * MD5 as 32 lower-case hex digits.
     */
    public static String getMd5value32(String text) {
        try {
            // text must not be null; fixing UTF-8 makes equal text hash the same on any device.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder(32);
            for (byte b : digest) {
                // b & 0xff gives the byte's unsigned value 0 to 255, and %02x pads it to two
                // digits, e.g. 10 becomes "0a".
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide MD5, so this is rethrown unchecked and callers need no
            // catch.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The middle 16 digits (8 to 24) of the 32-digit form.
     */
    public static String getMd5value16(String text) {
        // Characters 8 to 24 are digest bytes 4 to 11.
        return getMd5value32(text).substring(8, 24);
    }
}
