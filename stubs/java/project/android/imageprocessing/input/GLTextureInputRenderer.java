// Stand-in for the GL image-processing library (a renderer, not served): no GL, frames travel as Bitmaps.
package project.android.imageprocessing.input;

/** Takes the frames of a renderer it is a target of. */
public interface GLTextureInputRenderer {
    /** The source has drawn a new frame. */
    void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData);
}
