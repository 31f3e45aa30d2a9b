/*
 * Adds a limit-price check to the validation that APPDesignatedOpenOrderVisitor already does for a
 * pending order being edited. The shared base checks run first. The limit price validator then
 * gets a buy flag for the direction, the opposite market price, the ticket price, the product's
 * minimum limit-entry distance and the price precision.
 */
package com.bralatro.ticket.standard.visitors.modifypendingticket.limit;

import com.bralatro.common.model.Direction;
import com.bralatro.ticket.common.model.enums.OrderType;
import com.bralatro.ticket.standard.factories.OrderComputationRepository;
import com.bralatro.ticket.standard.model.OrderTicketModel;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;
import com.bralatro.ticket.standard.visitors.modifypendingticket.APPDesignatedOpenOrderVisitor;

import java.math.BigDecimal;

public class APPDesignatedOpenLimitOrderVisitor extends APPDesignatedOpenOrderVisitor {
    public APPDesignatedOpenLimitOrderVisitor(OrderComputationRepository repository) {
        super(repository);
    }

    @Override
    protected void validate(OrderTicketModel model) {
        super.validate(model);
        // An empty order list gives null instead of failing on get(0). Only the first order's
        // price is used.
        BigDecimal orderPrice = model.getOrders().isEmpty() ? null : model.getOrders().get(0).getPrice();
        // The existing order price goes to the validator only when the order type is MODIFY; for
        // any other type it gets null.
        repository.getLimitPriceValidator().validate(model,
                        model.getDirection().equals(Direction.BUY),
                        model.getOppositeMarketPrice(),
                        model.getTicketPrice(),
                        model.getProductProvider().getLimitEntryMinDistance(),
                        model.getOrderType().equals(OrderType.MODIFY) ? orderPrice : null,
                        model.getPriceNumberOfDecimals());
    }
}
