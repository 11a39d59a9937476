/*
 * Identity decoder: decode returns its argument unchanged.
 */
package com.brinenix.beauty.utils;

/** Hands back the hidden string it is given. */
public final class ResourceText {
    public static String decode(String s) {
        return s;
    }
}
