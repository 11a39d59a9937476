/*
 * Implemented by the activity that EffectsMenu hands a tapped effect to.
 */
package com.brinenix.beauty;

import effects.EffectManager;

public interface EffectChangeListener {
    void onEffectChanged(EffectManager newEffectManager);
}
