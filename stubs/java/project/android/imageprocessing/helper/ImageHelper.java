// Stand-in for the GL image-processing library (a renderer, not served): no GL, frames travel as Bitmaps.
package project.android.imageprocessing.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.FileInputStream;
import java.io.IOException;

public final class ImageHelper {
    private static int lastTexture;

    /** Without GL the texture is a new id. */
    public static synchronized int bitmapToTexture(Bitmap bitmap) {
        return ++lastTexture;
    }

    /** Loads the picture, turned by the orientation (degrees) and scaled down to fit maxSize. */
    public static Bitmap loadBitmap(String path, int orientation, float maxSize) throws IOException {
        Bitmap bitmap;
        try (FileInputStream in = new FileInputStream(path)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IOException("cannot read " + path);
        }
        float scale = Math.min(1f, maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Matrix matrix = new Matrix();
        matrix.postRotate(orientation);
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
