/*
 * Shared setup for the Robolectric tests, which all go through it in this order: startServer
 * brings up StubServer at the app's server_url setting; launch calls it, then registers Picasso's
 * content provider and starts whichever activity the package's launch intent names; await then
 * pumps the main looper until a condition holds. StubServer.start returns early while a server is
 * already running, so calling startServer or launch again in the same process reuses the server
 * already running.
 */
package com.brinenix.beauty;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** The host's part: the server stand-in, the app's providers, its start from the launcher, the main thread. */
final class Host {
    /** The main screen's five buttons. */
    static final int[] MAIN_BUTTONS = new int[]{R.id.button_camera, R.id.button_gallery, R.id.button_video, R.id.button_pro, R.id.button_other_apps};

    /**
     * The address comes from the app's own resources, so the server listens wherever the app is
     * configured to call.
     */
    static void startServer() throws Exception {
        StubServer.start(RuntimeEnvironment.getApplication().getString(R.string.server_url));
    }

    /** Starts the app as Android's launcher does, with the app's server up. */
    static PhotoFilterActivity launch() throws Exception {
        startServer();
        Robolectric.setupContentProvider(PicassoProvider.class);
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class is read from the launch intent rather than named, so the test follows
        // whichever activity the manifest marks as launcher; the cast on the next line throws
        // ClassCastException if that is not PhotoFilterActivity.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start and resume to visible, so its startup
        // requests to the server have been made when this returns.
        return (PhotoFilterActivity) Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** Runs the main thread until the condition holds (5 s at most). */
    static boolean await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        // The condition is tested before any idling, so one that already holds returns true at
        // once; on timeout the result is false rather than an exception, and callers assert on it.
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // Idling runs what background work has posted to the main thread; the 10 ms sleep
            // gives those threads time between passes.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return true;
    }
}
