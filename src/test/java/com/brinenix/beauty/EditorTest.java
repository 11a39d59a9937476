/*
 * Robolectric tests that drive the editor activity the way a user would. Each test opens it on a
 * generated 40 x 20 JPEG, clicks through buttonClicked and drains the main looper before
 * asserting. They cover rotation, save only after an edit, share, back with the settings panel
 * open, an unreadable file and device tilt.
 */
package com.brinenix.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.SensorEventBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import effects.SigmaEffectManager;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /** The app started, then the editor opened on a 40 x 20 picture as Android would open it. */
    static ImageviewActivity openEditor() throws Exception {
        Host.launch();
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Blank pixels are enough, because the tests only compare widths: 40 before a turn, 20
            // after.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageviewActivity.class)
                .putExtra("", image.getPath());
        ImageviewActivity editor = Robolectric.buildActivity(ImageviewActivity.class, intent).setup().get();
        // setup runs create through resume; idling then lets work posted to the main looper
        // finish.
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    static Bitmap shown(ImageviewActivity editor) {
        return ((BitmapDrawable) ((ImageViewTarget) editor.findViewById(R.id.image)).getDrawable()).getBitmap();
    }

    static void click(ImageviewActivity editor, int id) {
        // Calls the click handler directly with the found view, then drains the looper so its
        // effects are visible.
        editor.buttonClicked(editor.findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsThePicture() throws Exception {
        ImageviewActivity editor = openEditor();
        assertEquals(40, shown(editor).getWidth());
        assertNotNull(editor.effectManager.getFilter().getFrame());
    }

    @Test
    public void rotateTurnsThePictureAndTheControls() throws Exception {
        ImageviewActivity editor = openEditor();
        click(editor, R.id.rotate);
        // Advances the looper clock by one second so delayed posts run too, not only those already
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A quarter turn swaps the sides, so the 40 x 20 picture shows 20 wide, and the share
        // button turns 90 degrees with it.
        assertEquals(20, shown(editor).getWidth());
        assertEquals(90f, editor.findViewById(R.id.share).getRotation(), 0f);
        click(editor, R.id.rotate);
        assertEquals(40, shown(editor).getWidth());
    }

    @Test
    public void savesOnlyAfterAnEdit() throws Exception {
        ImageviewActivity editor = openEditor();
        click(editor, R.id.save);
        // No toast means the unedited picture was not saved.
        assertNull(ShadowToast.getLatestToast());

        // Choosing an effect is the edit that allows saving; it is handed in directly rather than
        // through the menu.
        editor.onEffectChanged(new SigmaEffectManager(editor));
        shadowOf(Looper.getMainLooper()).idle();
        click(editor, R.id.save);
        // The save toast carries the written file's path, which the test then decodes.
        String path = ShadowToast.getTextOfLatestToast();
        assertTrue(path.endsWith(".jpg"));
        assertEquals(40, BitmapFactory.decodeFile(path).getWidth());
    }

    @Test
    public void shareStopsOnItsHiddenAuthority() throws Exception {
        ImageviewActivity editor = openEditor();
        click(editor, R.id.share);
        // A toast appears and no activity is started, so sharing stops before any launch.
        assertNotNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void backClosesTheSettingsPanelFirst() throws Exception {
        ImageviewActivity editor = openEditor();
        editor.onEffectChanged(new SigmaEffectManager(editor));
        // The settings button opens the panel only for an effect with settings, hence Sigma is
        // chosen first.
        click(editor, R.id.settings);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.viewsettings).getVisibility());
        // The first back only hides the panel and keeps the activity; the second back finishes it.
        editor.onBackPressed();
        assertEquals(View.GONE, editor.findViewById(R.id.viewsettings).getVisibility());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void anUnreadableFileEndsTheEditor() throws Exception {
        Host.launch();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageviewActivity.class).putExtra("", "/no/such.jpg");
        // Only create runs, so the failed read must end the activity during onCreate itself.
        ImageviewActivity editor = Robolectric.buildActivity(ImageviewActivity.class, intent).create().get();
        assertTrue(editor.isFinishing());
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void turningTheDeviceTurnsTheControls() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The shadow accelerometer is registered before the editor starts, so its orientation
        // listener finds a sensor.
        shadowOf(sensors).addSensor(accelerometer);
        ImageviewActivity editor = openEditor();
        // gravity along the device's x axis: held on its side, 90 degrees
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{-9.81f, 0f, 0f}).build());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The device at 90 degrees turns the controls by -90, the opposite of the rotate button's
        // +90, and turns the picture to 20 wide.
        assertEquals(-90f, editor.findViewById(R.id.share).getRotation(), 0f);
        assertEquals(20, shown(editor).getWidth());
    }
}
