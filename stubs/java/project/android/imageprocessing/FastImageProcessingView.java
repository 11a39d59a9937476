// Stand-in for the GL image-processing library (a renderer, not served): no GL, frames travel as Bitmaps.
package project.android.imageprocessing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The pipeline's view: it draws a frame on the main thread once the work at hand is done, as a GL thread would. */
public class FastImageProcessingView extends View {
    private FastImageProcessingPipeline pipeline;

    public FastImageProcessingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPipeline(FastImageProcessingPipeline pipeline) {
        this.pipeline = pipeline;
        pipeline.view = this;
    }

    public void requestRender() {
        post(new Runnable() {
            @Override
            public void run() {
                pipeline.onDrawFrame();
            }
        });
    }
}
