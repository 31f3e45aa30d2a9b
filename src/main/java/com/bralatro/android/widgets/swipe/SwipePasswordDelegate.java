/*
 * Callback that SwipeLoginWidget asks to verify a finished stroke's pattern string.
 */
package com.bralatro.android.widgets.swipe;

public interface SwipePasswordDelegate {
    boolean checkSwipePassword(String password);
}
