/*
 * A sigma change edits the current filter in place instead of rebuilding it, then asks the editor
 * to redraw.
 */
package effects;

import android.app.Activity;
import android.widget.LinearLayout;

import app.filter.gauss.SigmaFilter;

import com.brinenix.beauty.ImageviewActivity;
import com.brinenix.beauty.R;

import project.android.imageprocessing.filter.BasicFilter;

/** SigmaFilter; its sigma (0 to 10) is set on the live filter. */
public class SigmaEffectManager extends EffectManager {
    public SigmaEffectManager(Activity activity) {
        super(activity.getString(R.string.effect_sigma));
    }

    @Override
    protected BasicFilter createFilter() {
        return new SigmaFilter();
    }

    @Override
    public void populateSettings(final Activity activity, LinearLayout layout) {
        // Fetched once, so the listener keeps editing this instance even if getFilter later
        // returns another.
        final SigmaFilter filter = (SigmaFilter) getFilter();
        // The slider holds tenths of sigma: sigma 2.5 shows as 25, and moving the slider to 25
        // sets 25 / 10f = 2.5.
        addSetting(activity, layout, R.string.setting_sigma, Math.round(filter.getSigma() * 10), new SettingListener() {
            @Override
            public void onSettingChanged(int value) {
                filter.setSigma(value / 10f);
                ((ImageviewActivity) activity).refreshPreview();
            }
        });
    }
}
