/*
 * Decides whether an existing order's take-profit price should feed take-profit validation as an
 * override. Both methods read only the order ticket model and the first entry of its order list.
 * Both yield an override only for MODIFY tickets.
 */
package com.bralatro.ticket.standard.visitors.childorders.takeprofit;

import com.bralatro.ticket.common.model.enums.OrderType;
import com.bralatro.ticket.standard.model.childorders.ChildOrderModel;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;
import com.bralatro.ticket.standard.visitors.childorders.AChildOrderVisitor;

import java.math.BigDecimal;
import java.util.List;

/**
 * The base Take Profit visitor
 */
public abstract class ATakeProfitVisitor<T> extends AChildOrderVisitor<T> {

    /**
     * Returns the first order's take profit on a MODIFY ticket. Any other order type, or an empty
     * order list, gives null.
     */
    protected BigDecimal getOverrideValidationPrice(ChildOrderModel model) {
        if (getOrderTicketModel().getOrderType().equals(OrderType.MODIFY)) {
            List<StandardOrderProvider> orders = getOrderTicketModel().getOrders();
            if (!orders.isEmpty()) {
                return orders.get(0).getTakeProfit();
            }
        }
        return null;
    }

    /**
     * For a MARKET parent only the order type matters. Otherwise the first order's price must
     * equal the ticket price by compareTo, so 1.50 and 1.5 match. A missing first order or a null
     * price skips that check.
     */
    protected boolean useOverridePrice() {
        if (getOrderTicketModel().getParentOrderState().equals(ParentOrderState.MARKET)) {
            return getOrderTicketModel().getOrderType().equals(OrderType.MODIFY);
        }

        BigDecimal ticketPrice = getOrderTicketModel().getTicketPrice();
        BigDecimal price = null;
        List<StandardOrderProvider> orders = getOrderTicketModel().getOrders();
        if (!orders.isEmpty()) {
            price = orders.get(0).getPrice();
        }

        if ((price != null) && (price.compareTo(ticketPrice) != 0)) {
            return false;
        }

        return getOrderTicketModel().getOrderType().equals(OrderType.MODIFY);
    }
}
