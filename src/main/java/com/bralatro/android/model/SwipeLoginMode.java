/*
 * Lists the swipe login behaviours, from none through tracking to unlock on wake.
 */
package com.bralatro.android.model;

public enum SwipeLoginMode {
    Unset,                      // not set yet
    None,
    TrackOnceToLogin,
    TrackWithConfirmation,
    TrackOnceToUnlockOnWake,
}
