/*
 * Shared base for close-ticket visitors. It listens for trading-suspension changes, answers them
 * with an update and validation request, and adds a market-closed check to validation. That check
 * uses the model's suspension and stale-price flags. Subclasses call super in addListeners,
 * handleEvent and validate, so this behaviour runs alongside their own.
 */
package com.bralatro.ticket.standard.visitors.closeticket;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.common.validators.general.MarketClosedValidator;
import com.bralatro.ticket.standard.factories.OrderComputationRepository;
import com.bralatro.ticket.standard.model.OrderTicketModel;
import com.bralatro.ticket.standard.visitors.BaseOrderVisitor;

public class BaseCloseTicketVisitor extends BaseOrderVisitor {

    private MarketClosedValidator marketClosedValidator = new MarketClosedValidator();

    public BaseCloseTicketVisitor(OrderComputationRepository repository) {
        super(repository);
    }

    @Override
    public void addListeners() {
        super.addListeners();
        addListener(ModelValueType.PARENT_TRADING_SUSPENDED_CHANGED);
    }

    @Override
    public void handleEvent(OrderEvent event) {
        super.handleEvent(event);
        switch (event.getValueType()) {
            case PARENT_TRADING_SUSPENDED_CHANGED:
                requestUpdateAndValidate();
                break;
        }
    }

    @Override
    protected void validate(OrderTicketModel model) {
        super.validate(model);
        // This runs after the inherited validation, so the market-closed result comes on top of
        // the base checks.
        marketClosedValidator.validate(model, model.isTradingSuspended(), model.isPriceStale());
    }
}
