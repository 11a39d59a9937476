/*
 * A text span that replaces the paint's typeface with one loaded from an asset. The typeface is
 * applied both when text is measured and when it is drawn.
 */
package com.brinenix.beauty;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/** Draws the text it spans in the typeface of the named asset. */
public class TitleClickSpan extends MetricAffectingSpan {
    private final Typeface typeface;

    public TitleClickSpan(Context context, String typefaceAsset) {
        typeface = Typeface.createFromAsset(context.getAssets(), typefaceAsset);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTypeface(typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        // Setting it here as well makes line measurement use the same glyph widths as drawing, so
        // the text fits its layout.
        paint.setTypeface(typeface);
    }
}
