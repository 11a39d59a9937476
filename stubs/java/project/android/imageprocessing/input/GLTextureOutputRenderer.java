// Stand-in for the GL image-processing library (a renderer, not served): no GL, frames travel as Bitmaps.
package project.android.imageprocessing.input;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/** Draws frames and hands each one to its targets. */
public abstract class GLTextureOutputRenderer {
    protected Bitmap frame;
    protected int texture;
    /** The shader program's handle: none without GL. */
    protected int f21509k;
    private final List<GLTextureInputRenderer> targets = new ArrayList<>();
    private boolean initialized;

    /** addTarget */
    public void mo27630a(GLTextureInputRenderer target) {
        if (!targets.contains(target)) {
            targets.add(target);
        }
    }

    /** removeTarget */
    public void mo27631b(GLTextureInputRenderer target) {
        targets.remove(target);
    }

    /** The frame's width. */
    public float mo27607m() {
        return frame.getWidth();
    }

    /** The frame's height. */
    public float mo27608n() {
        return frame.getHeight();
    }

    public Bitmap getFrame() {
        return frame;
    }

    /** One frame: the handles once, the shader values, the draw, then each target gets the frame. */
    public void onDrawFrame() {
        if (!initialized) {
            mo7691d();
            initialized = true;
        }
        mo7690c();
        mo7700e();
        for (GLTextureInputRenderer target : new ArrayList<>(targets)) {
            target.mo7688a(texture, this, true);
        }
    }

    /** initShaderHandles */
    public void mo7691d() {
    }

    /** passShaderValues */
    public void mo7690c() {
    }

    /** drawFrame */
    public void mo7700e() {
    }

    /** destroy: the next frame initialises again. */
    public void mo7689b() {
        initialized = false;
    }
}
