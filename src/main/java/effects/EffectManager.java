/*
 * Base class for the editor's effects. Subclasses supply createFilter; the base keeps the current
 * filter, builds it lazily on the first getFilter and replaces it on rebuildFilter. Effects with
 * settings override populateSettings and call addSetting, which adds a label and a 0 to 100
 * SeekBar to the panel. Each progress value goes to the subclass listener.
 */
package effects;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import project.android.imageprocessing.filter.BasicFilter;

/** One effect of the editor: its name, its filter and the settings of its panel. */
public abstract class EffectManager {
    private final String name;
    private BasicFilter filter;

    protected EffectManager(String name) {
        this.name = name;
    }

    /** A new filter of this effect with its current settings. */
    protected abstract BasicFilter createFilter();

    public String getName() {
        return name;
    }

    public BasicFilter getFilter() {
        // Created once and reused: the same instance comes back until rebuildFilter replaces it.
        if (filter == null) {
            filter = createFilter();
        }
        return filter;
    }

    public BasicFilter rebuildFilter(Activity activity) {
        // Always builds a new instance, so values that createFilter passes to a constructor, such
        // as a strength, take effect.
        filter = createFilter();
        return filter;
    }

    /** Adds this effect's settings to the panel; an effect without settings adds none. */
    public void populateSettings(Activity activity, LinearLayout layout) {
    }

    interface SettingListener {
        void onSettingChanged(int value);
    }

    /** Adds a labelled slider (0 to 100) to the panel; each change goes to the listener. */
    static void addSetting(Activity activity, LinearLayout layout, int label, int value, final SettingListener listener) {
        TextView title = new TextView(activity);
        title.setText(label);
        layout.addView(title);
        SeekBar seekBar = new SeekBar(activity);
        seekBar.setMax(100);
        seekBar.setProgress(value);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for a setProgress call from code as well, since fromUser is not checked;
                // the tests rely on that.
                listener.onSettingChanged(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        layout.addView(seekBar);
    }
}
