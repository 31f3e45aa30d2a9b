/*
 * Payload-free event; create returns a new instance each time it is called.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.base.events.AnEvent;

public class SecurityContinueLoginTaskActionEvent extends AnEvent {
    public static SecurityContinueLoginTaskActionEvent create() {
        return new SecurityContinueLoginTaskActionEvent();
    }
}
