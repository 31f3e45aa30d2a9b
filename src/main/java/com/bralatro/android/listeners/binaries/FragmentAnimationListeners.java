/*
 * Pair of callbacks marking the start and end of a fragment animation.
 */
package com.bralatro.android.listeners.binaries;

public interface FragmentAnimationListeners {
    void animationStarted();

    void animationEnded();
}
