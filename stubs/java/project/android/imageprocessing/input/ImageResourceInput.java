// Stand-in for the GL image-processing library (a renderer, not served): no GL, frames travel as Bitmaps.
package project.android.imageprocessing.input;

import android.graphics.Bitmap;

import project.android.imageprocessing.FastImageProcessingView;
import project.android.imageprocessing.helper.ImageHelper;

/** A pipeline's input: a picture. */
public class ImageResourceInput extends GLTextureOutputRenderer {
    public ImageResourceInput(FastImageProcessingView view, Bitmap bitmap) {
        setImage(bitmap);
    }

    public void setImage(Bitmap bitmap) {
        this.frame = bitmap;
        this.texture = ImageHelper.bitmapToTexture(bitmap);
    }
}
