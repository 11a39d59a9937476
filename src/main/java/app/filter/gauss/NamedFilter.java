/*
 * Supplies the base filter with a fragment shader decoded from stored text.
 */
package app.filter.gauss;

import com.brinenix.beauty.utils.ResourceText;

import project.android.imageprocessing.filter.BasicFilter;

public class NamedFilter extends BasicFilter {
    @Override
    public String getFragmentShader() {
        return ResourceText.decode("");
    }
}
