/*
 * Carries no data, so its type alone is what a receiver can react to.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.base.events.AnEvent;

public class PreferencesQueryActionEvent extends AnEvent {

    public static PreferencesQueryActionEvent create() {
        return new PreferencesQueryActionEvent();
    }
}
