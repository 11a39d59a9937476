/*
 * Callback interface for a request to recreate the implementing screen.
 */
package com.brinenix.beauty;

public interface Recreatable {
    void onRecreateRequested();
}
