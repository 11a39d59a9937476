/*
 * Robolectric tests of the buttons that need StubServer: other apps opens a list of the server's
 * entries whose banners open store pages, pro opens a store intent for the app itself, and with
 * the server stopped every main button only shows the no-internet toast. Each test launches
 * through Host, so the server is up at start; the last test stops it and starts it again in
 * finally so later tests find it running.
 */
package com.brinenix.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OtherAppsTest {
    @Test
    public void listsTheServersAppsAndOpensTheirStorePage() throws Exception {
        PhotoFilterActivity main = Host.launch();
        // The list must be filled before the click, since the screen the click opens shows those
        // entries.
        assertTrue(Host.await(() -> CameraApplication.otherAppsList.size() == 2));
        main.findViewById(R.id.button_other_apps).performClick();
        ShadowActivity shadow = shadowOf(main);
        // The start does not happen within performClick but after an internet check answers, so it
        // is awaited with peek, which leaves the intent in place for getNextStartedActivity to
        // take.
        assertTrue(Host.await(() -> shadow.peekNextStartedActivity() != null));
        // Robolectric does not run the recorded start, so OtherApps is built from its intent here.
        OtherApps otherApps = Robolectric.buildActivity(OtherApps.class, shadow.getNextStartedActivity()).setup().get();
        RecyclerView list = otherApps.findViewById(R.id.rvOtherApps);
        // Two items, one per entry awaited above.
        assertEquals(2, list.getAdapter().getItemCount());
        // The second row's banner view is read once, so the await below polls that same view.
        final ImageView banner = list.getChildAt(1).findViewById(R.id.banner_image);
        assertTrue(Host.await(() -> {
            // Advancing the looper's clock 100 ms per pass lets delayed work of the image loading,
            // such as delivering the downloaded banner, run; a plain idle() runs only what is due
            // now.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return banner.getDrawable() != null;
        }));
        banner.performClick();
        assertEquals("market://details?id=com.example.collage", shadowOf(otherApps).getNextStartedActivity().getDataString());
        otherApps.onBackPressed();
        assertTrue(otherApps.isFinishing());
    }

    @Test
    public void proOpensTheStoreIntentOfTheApp() throws Exception {
        PhotoFilterActivity main = Host.launch();
        main.findViewById(R.id.button_pro).performClick();
        ShadowActivity shadow = shadowOf(main);
        // As with other apps, the start follows the internet check's later answer, so it is
        // awaited.
        assertTrue(Host.await(() -> shadow.peekNextStartedActivity() != null));
        // The intent's data is the bare package name, which is what this assertion pins down.
        assertEquals(main.getPackageName(), shadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void withoutTheServerEveryButtonToasts() throws Exception {
        PhotoFilterActivity main = Host.launch();
        // Stopping only after launch lets startup finish against the server, so just the button
        // taps meet it gone.
        StubServer.stop();
        try {
            for (int id : Host.MAIN_BUTTONS) {
                // Clearing before each tap makes the await below see this button's toast, not the
                // previous one's.
                ShadowToast.reset();
                main.findViewById(id).performClick();
                assertTrue(Host.await(() -> ShadowToast.getLatestToast() != null));
                assertEquals(main.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
            }
            // No button got past the check: nothing was started and no permission was asked.
            assertNull(shadowOf(main).getNextStartedActivity());
            assertNull(shadowOf(main).getLastRequestedPermission());
        } finally {
            // Restarted in finally so a failing assertion above still leaves the server up for
            // later tests.
            Host.startServer();
        }
    }
}
