/*
 * Data-free event whose only member is a static create() factory returning a fresh instance. Its
 * type alone carries the meaning to receivers.
 */
package com.bralatro.android.events;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;

public class OnLoginAlertDeviceRegistrationsEvent extends AnEvent implements IEvent {

    public static OnLoginAlertDeviceRegistrationsEvent create() {
        OnLoginAlertDeviceRegistrationsEvent _this = new OnLoginAlertDeviceRegistrationsEvent();
        return _this;
    }

}
