package com.bralatro.ticket.common.listeners;

import com.bralatro.ticket.common.event.OrderEvent;

/**
 * The interface for listening events from order models.
 */
public interface IModelValueChangeListener {

    /**
     * This method handles the order event.
     * @param event - the order event containing type and value.
     */
    void handleEvent(OrderEvent event);

    /**
     * This method refreshes the value.
     */
    void update();

    /**
     * This method updates value when invalid.
     */
    void updateNotValid();
}
