/*
 * Shows one image from a path passed in the launching intent, runs it through a GPU filter
 * pipeline, and lets the user change effects, rotate, save and share the result. The decoded
 * bitmap feeds an ImageResourceInput, whose single current filter fans out to a JPG file endpoint
 * and a bitmap output bound to the visible image view, while the GL view stays transparent. An
 * effect change or a rotation rewires that chain while the pipeline is paused: the old filter is
 * unhooked and queued for destruction, then the new one is attached. The rotation field holds an
 * EXIF orientation constant that is written into files on save and share. A device orientation
 * listener is registered with the application only between onResume and onPause.
 */
package com.brinenix.beauty;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.codec.strings.StringDecoder;
import com.brinenix.beauty.utils.Utils;

import java.io.File;
import java.io.IOException;

import effects.DefaultEffectManager;
import effects.EffectManager;
import effects.EffectsMenu;

import project.android.imageprocessing.FastImageProcessingPipeline;
import project.android.imageprocessing.FastImageProcessingView;
import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.helper.ImageHelper;
import project.android.imageprocessing.input.GLTextureOutputRenderer;
import project.android.imageprocessing.input.ImageResourceInput;
import project.android.imageprocessing.output.BitmapOutput;
import project.android.imageprocessing.output.JPGFileEndpoint;

public class ImageviewActivity extends Activity implements Recreatable, EffectChangeListener {
    private static int flagValue = 1290;
    String imagePath;
    /**
     * Set only by applyRotation, and the same value is stamped into saved files by
     * writeRotationExif.
     */
    int rotation = ExifInterface.ORIENTATION_NORMAL; // EXIF orientation value
    /**
     * Updated from the new manager in onEffectChanged.
     */
    String effectName = null;
    /**
     * Starts as the default effect; onCreate takes its filter, onEffectChanged replaces it, and
     * updatePipeline rebuilds a filter from it.
     */
    EffectManager effectManager = new DefaultEffectManager();
    /**
     * The unrotated source, kept so each rotation is made from it and rotations never stack.
     */
    Bitmap originalBitmap = null;
    ImageViewTarget previewImage;
    boolean settingsOpen = false;
    LinearLayout settingsLayout;
    LinearLayout effectsMenuView;
    EffectsMenu effectsMenu;
    /**
     * The one filter between imageInput and both outputs; every rewiring keeps it linked to
     * jpgOutput and bitmapOutput.
     */
    private BasicFilter currentFilter = null;
    private FastImageProcessingPipeline pipeline;
    private GLTextureOutputRenderer imageInput;
    private BitmapOutput bitmapOutput;
    private FastImageProcessingView previewView;
    JPGFileEndpoint jpgOutput;
    /**
     * Fixed once in onCreate; jpgOutput.save() writes here, and shareImage shares this file when
     * there are edits.
     */
    String savePath;
    /**
     * Set only in onEffectChanged; it gates both Save and sharing the edited file.
     */
    boolean hasEdits; // True if user made any edits

    /**
     * The last total angle passed to applyRotation, compared so that repeated equal readings do
     * not rebuild the pipeline.
     */
    public int rotationDegrees = 0;
    /**
     * The sensor angle rounded to a multiple of 90 by snapToRightAngle.
     */
    public int snappedOrientation = OrientationEventListener.ORIENTATION_UNKNOWN;
    private CameraApplication.OrientationListener orientationListener = new OrientationHandler();

