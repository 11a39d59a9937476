/*
 * Holds one permission name string constant, reachable as Manifest.permission.C2D_MESSAGE.
 */
package com.brinenix.beauty;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.brinenix.beauty.permission.C2D_MESSAGE";
    }
}
