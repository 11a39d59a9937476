/*
 * Identity decoder: decode returns the string it receives.
 */
package com.brinenix.beauty;

/** Hands back the hidden string it is given. */
public final class MixText {
    public static String decode(String s) {
        return s;
    }
}
