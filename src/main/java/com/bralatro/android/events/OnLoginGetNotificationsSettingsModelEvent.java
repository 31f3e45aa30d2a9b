/*
 * Data-free event with just a static create() factory that returns a new instance. Receivers act
 * on the event type itself.
 */
package com.bralatro.android.events;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;

public class OnLoginGetNotificationsSettingsModelEvent extends AnEvent implements IEvent {

    public static OnLoginGetNotificationsSettingsModelEvent create() {
        OnLoginGetNotificationsSettingsModelEvent _this = new OnLoginGetNotificationsSettingsModelEvent();
        return _this;
    }

}
