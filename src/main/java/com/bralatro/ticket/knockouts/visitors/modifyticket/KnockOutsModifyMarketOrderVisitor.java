/*
 * Recalculates a knock-outs market order that is being modified. Opposite market price changes are
 * added to the inherited listeners and trigger an update and validation.
 */
package com.bralatro.ticket.knockouts.visitors.modifyticket;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.knockouts.visitors.KnockOutsMarketOrderVisitor;
import com.bralatro.ticket.standard.factories.OrderComputationRepository;

public class KnockOutsModifyMarketOrderVisitor extends KnockOutsMarketOrderVisitor {

    public KnockOutsModifyMarketOrderVisitor(final OrderComputationRepository repository) {
        super(repository);
    }

    @Override
    public void addListeners() {
        super.addListeners();
        addListener(ModelValueType.PARENT_OPPOSITE_MARKET_PRICE_VALUE_CHANGED);
    }

    @Override
    public void update() {
        // Leverage and amount are recomputed before the inherited update runs, so that update
        // works with the refreshed values.
        updateLeverage();
        updateAmount();
        super.update();
    }

    @Override
    public void handleEvent(final OrderEvent event) {
        super.handleEvent(event);
        switch (event.getValueType()) {
            case PARENT_OPPOSITE_MARKET_PRICE_VALUE_CHANGED:
                requestUpdateAndValidate();
                break;
            default:
                break;
        }
    }
}
