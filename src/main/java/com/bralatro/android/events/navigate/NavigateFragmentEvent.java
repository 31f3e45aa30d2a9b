/*
 * An event naming a target activity and, optionally, the object that sent it, and the one-argument
 * create leaves the sender null. Unlike NavigateEvent, this class has a public constructor, and
 * each factory builds the event itself.
 */
package com.bralatro.android.events.navigate;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.model.Activities;

public class NavigateFragmentEvent extends AnEvent implements IEvent {
    public Object sender;
    public Activities to;

    public static NavigateFragmentEvent create(Activities to) {
        NavigateFragmentEvent event = new NavigateFragmentEvent();
        event.to = to;
        event.sender = null;
        return event;
    }

    public static NavigateFragmentEvent create(Activities to, Object sender) {
        NavigateFragmentEvent event = new NavigateFragmentEvent();
        event.to = to;
        event.sender = sender;
        return event;
    }

}
