// Stand-in for the ad SDK's interstitial (an ad service is not rebuilt here): it never has an ad to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void loadAd(boolean personalized) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
