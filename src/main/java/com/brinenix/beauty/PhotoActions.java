/*
 * Interface with one no-argument void method, logDebug.
 */
package com.brinenix.beauty;

public interface PhotoActions {
    void logDebug();
}
