/*
 * Static startup helpers: an identity string decoder and creation of the pictures output folder.
 */
package com.brinenix.beauty;

import android.app.Activity;

public final class AppInitializer {
    /** Hands back the hidden string it is given. */
    public static String decode(String s) {
        return s;
    }

    /** Prepares at start the folder that PrefKeys.createOutputPath() names. */
    public static void init(Activity activity) {
        // The boolean result of mkdirs is not checked, so a folder that already exists is not
        // treated as an error.
        PrefKeys.outputDir().mkdirs();
    }
}
