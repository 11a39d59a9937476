/*
 * Robolectric tests of the main screen started from the launcher: its title and buttons, the
 * settings menu, and the back button, whose behaviour depends on the list the app fetches from
 * StubServer into CameraApplication.otherAppsList. Most tests wait for that list to reach two
 * entries before acting, so the fetch has finished and cannot change the list under them.
 */
package com.brinenix.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceFragment;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Test
    public void startsFromTheLauncher() throws Exception {
        PhotoFilterActivity activity = Host.launch();
        // Two entries shows the fetch reached StubServer and was parsed; beyond that this test
        // only prints the screen.
        assertTrue(Host.await(() -> CameraApplication.otherAppsList.size() == 2));
        StringBuilder screen = new StringBuilder("Title: " + activity.getActionBar().getTitle() + "\nButtons:");
        for (int id : Host.MAIN_BUTTONS) {
            screen.append(" [").append(((Button) activity.findViewById(id)).getText()).append(']');
        }
        System.out.println(screen + "\nOther apps fetched: " + CameraApplication.otherAppsList.size());
    }

    @Test
    public void theMenuOpensTheSettings() throws Exception {
        PhotoFilterActivity main = Host.launch();
        // Robolectric records the settings start without running it, so the intent is taken from
        // the shadow and the SettingsActivity is built from it by hand.
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_settings));
        Intent next = shadowOf(main).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
        // The settings sit in a PreferenceFragment placed in the window's content view; 2 is the
        // count of its screen's top-level preferences.
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        assertEquals(2, fragment.getPreferenceScreen().getPreferenceCount());
    }

    @Test
    public void backShowsTheOtherAppsOnceThenExits() throws Exception {
        PhotoFilterActivity main = Host.launch();
        assertTrue(Host.await(() -> CameraApplication.otherAppsList.size() == 2));
        // The first back press keeps the activity and shows a dialog instead of finishing; only
        // the second press finishes.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backExitsAtOnceWithoutOtherApps() throws Exception {
        PhotoFilterActivity main = Host.launch();
        assertTrue(Host.await(() -> CameraApplication.otherAppsList.size() == 2));
        // Emptying the list after the awaited fetch, not before, keeps the fetch from filling it
        // again, so the back press takes the path with no dialog.
        CameraApplication.otherAppsList = new ArrayList<>();
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // Null means no dialog was shown at all during this test.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
