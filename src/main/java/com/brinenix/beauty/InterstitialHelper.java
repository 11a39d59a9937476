/*
 * Forwards to Utils.showAdmobInterstitial, which shows the shared interstitial only once it has
 * loaded.
 */
package com.brinenix.beauty;

import android.app.Activity;

import com.brinenix.beauty.utils.Utils;

public final class InterstitialHelper {
    public static void show(Activity activity) {
        Utils.showAdmobInterstitial(activity);
    }
}
