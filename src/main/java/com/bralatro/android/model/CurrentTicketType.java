/*
 * Mutable holder for which kind of order ticket is in use; it starts as UNKNOWN, reset returns it
 * there, and every holder of the instance sees each setTicketType change.
 */
package com.bralatro.android.model;

public class CurrentTicketType {

    public enum TicketType {
        UNKNOWN,
        MODIFICATION,
        CLOSE_POSITION,
        CLOSE_TRANSACTION,
        ROLL,
        BATCH_ROLL,
        NEW,
        CANCEL_PENDING
    }

    private TicketType type = TicketType.UNKNOWN;

    public TicketType getTicketType() {
        return type;
    }

    public void setTicketType(TicketType type) {
        this.type = type;
    }

    public void reset() {
        this.type = TicketType.UNKNOWN;
    }
}
