/*
 * Opens the system camera once and writes the returned bitmap as a 95-quality JPEG to a new path
 * from PrefKeys. It then starts ImageviewActivity with that path and closes itself. If the write
 * fails, it shows a toast instead of opening the editor.
 */
package com.brinenix.beauty;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import com.codec.strings.StringDecoder;

import java.io.FileOutputStream;
import java.io.IOException;

/** Takes a photo through the device's camera app, saves it and opens it in the editor. */
public class CameraActivity extends Activity {
    private static final int CAPTURE_REQUEST = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation; after a recreation the capture request is already pending and
        // its result still arrives here.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAPTURE_REQUEST);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CAPTURE_REQUEST && resultCode == RESULT_OK && data != null) {
            // Without EXTRA_OUTPUT the camera app returns only a small thumbnail bitmap under the
            // "data" extra.
            Bitmap photo = data.getParcelableExtra("data");
            String path = PrefKeys.createOutputPath();
            try (FileOutputStream out = new FileOutputStream(path)) {
                photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
                Intent editor = new Intent(this, ImageviewActivity.class);
                editor.putExtra(StringDecoder.decode(""), path);
                startActivity(editor);
            } catch (IOException e) {
                Toast.makeText(this, R.string.save_failed, Toast.LENGTH_SHORT).show();
            }
        }
        // Runs for every result, including a cancel or another request code, so this screen never
        // stays open after the camera returns.
        finish();
    }
}
