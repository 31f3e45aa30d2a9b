/*
 * Describes a navigation request made of the target activity, the object that sent it, an optional
 * bundle and an optional action bar position.
 */
package com.bralatro.android.events.navigate;

import android.os.Bundle;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.mvp.actiondrawer.ActionBarPosition;

public class NavigateEvent extends AnEvent implements IEvent {

    public Object sender;
    public Activities to;
    public Bundle bundle;

    public ActionBarPosition actionBarPosition;

    /**
     * The private constructor leaves the create methods as the only way to build the event.
     */
    private NavigateEvent() {

    }

    /**
     * Each shorter create overload passes null for the arguments it lacks, so every overload ends
     * in the four-argument version.
     */
    public static NavigateEvent create(Activities to) {
        return NavigateEvent.create(to, null, null);
    }

    public static NavigateEvent create(Activities to, Object sender) {
        return NavigateEvent.create(to, sender, null);
    }

    public static NavigateEvent create(Activities to, Object sender, Bundle bundle) {
        return NavigateEvent.create(to, sender, bundle, null);
    }

    @SuppressWarnings("WeakerAccess")
    public static NavigateEvent create(Activities to, Object sender, Bundle bundle, ActionBarPosition actionBarPosition) {
        NavigateEvent event = new NavigateEvent();
        event.to = to;
        event.sender = sender;
        event.bundle = bundle;
        event.actionBarPosition = actionBarPosition;
        return event;
    }

}
