/*
 * An effect that builds a new NamedFilter on each createFilter call and is labelled with the
 * effect_named string. It keeps the base class's empty settings panel.
 */
package effects;

import android.app.Activity;

import app.filter.gauss.NamedFilter;

import com.brinenix.beauty.R;

import project.android.imageprocessing.filter.BasicFilter;

/** NamedFilter, which has no settings. */
public class NamedEffectManager extends EffectManager {
    public NamedEffectManager(Activity activity) {
        super(activity.getString(R.string.effect_named));
    }

    @Override
    protected BasicFilter createFilter() {
        return new NamedFilter();
    }
}
