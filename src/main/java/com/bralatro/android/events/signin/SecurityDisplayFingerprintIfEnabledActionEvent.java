/*
 * Event carrying one boolean, showFingerprintIfEnabled, set from the argument to create; the field
 * is public and is false if the instance is built another way.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.base.events.AnEvent;

public class SecurityDisplayFingerprintIfEnabledActionEvent extends AnEvent {

    public boolean showFingerprintIfEnabled;

    public static SecurityDisplayFingerprintIfEnabledActionEvent create(final boolean showFingerprintIfEnabled) {
        final SecurityDisplayFingerprintIfEnabledActionEvent evt = new SecurityDisplayFingerprintIfEnabledActionEvent();
        evt.showFingerprintIfEnabled = showFingerprintIfEnabled;
        return evt;
    }
}
