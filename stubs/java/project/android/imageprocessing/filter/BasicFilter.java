// Stand-in for the GL image-processing library (a renderer, not served): no GL, frames travel as Bitmaps.
package project.android.imageprocessing.filter;

import project.android.imageprocessing.helper.ImageHelper;
import project.android.imageprocessing.input.GLTextureInputRenderer;
import project.android.imageprocessing.input.GLTextureOutputRenderer;

/** A filter of one input: it draws each frame it gets. */
public class BasicFilter extends GLTextureOutputRenderer implements GLTextureInputRenderer {
    protected String fragmentShader;

    /** The fragment shader's source: none without GL. */
    public String getFragmentShader() {
        return "";
    }

    @Override
    public void initShaderHandles() {
        fragmentShader = getFragmentShader();
        texture = ImageHelper.bitmapToTexture(frame);
    }

    @Override
    public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
        frame = source.getFrame();
        onDrawFrame();
    }
}
