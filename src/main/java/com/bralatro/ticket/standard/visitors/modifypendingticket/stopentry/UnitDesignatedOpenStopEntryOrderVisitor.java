/*
 * Adds a stop-entry price check to the validation that UnitDesignatedOpenOrderVisitor already does
 * for a pending order being edited. After the base checks, the stop-entry validator gets a buy
 * flag and the ticket price. Unlike the limit variant, it also gets the same-side market price and
 * a minimum distance taken from the model's price, not from the product provider.
 */
package com.bralatro.ticket.standard.visitors.modifypendingticket.stopentry;

import com.bralatro.common.model.Direction;
import com.bralatro.ticket.common.model.enums.OrderType;
import com.bralatro.ticket.standard.factories.OrderComputationRepository;
import com.bralatro.ticket.standard.model.OrderTicketModel;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;
import com.bralatro.ticket.standard.visitors.modifypendingticket.UnitDesignatedOpenOrderVisitor;

import java.math.BigDecimal;

public class UnitDesignatedOpenStopEntryOrderVisitor extends UnitDesignatedOpenOrderVisitor {
    public UnitDesignatedOpenStopEntryOrderVisitor(OrderComputationRepository repository) {
        super(repository);
    }

    @Override
    protected void validate(OrderTicketModel model) {
        super.validate(model);
        // An empty order list gives null instead of failing on get(0). Only the first order's
        // price is used.
        BigDecimal orderPrice = model.getOrders().isEmpty() ? null : model.getOrders().get(0).getPrice();
        // The existing order price goes to the validator only for MODIFY orders; for any other
        // type it gets null.
        repository.getStopEntryPriceValidator().validate(model,
                        model.getDirection().equals(Direction.BUY),
                        model.getMarketPrice(),
                        model.getTicketPrice(),
                        model.getPrice().getStopEntryMinDistance(),
                        model.getOrderType().equals(OrderType.MODIFY) ? orderPrice : null,
                        model.getPriceNumberOfDecimals());
    }
}
