// Stand-in for the GL image-processing library (a renderer, not served): no GL, frames travel as Bitmaps.
package project.android.imageprocessing.filter;

import project.android.imageprocessing.helper.ImageHelper;
import project.android.imageprocessing.input.GLTextureInputRenderer;
import project.android.imageprocessing.input.GLTextureOutputRenderer;

/** A filter of one input: it draws each frame it gets. */
public class BasicFilter extends GLTextureOutputRenderer implements GLTextureInputRenderer {
    protected String fragmentShader;

    /** The fragment shader's source: none without GL. */
    public String mo7687a() {
        return "";
    }

    @Override
    public void mo7691d() {
        fragmentShader = mo7687a();
        texture = ImageHelper.m26149a(frame);
    }

    @Override
    public void mo7688a(int texture, GLTextureOutputRenderer source, boolean newData) {
        frame = source.getFrame();
        onDrawFrame();
    }
}
