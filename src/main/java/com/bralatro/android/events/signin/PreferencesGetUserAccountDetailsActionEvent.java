/*
 * Payload-free event; create returns a new instance on each call, so only its type matters.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.base.events.AnEvent;

public class PreferencesGetUserAccountDetailsActionEvent extends AnEvent {
    public static PreferencesGetUserAccountDetailsActionEvent create() {
        return new PreferencesGetUserAccountDetailsActionEvent();
    }
}
