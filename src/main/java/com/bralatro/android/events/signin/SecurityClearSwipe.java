/*
 * Event with no data; create simply returns a new instance each call.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.base.events.AnEvent;

public class SecurityClearSwipe extends AnEvent {

    public static SecurityClearSwipe create() {
        return new SecurityClearSwipe();
    }
}
