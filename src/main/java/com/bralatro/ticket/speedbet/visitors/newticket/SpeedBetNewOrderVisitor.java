/*
 * Adds a market-closed check to the base speed-bet validation for new orders, passing the model's
 * trading-suspended flag and its price's stale flag.
 */
package com.bralatro.ticket.speedbet.visitors.newticket;

import com.bralatro.ticket.common.validators.general.MarketClosedValidator;
import com.bralatro.ticket.speedbet.model.SpeedBetTicketModel;
import com.bralatro.ticket.speedbet.visitors.BaseSpeedBetVisitor;

public class SpeedBetNewOrderVisitor
        extends BaseSpeedBetVisitor {

    private MarketClosedValidator marketClosedValidator = new MarketClosedValidator();

    @Override
    protected void validate(SpeedBetTicketModel model) {
        super.validate(model);
        // Runs after the base checks, so those apply first.
        marketClosedValidator.validate(model, model.isTradingSuspended(), model.getPrice().isStale());
    }
}
