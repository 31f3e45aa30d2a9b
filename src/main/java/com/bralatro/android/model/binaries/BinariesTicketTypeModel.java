/*
 * Describes what the binaries ticket is opened for: a ticket type, plus possibly the position or
 * the order it acts on. Each constructor sets at most one of position and order and leaves the
 * other null. Only the ticket type can change afterward.
 */
package com.bralatro.android.model.binaries;

import com.bralatro.android.fragments.binaries.BinariesTicketFragment;
import com.bralatro.orders.binary.model.IBinaryOrder;
import com.bralatro.orders.binary.model.IBinaryPosition;

public class BinariesTicketTypeModel {
    private BinariesTicketFragment.TicketType ticketType;
    private IBinaryPosition iBinaryPosition;
    private IBinaryOrder iBinaryOrder;

    public BinariesTicketTypeModel(BinariesTicketFragment.TicketType ticketType) {
        this.ticketType = ticketType;
    }

    public BinariesTicketTypeModel(BinariesTicketFragment.TicketType ticketType, IBinaryPosition iBinaryPosition) {
        this(ticketType);
        this.iBinaryPosition = iBinaryPosition;
    }

    public BinariesTicketTypeModel(BinariesTicketFragment.TicketType ticketType, IBinaryOrder iBinaryOrder) {
        this(ticketType);
        this.iBinaryOrder = iBinaryOrder;
    }

    public BinariesTicketFragment.TicketType getTicketType() {
        return ticketType;
    }

    public void setTicketType(BinariesTicketFragment.TicketType ticketType) {
        this.ticketType = ticketType;
    }

    public IBinaryPosition getiBinaryPosition() {
        return iBinaryPosition;
    }

    public IBinaryOrder  getiBinaryOrder() {
        return iBinaryOrder;
    }
}
