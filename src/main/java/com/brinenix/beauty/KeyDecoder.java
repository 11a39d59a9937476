/*
 * Holds an identity string decoder and a package-visible static slot for a GL extensions string.
 */
package com.brinenix.beauty;

public final class KeyDecoder {
    static String glExtensions;

    /** Hands back the hidden string it is given. */
    public static String decode(String s) {
        return s;
    }

    public static void setGlExtensions(String extensions) {
        glExtensions = extensions;
    }
}
