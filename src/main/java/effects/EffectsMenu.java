/*
 * Fills a LinearLayout with one button per effect in a fixed order: none, sigma, named, lookup,
 * texture mix. A tap passes that button's manager to the hosting activity, which must implement
 * EffectChangeListener or the cast fails.
 */
package effects;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brinenix.beauty.EffectChangeListener;
import com.brinenix.beauty.R;

/** The editor's effects: a button each; a tap hands the effect to the editor. */
public class EffectsMenu {
    private final Activity activity;

    /** The editor passes false for the second argument, and no variant of the menu uses it. */
    public EffectsMenu(Activity activity, boolean unused) {
        this.activity = activity;
    }

    public void inflateInto(LinearLayout layout) {
        // Each manager is created once here, so tapping the same button again hands back the same
        // instance with its settings and cached filter.
        add(layout, new DefaultEffectManager());
        add(layout, new SigmaEffectManager(activity));
        add(layout, new NamedEffectManager(activity));
        add(layout, new LookupEffectManager(activity));
        add(layout, new TextureMixEffectManager(activity));
    }

    private void add(LinearLayout layout, final EffectManager manager) {
        Button button = new Button(activity);
        // An empty name marks the default effect, which shows the effect_none string instead.
        button.setText(manager.getName().equals("") ? activity.getString(R.string.effect_none) : manager.getName());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((EffectChangeListener) activity).onEffectChanged(manager);
            }
        });
        layout.addView(button);
    }
}
