/*
 * Callbacks the overlay widget sends for right-button clicks and swipe panel visibility changes.
 */
package com.bralatro.android.widgets.overlay;

public interface AppOverlayDelegate {
    void rightButtonClicked();
    void swipeViewDisplayed();
    void swipeViewHidden();
}
