/*
 * Preference screen whose entries all come from the settings XML resource, which is loaded in
 * onCreate.
 */
package com.brinenix.beauty;

import android.os.Bundle;
import android.preference.PreferenceFragment;

public class SettingsFragment extends PreferenceFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
    }
}
