/*
 * Event that passes its GlobalEventType to the base event class and can carry an untyped payload.
 */
package com.bralatro.android.mvp.common.GlobalEventBus;

import com.bralatro.android.mvp.utils.EventBus.AbstractEventBusEvent;

public class GlobalEvent extends AbstractEventBusEvent<GlobalEventType> {

    /**
     * Stays null with the type-only constructor, so receivers must check and cast getData()
     * themselves.
     */
    private Object data = null;

    public GlobalEvent(GlobalEventType eventType) {
        super(eventType);
    }

    public GlobalEvent(GlobalEventType eventType, Object data) {
        super(eventType);
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
