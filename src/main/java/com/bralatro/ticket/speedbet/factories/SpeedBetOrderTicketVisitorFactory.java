package com.bralatro.ticket.speedbet.factories;

import com.bralatro.ticket.common.visitors.IVisitor;
import com.bralatro.ticket.speedbet.model.SpeedBetTicketModel;
import com.bralatro.ticket.speedbet.visitors.clientstateparameters.SpeedBetClientStateParameterVisitor;
import com.bralatro.ticket.speedbet.visitors.newticket.SpeedBetNewOrderVisitor;
import com.bralatro.ticket.speedbet.visitors.price.SpeedBetPriceVisitor;

/**
 * Factory class for creating various visitor classes for {@code com.bralatro.ticket.speedbet.model.SpeedBetTicketModel}.
 */
public final class SpeedBetOrderTicketVisitorFactory {
    /**
     * Shared instance, created lazily by getInstance on first use.
     */
    private static SpeedBetOrderTicketVisitorFactory instance;

    /**
     * The class is final and its constructor private, so getInstance is the only way to obtain a
     * factory.
     */
    private SpeedBetOrderTicketVisitorFactory() {
    }

    /**
     * Retrieves an instance of {@code SpeedBetOrderTicketVisitorFactory}.
     *
     * @return an instance of {@code SpeedBetOrderTicketVisitorFactory}
     */
    public static SpeedBetOrderTicketVisitorFactory getInstance() {
        if (instance == null) {
            instance = new SpeedBetOrderTicketVisitorFactory();
        }
        return instance;
    }

    /**
     * Retrieves an instance of {@code IVisitor&lt;SpeedBetTicketModel&gt;} for
     * creating an order.
     *
     * @return The visitor
     */
    public IVisitor<SpeedBetTicketModel> getOrderVisitor() {
        // Each call returns a new visitor, so two callers never get the same visitor object. The
        // price and client-state getters below work the same way.
        return new SpeedBetNewOrderVisitor();
    }

    /**
     * Retrieves an instance of {@code IVisitor&lt;SpeedBetTicketModel&gt;} for price updates.
     *
     * @return The visitor
     */
    public IVisitor<SpeedBetTicketModel> getPriceVisitor() {
        return new SpeedBetPriceVisitor();
    }

    /**
     * Retrieves an instance of {@code IVisitor&lt;SpeedBetTicketModel&gt;} for client state.
     *
     * @return The visitor
     */
    public IVisitor<SpeedBetTicketModel> getClientStateParameterVisitor() {
        return new SpeedBetClientStateParameterVisitor();
    }
}
