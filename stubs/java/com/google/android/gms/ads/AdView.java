// Stand-in for the ad SDK's banner (an ad service is not rebuilt here): it shows no ad and uses no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    /** No ad is served: the view stays empty. */
    public void loadAd(boolean personalized) {
    }
}
