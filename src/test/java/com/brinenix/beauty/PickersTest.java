/*
 * Robolectric tests of the main screen's pickers, each run as a tap, a permission request answered
 * by hand, then a result fed back. tapAndAnswerPermission does the first two steps and checks the
 * request code each button uses (camera 111, gallery 112, video 113); each test then takes the
 * started intent, answers it through receiveResult and checks what the app starts next: nothing
 * for a gallery image it cannot read, the editor for a camera photo, the player for a video.
 */
package com.brinenix.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PickersTest {
    /**
     * Used as the data of a picker result by both galleryPicksAnImage and anUnansweredQueryToasts.
     */
    static final Uri PICKED = Uri.parse("content://com.android.providers.media.documents/document/image%3A1");

    /** Taps the button; once the internet check has answered, the permission asked is answered. */
    static ShadowActivity tapAndAnswerPermission(PhotoFilterActivity main, int button, int requestCode, int answer) throws Exception {
        final ShadowActivity shadow = shadowOf(main);
        main.findViewById(button).performClick();
        // The await's result is not asserted; if no permission was asked within 5 s, the next
        // lines fail on a null request instead.
        Host.await(() -> shadow.getLastRequestedPermission() != null);
        // Taking this start out means the caller's next getNextStartedActivity sees the picker,
        // not the permission dialog.
        shadow.getNextStartedActivity(); // the system's permission dialog
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(requestCode, request.requestCode);
        // Every requested permission gets the same answer; two permissions denied give {-1, -1},
        // since PERMISSION_DENIED is -1 and PERMISSION_GRANTED is 0.
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, answer);
        // Robolectric does not answer permission requests itself, so the activity's callback is
        // called directly.
        main.onRequestPermissionsResult(requestCode, request.requestedPermissions, results);
        return shadow;
    }

    @Test
    public void galleryPicksAnImage() throws Exception {
        PhotoFilterActivity main = Host.launch();
        ShadowActivity shadow = tapAndAnswerPermission(main, R.id.button_gallery, 112, PackageManager.PERMISSION_GRANTED);
        Intent picker = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        // The system picker answers a document; its provider is not in the host, so the query gives no cursor.
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(PICKED));
        // Nothing started means the app opened no editor for an image it could not read.
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void aRefusedPermissionPicksNothing() throws Exception {
        PhotoFilterActivity main = Host.launch();
        ShadowActivity shadow = tapAndAnswerPermission(main, R.id.button_gallery, 112, PackageManager.PERMISSION_DENIED);
        // A denied answer starts no picker at all.
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void anUnansweredQueryToasts() {
        // Built directly rather than through Host.launch, so neither server nor permission flow
        // takes part; the result goes straight to onActivityResult.
        PhotoFilterActivity main = Robolectric.buildActivity(PhotoFilterActivity.class).setup().get();
        // With request code 444 and PICKED as data the app answers by a toast, whose text is not
        // checked.
        main.onActivityResult(444, Activity.RESULT_OK, new Intent().setData(PICKED));
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void cameraTakesAPhotoAndOpensItInTheEditor() throws Exception {
        PhotoFilterActivity main = Host.launch();
        ShadowActivity shadow = tapAndAnswerPermission(main, R.id.button_camera, 111, PackageManager.PERMISSION_GRANTED);
        // The camera button goes through CameraActivity, started for result, so its intent comes
        // from the recorded request.
        Intent cameraIntent = shadow.getNextStartedActivityForResult().intent;
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, cameraIntent).setup().get();
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // A capture intent with no output URI returns its picture as a Bitmap in the "data" extra;
        // a 32 by 24 bitmap makes the width checks below telling.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888)));
        Intent editor = shadowOf(camera).getNextStartedActivity();
        assertEquals(ImageviewActivity.class.getName(), editor.getComponent().getClassName());
        // The editor intent carries the path of the saved photo; decoding that file back gives
        // width 32, the captured bitmap's.
        assertEquals(32, BitmapFactory.decodeFile(editor.getStringExtra("")).getWidth());
        ImageviewActivity opened = Robolectric.buildActivity(ImageviewActivity.class, editor).setup().get();
        // FastImageProcessingView under stubs posts its render to the main thread, so idling runs
        // the frame before the shown image is measured.
        shadowOf(Looper.getMainLooper()).idle();
        // Width 32 again shows the photo kept its size on the way into the editor.
        assertEquals(32, EditorTest.shown(opened).getWidth());
    }

    @Test
    public void videoPlaysThePickedVideo() throws Exception {
        PhotoFilterActivity main = Host.launch();
        ShadowActivity shadow = tapAndAnswerPermission(main, R.id.button_video, 113, PackageManager.PERMISSION_GRANTED);
        Intent picker = shadow.getNextStartedActivity();
        assertEquals("video/*", picker.getType());
        Uri video = Uri.parse("content://media/external/video/media/3");
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(video));
        // The picked URI is handed on to VideoActivity through this intent.
        Intent player = shadow.getNextStartedActivity();
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, player).setup().get();
        // The video view is found as the content view's first child, so a layout with another
        // first child breaks this lookup.
        VideoView view = (VideoView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Robolectric's shadow records the URI given to the view, so equality shows the picked
        // video reached the player.
        assertEquals(video.toString(), shadowOf(view).getVideoURIString());
    }
}
