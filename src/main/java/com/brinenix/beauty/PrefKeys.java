/*
 * Supplies an identity string getter and the picture output locations: the public pictures folder
 * and unique JPEG paths inside it.
 */
package com.brinenix.beauty;

import android.os.Environment;

import java.io.File;

public final class PrefKeys {
    private static int outputCount;

    /** Hands back the hidden string it is given. */
    public static String get(String s) {
        return s;
    }

    /** The folder that the edited and taken pictures are written to. */
    static File outputDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

    /** A new JPEG path in the output folder. */
    public static synchronized String createOutputPath() {
        // The counter keeps names distinct within one millisecond, e.g. IMG_<time>_1.jpg then
        // IMG_<time>_2.jpg; synchronized makes the increment atomic.
        return new File(outputDir(), "IMG_" + System.currentTimeMillis() + "_" + (++outputCount) + ".jpg").getPath();
    }
}
