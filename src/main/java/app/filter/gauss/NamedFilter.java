package app.filter.gauss;

import com.brinenix.beauty.utils.ResourceText;

public class NamedFilter extends BaseFilter {
    @Override
    public String mo7687a() {
        return ResourceText.decode("");
    }
}
