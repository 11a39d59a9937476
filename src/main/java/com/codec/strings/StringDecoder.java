/*
 * Identity decoder: decode returns its argument unchanged.
 */
package com.codec.strings;

/** Hands back the hidden string it is given. */
public final class StringDecoder {
    public static String decode(String s) {
        return s;
    }
}
