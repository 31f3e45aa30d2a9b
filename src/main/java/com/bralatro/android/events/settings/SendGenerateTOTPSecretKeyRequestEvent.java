/*
 * A field-free event whose type alone carries meaning; create returns a new instance on every
 * call.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.base.events.AnEvent;

public class SendGenerateTOTPSecretKeyRequestEvent
extends AnEvent {

    public static SendGenerateTOTPSecretKeyRequestEvent create() {
        SendGenerateTOTPSecretKeyRequestEvent e = new SendGenerateTOTPSecretKeyRequestEvent();
        return e;
    }
}
