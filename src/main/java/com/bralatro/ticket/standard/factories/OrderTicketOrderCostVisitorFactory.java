/*
 * Picks the cost visitor for an order ticket by order type and, for new orders only, by quantity
 * designator. Each visitor it builds receives the shared OrderComputationRepository singleton. It
 * is reached through its lazily created singleton, to which
 * OrderTicketVisitorFactory.getOrderCostVisitor delegates.
 */
package com.bralatro.ticket.standard.factories;

import com.bralatro.ticket.common.model.enums.OrderType;
import com.bralatro.ticket.common.visitors.EmptyVisitor;
import com.bralatro.ticket.common.visitors.IVisitor;
import com.bralatro.ticket.knockouts.visitors.costs.KnockOutsNewOrderCostVisitor;
import com.bralatro.ticket.standard.model.OrderTicketModel;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;
import com.bralatro.ticket.standard.model.enums.QuantityDesignator;
import com.bralatro.ticket.standard.visitors.costs.CloseOrderCostVisitor;
import com.bralatro.ticket.standard.visitors.costs.ModifyOrderCostVisitor;
import com.bralatro.ticket.standard.visitors.costs.NewOrderCostVisitor;

public class OrderTicketOrderCostVisitorFactory {
    /**
     * Instance
     */
    private static OrderTicketOrderCostVisitorFactory instance;

    /**
     * @return the instance of this factory
     */
    static OrderTicketOrderCostVisitorFactory getInstance() {
        // Created on the first call; every later call returns that same object.
        if (instance == null) {
            instance = new OrderTicketOrderCostVisitorFactory();
        }
        return instance;
    }

    /**
     * Hide the constructor
     */
    private OrderTicketOrderCostVisitorFactory() {
    }

    IVisitor<OrderTicketModel> getOrderCostVisitor (final QuantityDesignator designator, final ParentOrderState state,
                                                    final OrderType orderType) {
        // Order types other than NEW, MODIFY and CLOSE (ROLL, for example) fall through to an
        // EmptyVisitor instead of throwing.
        switch (orderType) {
            case NEW:
                // Only KNOCKOUTS has its own new-order cost visitor; UNITS, AMOUNT_PER_POINT and
                // any other designator share NewOrderCostVisitor.
                switch (designator) {
                    case KNOCKOUTS:
                        return new KnockOutsNewOrderCostVisitor(OrderComputationRepository.getInstance());
                    default:
                        return new NewOrderCostVisitor(OrderComputationRepository.getInstance());
                }
            case MODIFY:
                return new ModifyOrderCostVisitor(OrderComputationRepository.getInstance());
            case CLOSE:
                return new CloseOrderCostVisitor(OrderComputationRepository.getInstance());
            default:
                return new EmptyVisitor();

        }
    }
}
