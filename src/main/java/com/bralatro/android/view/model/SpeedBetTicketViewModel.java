/*
 * Fragment model that holds the current advanced order ticket and announces each replacement as an
 * OrderTicketChangedEvent on orderTicketChangedPort. It also owns a price subscription model.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.base.binding.CachingActionPort;
import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.ports.IActionPort;
import com.bralatro.ticket.speedbet.model.ISpeedBetAdvancedOrderTicketModel;

public class SpeedBetTicketViewModel extends FragmentModel {
    public class OrderTicketChangedEvent extends AnEvent {
        public final ISpeedBetAdvancedOrderTicketModel newValue;

        public OrderTicketChangedEvent(ISpeedBetAdvancedOrderTicketModel ticket) {
            newValue = ticket;
        }
    }

    public final ProductPriceSubscriptionModel subscriptions = new ProductPriceSubscriptionModel();

    protected ISpeedBetAdvancedOrderTicketModel orderTicket;

    public IActionPort<OrderTicketChangedEvent> orderTicketChangedPort = new CachingActionPort<>(OrderTicketChangedEvent.class);

    @Override
    public SpeedBetTicketViewModel setId(String value) {
        this.id = value;
        return this;
    }

    public ISpeedBetAdvancedOrderTicketModel getOrderTicket() {
        return orderTicket;
    }

    /**
     * The field is assigned before the event is sent, so a listener calling getOrderTicket sees
     * the new ticket. An event goes out on every call, including for null or the same ticket.
     */
    public SpeedBetTicketViewModel setOrderTicket(ISpeedBetAdvancedOrderTicketModel ticket) {
        this.orderTicket = ticket;
        orderTicketChangedPort.send(new OrderTicketChangedEvent(ticket));
        return this;
    }


}
