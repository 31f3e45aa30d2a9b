/*
 * Payload-free event whose create factory returns a new instance on every call, carrying no data.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;

public class OnLoginSuccessEvent extends AnEvent implements IEvent {
    public static OnLoginSuccessEvent create() {
        return new OnLoginSuccessEvent();
    }
}
