/*
 * A process-wide singleton that maps resource ids to bitmaps. get returns null for an id never
 * put, and put replaces any earlier bitmap for that id.
 */
package com.brinenix.beauty.utils;

import android.graphics.Bitmap;
import android.util.SparseArray;

/** Decoded images by their resource id. */
public final class BitmapCache {
    private static final BitmapCache INSTANCE = new BitmapCache();
    private final SparseArray<Bitmap> bitmaps = new SparseArray<>();

    public static BitmapCache getInstance() {
        return INSTANCE;
    }

    /**
     * Both accessors lock the instance, since SparseArray does no locking of its own.
     */
    public synchronized Bitmap get(int resId) {
        return bitmaps.get(resId);
    }

    public synchronized void put(int resId, Bitmap bitmap) {
        bitmaps.put(resId, bitmap);
    }
}
