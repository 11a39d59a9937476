/*
 * Static ad and dialog helpers. Banner and native containers both get a new AdView added and
 * loaded with the personalised-ads flag from CameraApplication. The shared interstitial is shown
 * only when it has loaded. The other-apps dialog lists CameraApplication.otherAppsList in a
 * vertical RecyclerView.
 */
package com.brinenix.beauty.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.brinenix.beauty.CameraApplication;
import com.brinenix.beauty.OtherAppsAdapter;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdView;

public final class Utils {
    public static void showAdmobBannerAd(Activity activity, ViewGroup container) {
        loadAdInto(activity, container);
    }

    public static void showNativeAd(Activity activity, NativeAdLayout container) {
        // NativeAdLayout is passed on as a plain ViewGroup, so it gets the same AdView that a
        // banner container gets.
        loadAdInto(activity, container);
    }

    private static void loadAdInto(Activity activity, ViewGroup container) {
        AdView adView = new AdView(activity);
        container.addView(adView);
        adView.loadAd(CameraApplication.showPersonalizedAds);
    }

    public static void showAdmobInterstitial(Activity activity) {
        // Null until initInterstitialForAdmob has run; an ad that has not loaded is skipped, not
        // waited for.
        if (CameraApplication.interstitialAd != null && CameraApplication.interstitialAd.isLoaded()) {
            CameraApplication.interstitialAd.show();
        }
    }

    /** A dialog listing the other apps; a tap on a banner opens its store page. */
    public static void showOtherAppsPopup(Activity activity) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new OtherAppsAdapter(activity, CameraApplication.otherAppsList));
        new AlertDialog.Builder(activity).setView(list).show();
    }
}
