/*
 * Strength is passed to the filter constructor, so a change stores the new value and asks the
 * editor to update its pipeline. The tests show the filter instance is replaced afterwards.
 */
package effects;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import app.filter.texture.TextureMixFilter;

import com.brinenix.beauty.ImageviewActivity;
import com.brinenix.beauty.R;

import project.android.imageprocessing.filter.BasicFilter;

/** TextureMixFilter on the texture image; its strength (0 to 100) needs a new filter. */
public class TextureMixEffectManager extends EffectManager {
    private final Context context;
    /**
     * Starts at 50, the middle of the 0 to 100 slider, and stays with this manager instance across
     * rebuilds.
     */
    private int strength = 50;

    public TextureMixEffectManager(Activity activity) {
        super(activity.getString(R.string.effect_mix));
        context = activity.getApplicationContext();
    }

    @Override
    protected BasicFilter createFilter() {
        return new TextureMixFilter(context, R.drawable.texture, strength);
    }

    @Override
    public void populateSettings(final Activity activity, LinearLayout layout) {
        addSetting(activity, layout, R.string.setting_strength, strength, new SettingListener() {
            @Override
            public void onSettingChanged(int value) {
                // Only stored here; it reaches a filter the next time createFilter runs.
                strength = value;
                ((ImageviewActivity) activity).updatePipeline();
            }
        });
    }
}
