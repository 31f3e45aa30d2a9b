package com.bralatro.ticket.common.listeners;

import com.bralatro.ticket.common.model.BaseOrderModel;

/**
 * This listener receives Order ticket changed events.
 *
 * @param <E> type of Order model to be used in listener
 */
public interface OrderTicketModelListener<E extends BaseOrderModel>  {

    /**
     * Receives the model instance itself rather than a copy of its values.
     */
    void orderTicketChangedEvent(E model);

}
