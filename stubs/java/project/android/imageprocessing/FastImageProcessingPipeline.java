// Stand-in for the GL image-processing library (a renderer; not served): no GL. The picture travels
// as a Bitmap from the input through each filter to the outputs, and each filter's hooks run in the
// order a GL pipeline calls them; pixels pass unchanged. Members carry the names the app calls.
package project.android.imageprocessing;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.input.GLTextureOutputRenderer;

public class FastImageProcessingPipeline {
    FastImageProcessingView view;
    private final List<GLTextureOutputRenderer> rootRenderers = new ArrayList<>();
    private final List<BasicFilter> filtersToDestroy = new ArrayList<>();
    private boolean rendering;

    public void addRootRenderer(GLTextureOutputRenderer root) {
        rootRenderers.add(root);
    }

    /** The filter is destroyed before the next frame. */
    public void addFilterToDestroy(BasicFilter filter) {
        filtersToDestroy.add(filter);
    }

    public void pauseRendering() {
        rendering = false;
    }

    public void startRendering() {
        rendering = true;
        view.requestRender();
    }

    void onDrawFrame() {
        for (BasicFilter filter : filtersToDestroy) {
            filter.destroy();
        }
        filtersToDestroy.clear();
        if (rendering) {
            for (GLTextureOutputRenderer root : rootRenderers) {
                root.onDrawFrame();
            }
        }
    }
}
