/*
 * Identity decoder: decode returns the string it receives.
 */
package com.common.text;

/** Hands back the hidden string it is given. */
public final class StringCodec {
    public static String decode(String s) {
        return s;
    }
}
