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

    /** addRootRenderer */
    public void mo27570b(GLTextureOutputRenderer root) {
        rootRenderers.add(root);
    }

    /** addFilterToDestroy: it is destroyed before the next frame. */
    public void mo27568a(BasicFilter filter) {
        filtersToDestroy.add(filter);
    }

    /** pauseRendering */
    public void mo27571c() {
        rendering = false;
    }

    /** startRendering */
    public void mo27572d() {
        rendering = true;
        view.requestRender();
    }

    void onDrawFrame() {
        for (BasicFilter filter : filtersToDestroy) {
            filter.mo7689b();
        }
        filtersToDestroy.clear();
        if (rendering) {
            for (GLTextureOutputRenderer root : rootRenderers) {
                root.onDrawFrame();
            }
        }
    }
}
