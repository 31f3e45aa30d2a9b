/*
 * Extends the knock-outs market order visitor so that an update recomputes the leverage, and adds
 * leverage and strike price events on top of the inherited listeners. The superclass handles every
 * event first. Leverage and strike price change requests then go, with the event's decimal value,
 * to the inherited request handlers. A completed strike price change calls the inherited
 * requestUpdateAndValidate.
 */
package com.bralatro.ticket.knockouts.visitors.newticket;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.knockouts.visitors.KnockOutsMarketOrderVisitor;
import com.bralatro.ticket.standard.factories.OrderComputationRepository;

/**
 * Sets the Price based Leverage value for the strike price
 *
 */
public class KnockOutsStrikePriceBasedLeverageVisitor extends KnockOutsMarketOrderVisitor {

    public KnockOutsStrikePriceBasedLeverageVisitor(OrderComputationRepository orderComputationRepository) {
        super(orderComputationRepository);
    }

    @Override
    public void addListeners() {
        super.addListeners();
        addListener(ModelValueType.PARENT_LEVERAGE_VALUE_CHANGE_REQUEST);
        addListener(ModelValueType.PARENT_STRIKE_PRICE_VALUE_CHANGE_REQUEST);
        addListener(ModelValueType.PARENT_STRIKE_PRICE_VALUE_CHANGED);
    }

    @Override
    public void update() {
        // Leverage is the only value this visitor recalculates when it is updated.
        updateLeverage();
    }

    @Override
    public void handleEvent(OrderEvent event) {
        // Inherited events are handled before this switch, so any state the superclass sets is
        // already in place when the requests below run.
        super.handleEvent(event);
        switch (event.getValueType()) {
            case PARENT_LEVERAGE_VALUE_CHANGE_REQUEST:
                handleLeverageChangeRequest(event.getDecimalValue());
                break;
            case PARENT_STRIKE_PRICE_VALUE_CHANGE_REQUEST:
                handleStrikePriceChangeRequest(event.getDecimalValue());
                break;
            case PARENT_STRIKE_PRICE_VALUE_CHANGED:
                requestUpdateAndValidate();
                break;
        }
    }
}
