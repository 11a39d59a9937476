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
    protected int programHandle;
    private final List<GLTextureInputRenderer> targets = new ArrayList<>();
    private boolean initialized;

    public void addTarget(GLTextureInputRenderer target) {
        if (!targets.contains(target)) {
            targets.add(target);
        }
    }

    public void removeTarget(GLTextureInputRenderer target) {
        targets.remove(target);
    }

    /** The frame's width. */
    public float getWidth() {
        return frame.getWidth();
    }

    /** The frame's height. */
    public float getHeight() {
        return frame.getHeight();
    }

    public Bitmap getFrame() {
        return frame;
    }

    /** One frame: the handles once, the shader values, the draw, then each target gets the frame. */
    public void onDrawFrame() {
        if (!initialized) {
            initShaderHandles();
            initialized = true;
        }
        passShaderValues();
        drawFrame();
        for (GLTextureInputRenderer target : new ArrayList<>(targets)) {
            target.newTextureReady(texture, this, true);
        }
    }

    public void initShaderHandles() {
    }

    public void passShaderValues() {
    }

    public void drawFrame() {
    }

    /** The next frame initialises again. */
    public void destroy() {
        initialized = false;
    }
}
