/*
 * Event naming which account detail to update. create sets only the update type and leaves enabled
 * at its default of false.
 */
package com.bralatro.android.events.account;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;

public class UpdateAccountDetailsEvent extends AnEvent {

    public UpdateAccountDetailsType updateType;

    public boolean enabled;

    public static IEvent create(UpdateAccountDetailsType updateType) {
        UpdateAccountDetailsEvent event = new UpdateAccountDetailsEvent();
        event.updateType = updateType;
        return event;
    }
}
