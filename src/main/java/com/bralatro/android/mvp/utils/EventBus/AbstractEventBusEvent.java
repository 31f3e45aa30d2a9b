/*
 * Base event that carries a fixed type, used for bus filtering, and the responder callback that
 * sendRequest attaches to request events.
 */
package com.bralatro.android.mvp.utils.EventBus;

import io.reactivex.functions.Consumer;

public abstract class AbstractEventBusEvent<EVENT_TYPE> {

    private final EVENT_TYPE type;
    Consumer<AbstractEventBusEvent<EVENT_TYPE>> responderAction = null;

    public AbstractEventBusEvent(EVENT_TYPE type) {
        this.type = type;
    }

    public EVENT_TYPE getType() {
        return type;
    }
}
