// Stand-in for the GL image-processing library (a renderer, not served): no GL, frames travel as Bitmaps.
package project.android.imageprocessing.output;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;

import project.android.imageprocessing.input.GLTextureInputRenderer;
import project.android.imageprocessing.input.GLTextureOutputRenderer;

/** Keeps the last frame it gets and writes it as a JPEG file when asked. */
public class JPGFileEndpoint implements GLTextureInputRenderer {
    private final String path;
    private Bitmap frame;

    /** The two flags are options of a GL library's endpoint that this one does not need. */
    public JPGFileEndpoint(Context context, boolean flag, String path, boolean otherFlag) {
        this.path = path;
    }

    @Override
    public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
        frame = source.getFrame();
    }

    /** Writes the last frame to the given path. */
    public void saveTo(String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            Log.e("JPGFileEndpoint", "cannot write " + path, e);
        }
    }

    /** Writes the last frame to this endpoint's own path. */
    public void save() {
        saveTo(path);
    }
}
