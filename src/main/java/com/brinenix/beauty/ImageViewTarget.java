/*
 * An ImageView subclass with the XML inflation constructor, so layouts can declare it; the tests
 * read its BitmapDrawable.
 */
package com.brinenix.beauty;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The editor's picture, which the pipeline's BitmapOutput draws into. */
public class ImageViewTarget extends ImageView {
    public ImageViewTarget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
