/*
 * A single action that performs navigation when navigate is called.
 */
package com.bralatro.android.mvp.utils.navigation;

public interface NavigationCommand {
    void navigate();
}
