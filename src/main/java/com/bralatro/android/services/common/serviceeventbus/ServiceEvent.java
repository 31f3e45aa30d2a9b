/*
 * Event carrying a ServiceEventType id plus an optional payload, posted on ServiceEventBus.
 */
package com.bralatro.android.services.common.serviceeventbus;

import com.bralatro.android.mvp.utils.EventBus.AbstractEventBusEvent;

public class ServiceEvent extends AbstractEventBusEvent<ServiceEventType> {
    private final Object data;

    /**
     * Payload is null, so getData returns null for events built this way.
     */
    public ServiceEvent(ServiceEventType id) {
        super(id);
        this.data = null;
    }

    public ServiceEvent(ServiceEventType id, Object data) {
        super(id);
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
