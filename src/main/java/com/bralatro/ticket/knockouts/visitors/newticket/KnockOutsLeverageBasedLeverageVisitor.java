/*
 * Handles a knock-outs ticket in which leverage is the input. Strike price and leverage requests
 * go to the inherited handlers. A leverage-changed event triggers a recalculation whose update
 * derives the strike price.
 */
package com.bralatro.ticket.knockouts.visitors.newticket;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.knockouts.visitors.KnockOutsMarketOrderVisitor;
import com.bralatro.ticket.standard.factories.OrderComputationRepository;

public class KnockOutsLeverageBasedLeverageVisitor extends KnockOutsMarketOrderVisitor {

    public KnockOutsLeverageBasedLeverageVisitor(final OrderComputationRepository repository) {
        super(repository);
    }

    @Override
    public void addListeners() {
        super.addListeners();
        addListener(ModelValueType.PARENT_STRIKE_PRICE_VALUE_CHANGE_REQUEST);
        addListener(ModelValueType.PARENT_LEVERAGE_VALUE_CHANGE_REQUEST);
        addListener(ModelValueType.PARENT_LEVERAGE_VALUE_CHANGED);
    }

    @Override
    public void update() {
        // Only the strike price is recomputed here, and the inherited update is not called.
        updateStrikePrice();
    }

    @Override
    public void handleEvent(final OrderEvent event) {
        super.handleEvent(event);
        switch (event.getValueType()) {
            case PARENT_STRIKE_PRICE_VALUE_CHANGE_REQUEST:
                handleStrikePriceChangeRequest(event.getDecimalValue());
                break;
            case PARENT_LEVERAGE_VALUE_CHANGE_REQUEST:
                handleLeverageChangeRequest(event.getDecimalValue());
                break;
            case PARENT_LEVERAGE_VALUE_CHANGED:
                // Recalculation is triggered by the changed event, not by the request, so the
                // strike price is derived after the leverage value has been applied.
                requestUpdateAndValidate();
                break;
            default:
                break;
        }
    }
}