    /**
     * Static, so the count of effect changes is kept across instances within the process.
     */
    static int reloadCount;
    ImageView saveButton;
    ImageView shareButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.imageview_layout);

        LinearLayout adContainer = findViewById(R.id.bannerAdView);
        Utils.showAdmobBannerAd(this, adContainer);

        settingsLayout = findViewById(R.id.viewsettings);
        effectsMenuView = findViewById(R.id.effects_menu);
        effectsMenu = new EffectsMenu(this, false);
        effectsMenu.inflateInto(effectsMenuView);

        previewView = findViewById(R.id.preview);
        shareButton = findViewById(R.id.share);
        saveButton = findViewById(R.id.save);
        // The pipeline is attached to the GL view before any renderer is added to it.
        pipeline = new FastImageProcessingPipeline();
        previewView.setPipeline(pipeline);

        hasEdits = false;
        // The image path and orientation come from extras under decoded keys; onActivityResult
        // relaunches with the same two extras.
        Bundle bundle = getIntent().getExtras();
        imagePath = bundle.getString(StringDecoder.decode(""));
        final int orientation = bundle.getInt(StringDecoder.decode(""));

        // Keep the GL preview invisible; the result is shown in previewImage
        previewView.setAlpha(0.0f);

        previewImage = findViewById(R.id.image);
        try {
            // Decodes the file using the passed orientation; any exception here leaves imageInput
            // null.
            originalBitmap = ImageHelper.loadBitmap(imagePath, orientation, 1080.0f);
            previewImage.setImageBitmap(originalBitmap);
            previewImage.setAdjustViewBounds(true);
            previewImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageInput = new ImageResourceInput(previewView, originalBitmap);
        } catch (Exception e) {
            // imageInput stays null and is handled below
        }

        if (imageInput == null) {
            // Image input is still null, so we give up
            Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // The GL view is sized to the input's pixel size, so the renderer works at the image's own
        // resolution.
        float width = imageInput.getWidth();
        float height = imageInput.getHeight();

        // Set up output file for this image
        savePath = PrefKeys.createOutputPath();
        // The endpoint is bound to savePath: save() writes there, and saveTo writes to another
        // path.
        jpgOutput = new JPGFileEndpoint(this, false, savePath, false);
        ViewGroup.LayoutParams layoutParams = previewView.getLayoutParams();
        layoutParams.height = (int) height;
        layoutParams.width = (int) width;
        previewView.setLayoutParams(layoutParams);
        bitmapOutput = new BitmapOutput(previewImage);
        // Rendering starts on the bare input, and the filter is wired in after. Outputs are
        // attached to the filter before the filter is attached to the input, so the input never
        // feeds a filter that has no targets.
        pipeline.addRootRenderer(imageInput);
        pipeline.startRendering();

        currentFilter = effectManager.getFilter();
        currentFilter.addTarget(jpgOutput);
        currentFilter.addTarget(bitmapOutput);
        imageInput.addTarget(currentFilter);
    }

    @Override
    public void onBackPressed() {
        // With the settings panel open, Back only closes it and brings back the effects menu;
        // otherwise an interstitial is shown before the normal Back.
        if (settingsOpen) {
            settingsLayout.setVisibility(View.GONE);
            effectsMenuView.setVisibility(View.VISIBLE);
            settingsOpen = false;
        } else {
            Utils.showAdmobInterstitial(this);
            super.onBackPressed();
        }
    }

    /**
     * One click handler for the layout's buttons, told apart by view id.
     */
    public void buttonClicked(View v) {
        if (v.getId() == R.id.share) {
            shareImage();
        } else if (v.getId() == R.id.settings) {
            // Settings toggle only when the current effect reports a non-empty name; for an empty
            // name the click does nothing.
            if (!effectManager.getName().equals("")) {
                if (settingsOpen) {
                    settingsLayout.setVisibility(View.GONE);
                    effectsMenuView.setVisibility(View.VISIBLE);
                    settingsOpen = false;
                } else {
                    // Old setting views are cleared so that repopulating does not add duplicates.
                    if (settingsLayout.getChildCount() > 0) {
                        settingsLayout.removeAllViews();
                    }
                    effectManager.populateSettings(this, settingsLayout);
                    effectsMenuView.setVisibility(View.GONE);
                    settingsLayout.setVisibility(View.VISIBLE);
                    settingsOpen = true;
                }
            }
        } else if (v.getId() == R.id.rotate) {
            toggleRotation();
        } else if (v.getId() == R.id.save) {
            // Each save goes to a fresh output path, so earlier saves are kept. The EXIF
            // orientation is written after the JPG exists, and the toast shows the new path.
            if (hasEdits) {
                String newPath = PrefKeys.createOutputPath();
                jpgOutput.saveTo(newPath);
                writeRotationExif(newPath);
                Toast.makeText(this, StringDecoder.decode("") + newPath, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResume() {
        // While resumed, the application forwards device orientation changes to this activity's
        // handler.
        super.onResume();
        ((CameraApplication) getApplication()).setOrientationListener(orientationListener);
    }

    @Override
    public void onPause() {
        // Clearing the listener stops orientation callbacks into a paused activity.
        super.onPause();
        ((CameraApplication) getApplication()).setOrientationListener(null);
    }

    /**
     * Any rotation other than normal goes back to 0. From normal it goes to 270: rotation becomes
     * ORIENTATION_ROTATE_270 and the preview turns by +90.
     */
    private void toggleRotation() {
        if (rotation == ExifInterface.ORIENTATION_NORMAL) {
            applyRotation(270);
        } else {
            applyRotation(0);
        }
    }

    private void incrementReloadCount() {
        reloadCount++;
    }

    /**
     * When there are edits, the current filter output is saved to the same savePath on every share
     * and stamped with the EXIF orientation. Otherwise the original file is shared unchanged. Any
     * exception, including from FileProvider, ends in a toast.
     */
    private void shareImage() {
        try {
            String path = imagePath;
            if (hasEdits) {
                // Save edited image
                jpgOutput.save();
                path = savePath;

                // Write correct rotation
                writeRotationExif(path);
            }

            Uri bmpUri = FileProvider.getUriForFile(this, StringDecoder.decode(""), new File(path));

            Intent mailShareIntent = new Intent(StringDecoder.decode(""));
            mailShareIntent.setType(StringDecoder.decode(""));
            mailShareIntent.putExtra(StringDecoder.decode(""), bmpUri);
            mailShareIntent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
            mailShareIntent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
            startActivity(Intent.createChooser(mailShareIntent, StringDecoder.decode("")));
        } catch (Exception e) {
            Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        }
    }

    public static int snapToRightAngle(int angle) {
        // Integer division rounds to the nearest multiple of 90, and the modulo folds 360 back to
        // 0. For example, 44 gives 89/90*90 = 0, 46 gives 90, and 350 gives 395/90*90 = 360 % 360
        // = 0. This holds for non-negative angles.
        return ((angle + 45) / 90 * 90) % 360;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Acts only on an OK result for request code 100. The first queried column is read as the
        // file path and the second as an int orientation.
        if (resultCode == RESULT_OK && requestCode == 100) {
            String[] filePath = {StringDecoder.decode(""), StringDecoder.decode("")};
            // Get the cursor
            Cursor cursor = getContentResolver().query(intent.getData(), filePath, null, null, null);
            // A null cursor skips the relaunch and ends in the toast below.
            if (cursor != null) {
                // Move to first row
                cursor.moveToFirst();

                String imgDecodableString = cursor.getString(cursor.getColumnIndex(filePath[0]));

                int orientation = cursor.getInt(cursor.getColumnIndex(filePath[1]));
                cursor.close();

                // Restart current activity with the new image
                Intent imageIntent = new Intent(getApplicationContext(), ImageviewActivity.class);
                // With CLEAR_TOP, the running instance of this activity is replaced rather than
                // stacked, and onCreate loads the new image from the extras.
                imageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                imageIntent.putExtra(StringDecoder.decode(""), imgDecodableString);
                imageIntent.putExtra(StringDecoder.decode(""), orientation);
                startActivity(imageIntent);
                return;
            }
            Toast.makeText(getApplicationContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 90 maps to a turn of -90 and ROTATE_90, 270 to +90 and ROTATE_270, and 180 to 180 and
     * ROTATE_180. Any other value, including 0 or 360, gives no turn and NORMAL.
     */
    public void applyRotation(int newRotation) {
        // Value of "rotation" gives the correct rotation tag
        // to apply to EXIF tags when saving the picture
        int imageRotation = 0;
        if (newRotation == 90) {
            imageRotation = -90;
            rotation = ExifInterface.ORIENTATION_ROTATE_90;
        } else if (newRotation == 270) {
            imageRotation = 90;
            rotation = ExifInterface.ORIENTATION_ROTATE_270;
        } else if (newRotation == 180) {
            imageRotation = 180;
            rotation = ExifInterface.ORIENTATION_ROTATE_180;
        } else {
            rotation = ExifInterface.ORIENTATION_NORMAL;
        }
        // The save and share buttons and each effects menu child are animated to the same angle as
        // the image.
        shareButton.animate().rotation(imageRotation);
        saveButton.animate().rotation(imageRotation);

        for (int i = 0; i < effectsMenuView.getChildCount(); i++) {
            effectsMenuView.getChildAt(i).animate().rotation(imageRotation);
        }

        if (imageRotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(imageRotation);
            // The rotated bitmap is built from originalBitmap each time, so for example 270
            // followed by 90 ends at -90 and not at 0.
            Bitmap rotatedImage = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, true);
            ((ImageResourceInput) imageInput).setImage(rotatedImage);
        } else {
            ((ImageResourceInput) imageInput).setImage(originalBitmap);
        }

        // The input's bitmap has been swapped, so the filter chain is rebuilt and a redraw is
        // requested.
        updatePipeline();
    }

    /* Redraw the previewView with the current effect */
    public void refreshPreview() {
        previewView.requestRender();
    }

    @Override
    public void onRecreateRequested() {
        // recreate() runs onCreate again with the same intent, so instance fields reset to the
        // intent's image while the static reloadCount survives.
        recreate();
    }

    public void updatePipeline() {
        // Rendering is paused while the chain is rewired. The old filter is handed to the pipeline
        // to destroy rather than destroyed here, and the new filter comes from rebuildFilter, not
        // getFilter.
        pipeline.pauseRendering();
        imageInput.removeTarget(currentFilter);
        currentFilter.removeTarget(jpgOutput);
        currentFilter.removeTarget(bitmapOutput);
        pipeline.addFilterToDestroy(currentFilter);
        currentFilter = effectManager.rebuildFilter(this);
        currentFilter.addTarget(jpgOutput);
        currentFilter.addTarget(bitmapOutput);
        imageInput.addTarget(currentFilter);
        pipeline.startRendering();

        previewView.requestRender();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * If the file cannot be opened, the stack trace is printed and nothing is written. The
     * orientation is stored as a decimal string, so ORIENTATION_ROTATE_270 (8) becomes "8". A
     * failed save is also only printed.
     */
    private void writeRotationExif(String path) {
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (exif != null) {
            String exifOrientation = Integer.toString(rotation);
            exif.setAttribute(StringDecoder.decode(""), exifOrientation);
            try {
                exif.saveAttributes();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onEffectChanged(EffectManager newEffectManager) {
        // Does the same rewiring as updatePipeline, but takes the new manager's existing filter
        // and records that edits were made.
        incrementReloadCount();
        hasEdits = true;
        effectManager = newEffectManager;
        pipeline.pauseRendering();
        imageInput.removeTarget(currentFilter);

        currentFilter.removeTarget(jpgOutput);
        currentFilter.removeTarget(bitmapOutput);

        pipeline.addFilterToDestroy(currentFilter);
        currentFilter = newEffectManager.getFilter();
        effectName = newEffectManager.getName();
        currentFilter.addTarget(jpgOutput);
        currentFilter.addTarget(bitmapOutput);
        imageInput.addTarget(currentFilter);
        pipeline.startRendering();

        previewView.requestRender();
    }

    class OrientationHandler implements CameraApplication.OrientationListener {
        @Override
        public void onOrientationChanged(int degree) {
            // Unknown readings, such as a device lying flat, are ignored.
            if (degree == OrientationEventListener.ORIENTATION_UNKNOWN) {
                return;
            }
            // The distance from the nearest right angle, taken across the 0/360 wrap. At 350 the
            // snap is 0, the distance 350, and min(350, 10) = 10 < 25, so it counts as 0. At 60
            // the snap is 90 and the distance 30, so the reading is ignored and the previous
            // orientation stays.
            int distance = Math.abs(snapToRightAngle(degree) - degree);
            if (Math.min(distance, 360 - distance) < 25) {
                snappedOrientation = snapToRightAngle(degree);
                // The display's own rotation is added to the snapped angle, and applyRotation runs
                // only when that sum changes.
                int degrees = snappedOrientation + DisplayRotation.getDegrees(ImageviewActivity.this);
                if (rotationDegrees != degrees) {
                    rotationDegrees = degrees;
                    applyRotation(rotationDegrees);
                }
            }
        }
    }
}
