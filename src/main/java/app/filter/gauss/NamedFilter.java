package app.filter.gauss;

import com.brinenix.beauty.utils.ResourceText;

import project.android.imageprocessing.filter.BasicFilter;

public class NamedFilter extends BasicFilter {
    @Override
    public String mo7687a() {
        return ResourceText.decode("");
    }
}
