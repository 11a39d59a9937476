/*
 * Settings screen: it hosts SettingsFragment in the content area and, on each creation, copies two
 * boolean preferences into keys from KeyDecoder.
 */
package com.brinenix.beauty;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;


public class SettingsActivity extends PreferenceActivity {
    /**
     * A public mutable static, empty by default.
     */
    public static String defaultValue = "";
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getActionBar().setDisplayShowTitleEnabled(true);

        getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Each copy commits synchronously; a missing source key yields false for the first copy
        // and true for the second.
        prefs.edit().putBoolean(KeyDecoder.decode(""), prefs.getBoolean(PrefKeys.get(""), false)).commit();

        prefs.edit().putBoolean(KeyDecoder.decode(""), prefs.getBoolean(PrefKeys.get(""), true)).commit();
    }

}
