/*
 * Robolectric tests of the effects menu and its settings. The menu must have five buttons in a
 * fixed order, and every effect must give a filter with a frame and save a 40-wide picture. Slider
 * changes must reach the filter: in place for sigma, and through a new filter for texture mix.
 */
package com.brinenix.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import app.filter.gauss.SigmaFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import project.android.imageprocessing.filter.BasicFilter;

@RunWith(RobolectricTestRunner.class)
public class EffectsTest {
    @Test
    public void eachEffectFiltersThePreviewAndTheSave() throws Exception {
        ImageviewActivity editor = EditorTest.openEditor();
        LinearLayout menu = editor.findViewById(R.id.effects_menu);
        assertEquals(5, menu.getChildCount());
        // Must match the button order in EffectsMenu.inflateInto.
        String[] filters = {"BasicFilter", "SigmaFilter", "NamedFilter", "LookupTextureFilter", "TextureMixFilter"};
        for (int i = 0; i < filters.length; i++) {
            menu.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            BasicFilter filter = editor.effectManager.getFilter();
            assertEquals(filters[i], filter.getClass().getSimpleName());
            assertNotNull(filters[i], filter.getFrame());
            EditorTest.click(editor, R.id.save);
            // The toast carries the saved path, so each effect's output file is decoded and its
            // width checked.
            assertEquals(filters[i], 40, BitmapFactory.decodeFile(ShadowToast.getTextOfLatestToast()).getWidth());
        }
    }

    @Test
    public void settingsReachTheFilter() throws Exception {
        ImageviewActivity editor = EditorTest.openEditor();
        LinearLayout menu = editor.findViewById(R.id.effects_menu);
        LinearLayout panel = editor.findViewById(R.id.viewsettings);
        EditorTest.click(editor, R.id.settings);
        // With the default effect, which has no settings, the settings button leaves the panel
        // hidden.
        assertEquals(View.GONE, panel.getVisibility());

        menu.getChildAt(1).performClick();
        EditorTest.click(editor, R.id.settings);
        ((SeekBar) panel.getChildAt(1)).setProgress(25);
        // Child 0 is the label and child 1 the SeekBar that addSetting adds; progress 25 becomes
        // 25 / 10f = 2.5.
        assertEquals(2.5f, ((SigmaFilter) editor.effectManager.getFilter()).getSigma(), 0f);

        // Back closes the panel before the texture mix effect at index 4 is chosen.
        editor.onBackPressed();
        menu.getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BasicFilter before = editor.effectManager.getFilter();
        EditorTest.click(editor, R.id.settings);
        ((SeekBar) panel.getChildAt(1)).setProgress(80);
        shadowOf(Looper.getMainLooper()).idle();
        // Progress 80 replaced the filter instance, unlike the sigma change above.
        assertNotSame(before, editor.effectManager.getFilter());
        // The new filter's shader source starts with the strength as a float, which shows that 80
        // reached the constructor.
        assertTrue(editor.effectManager.getFilter().getFragmentShader().startsWith("80.0"));
        assertNotNull(editor.effectManager.getFilter().getFrame());
    }
}
