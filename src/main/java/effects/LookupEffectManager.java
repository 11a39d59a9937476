/*
 * An effect whose filter is a new LookupTextureFilter built from the lookup drawable.
 */
package effects;

import android.app.Activity;
import android.content.Context;

import app.filter.texture.LookupTextureFilter;

import com.brinenix.beauty.R;

import project.android.imageprocessing.filter.BasicFilter;

/** LookupTextureFilter on the lookup image; no settings. */
public class LookupEffectManager extends EffectManager {
    private final Context context;

    public LookupEffectManager(Activity activity) {
        super(activity.getString(R.string.effect_lookup));
        // Keeps the application context rather than the activity, so filters built later do not
        // hold the activity.
        context = activity.getApplicationContext();
    }

    @Override
    protected BasicFilter createFilter() {
        return new LookupTextureFilter(context, R.drawable.lookup);
    }
}
