/*
 * Converts the display rotation constant to degrees: for example ROTATION_90, value 1, gives 90.
 */
package com.brinenix.beauty;

import android.app.Activity;

public final class DisplayRotation {
    /** The display's rotation in degrees (Surface.ROTATION_0 .. ROTATION_270 are 0 .. 3). */
    public static int getDegrees(Activity activity) {
        return activity.getWindowManager().getDefaultDisplay().getRotation() * 90;
    }
}
