/*
 * Holds application-wide state. On startup it reads the server URL from resources and builds the
 * Retrofit JsonApiService on it with a Gson converter. Static fields hold the other-apps list, the
 * personalised-ads flag and the shared interstitial, which Utils and the activities read. It also
 * relays device orientation to one listener at a time through a single OrientationEventListener.
 */
package com.brinenix.beauty;

import android.app.Activity;
import android.app.Application;
import android.view.OrientationEventListener;

import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CameraApplication extends Application {
    public static List<OtherApp> otherAppsList = new ArrayList<>();
    public static JsonApiService baseApiService;
    public static boolean showPersonalizedAds;
    public static InterstitialAd interstitialAd;
    /** The app's server (R.string.server_url): the other-apps list and the internet check. */
    public static String serverUrl;

    private OrientationListener orientationListener;
    private OrientationEventListener deviceOrientation;

    public interface OrientationListener {
        void onOrientationChanged(int degree);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the Retrofit builder, which needs it as its base URL; InternetCheck reads
        // this same field.
        serverUrl = getString(R.string.server_url);
        baseApiService = new Retrofit.Builder()
                .baseUrl(serverUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(JsonApiService.class);
    }

    /** The listener gets the device's orientation while it is set; null stops it. */
    public void setOrientationListener(OrientationListener listener) {
        orientationListener = listener;
        // Created on the first call and reused; later calls only swap the target listener and
        // enable or disable sensing.
        if (deviceOrientation == null) {
            deviceOrientation = new OrientationEventListener(this) {
                @Override
                public void onOrientationChanged(int degree) {
                    // The field is read on each event, so swapping listeners needs no new
                    // OrientationEventListener.
                    if (orientationListener != null) {
                        orientationListener.onOrientationChanged(degree);
                    }
                }
            };
        }
        if (listener != null) {
            deviceOrientation.enable();
        } else {
            deviceOrientation.disable();
        }
    }

    public static void initInterstitialForAdmob(Activity activity) {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.loadAd(showPersonalizedAds);
    }
}
