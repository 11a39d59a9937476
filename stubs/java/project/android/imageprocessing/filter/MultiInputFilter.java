// Stand-in for the GL image-processing library (a renderer, not served): no GL, frames travel as Bitmaps.
package project.android.imageprocessing.filter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import project.android.imageprocessing.input.GLTextureOutputRenderer;

/**
 * A filter of several inputs, registered by position. It draws once each registered input (at least
 * one) has delivered a frame; a source that is not registered counts as input 0, whose frame it puts out.
 */
public class MultiInputFilter extends BasicFilter {
    /** The registered inputs by position. */
    protected final List<GLTextureOutputRenderer> filterLocations = new ArrayList<>();
    private final Set<Integer> received = new HashSet<>();

    /** The number of inputs sizes a GL library's texture slots; none are needed here. */
    public MultiInputFilter(int inputs) {
    }

    public void clearRegisteredFilterLocations() {
        filterLocations.clear();
        received.clear();
    }

    public void registerFilterLocation(GLTextureOutputRenderer input, int position) {
        filterLocations.add(position, input);
    }

    @Override
    public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
        int position = Math.max(0, filterLocations.indexOf(source));
        if (position == 0) {
            frame = source.getFrame();
        }
        received.add(position);
        if (received.size() >= Math.max(1, filterLocations.size())) {
            received.clear();
            onDrawFrame();
        }
    }
}
