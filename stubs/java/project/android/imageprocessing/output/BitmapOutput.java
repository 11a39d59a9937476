// Stand-in for the GL image-processing library (a renderer, not served): no GL, frames travel as Bitmaps.
package project.android.imageprocessing.output;

import android.widget.ImageView;

import project.android.imageprocessing.input.GLTextureInputRenderer;
import project.android.imageprocessing.input.GLTextureOutputRenderer;

/** Shows each frame it gets in an ImageView. */
public class BitmapOutput implements GLTextureInputRenderer {
    private final ImageView view;

    public BitmapOutput(ImageView view) {
        this.view = view;
    }

    @Override
    public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
        view.setImageBitmap(source.getFrame());
    }
}
