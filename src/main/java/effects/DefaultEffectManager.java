/*
 * The no-effect choice: a plain BasicFilter and an empty name, which EffectsMenu shows as the
 * effect_none label.
 */
package effects;

import project.android.imageprocessing.filter.BasicFilter;

/** No effect: the plain filter, no name and no settings. */
public class DefaultEffectManager extends EffectManager {
    public DefaultEffectManager() {
        super("");
    }

    @Override
    protected BasicFilter createFilter() {
        return new BasicFilter();
    }
}
