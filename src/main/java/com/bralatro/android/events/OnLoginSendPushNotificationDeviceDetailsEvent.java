/*
 * Data-free event whose only member is a static create() factory returning a fresh instance. The
 * class type is the whole signal.
 */
package com.bralatro.android.events;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;

public class OnLoginSendPushNotificationDeviceDetailsEvent extends AnEvent implements IEvent {

    public static OnLoginSendPushNotificationDeviceDetailsEvent create() {
        OnLoginSendPushNotificationDeviceDetailsEvent _this = new OnLoginSendPushNotificationDeviceDetailsEvent();
        return _this;
    }

}
