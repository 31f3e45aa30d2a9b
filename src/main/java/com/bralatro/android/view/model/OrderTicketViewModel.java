/*
 * Order ticket screen state: the current ticket model, a current level and a close-order count.
 * Changing the ticket or the level sends an event through that value's own CachingActionPort. The
 * close-order count is a plain field with no event. A final ProductPriceSubscriptionModel instance
 * is also held here.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.base.binding.CachingActionPort;
import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.ports.IActionPort;
import com.bralatro.ticket.standard.model.IAdvancedOrderTicketModel;

public class OrderTicketViewModel extends FragmentModel {
    private IAdvancedOrderTicketModel newTicket;
    /**
     * Defaults to 0 until setCurrentLevel is called.
     */
    private int currentLevel;
    private int closeOrderCount;

    public final ProductPriceSubscriptionModel subscriptions = new ProductPriceSubscriptionModel();
    public IActionPort<OrderTicketChangedEvent> orderTicketChangedPort = new CachingActionPort<>(OrderTicketChangedEvent.class);
    public IActionPort<CurrentLevelChangedEvent> currentLevelChangedPort = new CachingActionPort<>(CurrentLevelChangedEvent.class);

    public OrderTicketViewModel setId(String value) {
        this.id = value;
        return this;
    }

    // ordertickets
    public IAdvancedOrderTicketModel getNewOrderTicket() {
        return this.newTicket;
    }

    /**
     * Unlike setCurrentLevel, this captures no old value. The event carries only the new ticket,
     * in a field named newValue, and is sent even when the same ticket is set again.
     */
    public OrderTicketViewModel setNewOrderTicket(IAdvancedOrderTicketModel value) {
        this.newTicket = value;
        orderTicketChangedPort.send(new OrderTicketChangedEvent(value));
        return this;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    /**
     * Sends an event on every call. For example, going from 0 to 0 still emits a
     * CurrentLevelChangedEvent with value 0.
     */
    public OrderTicketViewModel setCurrentLevel(int value) {
        final int oldValue = this.currentLevel;
        this.currentLevel = value;
        currentLevelChangedPort.send(new CurrentLevelChangedEvent(oldValue, value));
        return this;
    }

    public int getCloseOrderCount() {
        return closeOrderCount;
    }

    /**
     * Sends no event, so a new count is seen only by reading getCloseOrderCount.
     */
    public OrderTicketViewModel setCloseOrderCount(int value) {
        this.closeOrderCount = value;
        return this;
    }

    public class OrderTicketChangedEvent extends AnEvent {
        public final IAdvancedOrderTicketModel newValue;

        public OrderTicketChangedEvent(IAdvancedOrderTicketModel value) {
            newValue = value;
        }
    }

    public class CurrentLevelChangedEvent extends AnEvent
    {
        public final int value;

        public CurrentLevelChangedEvent(int oldValue, int newValue) {
            value = newValue;
        }
    }
}
