/*
 * Base for stop and entry boundary visitors. Each instance holds its own calculator repository,
 * converts the boundary price into points, and checks the boundary price against the live sell,
 * mid and buy prices. That check runs only when a ticket price, valid prices and a boundary base
 * are all set.
 */
package com.bralatro.ticket.standard.visitors.boundaries;

import com.bralatro.common.model.Direction;
import com.bralatro.ticket.standard.factories.BoundaryComputationRepository;
import com.bralatro.ticket.standard.model.OrderTicketModel;
import com.bralatro.ticket.standard.model.enums.BoundaryBase;
import com.bralatro.ticket.standard.model.enums.TriggeringSide;
import com.bralatro.ticket.standard.visitors.ABoundaryVisitor;

public abstract class StopEntryBoundaryVisitor extends ABoundaryVisitor {

    protected final BoundaryComputationRepository repository = new BoundaryComputationRepository();

    protected void updatePoints() {
        if(model.getTicketPrice() != null && model.getBoundaryPrice() != null)
        model.updateBoundaryPoints(repository.getPriceBasedPointsCalculator().calculate(
            model.getBoundaryPrice(), model.getTicketPrice(),
                model.getDirectionMultiplier().intValue(), model.getPointMultiplier()));
    }

    @Override
    protected void validate(OrderTicketModel model) {
        super.validate(model);

        // When there is no ticket price, the price is not valid or the boundary base is NONE, only
        // the superclass checks run.
        if(model.getTicketPrice() != null
                && model.getPrice().isValid()
                && model.getBoundaryBase() != BoundaryBase.NONE) {
            TriggeringSide triggeringSide = model.getTriggeringSide();
            boolean isBuy = model.getDirection().equals(Direction.BUY);
            // With no triggering side chosen, buys default to ASK and sells to BID. Only the local
            // value is set; the model's own triggering side is not changed.
            if (triggeringSide == null || triggeringSide.equals(TriggeringSide.NONE)){
                if(isBuy)
                    triggeringSide = TriggeringSide.ASK;
                else
                    triggeringSide = TriggeringSide.BID;
            }
            repository.getStopEntryBoundaryPriceValidator().validate(model, model.getTicketPrice(), model.getBoundaryPrice(),
                    isBuy, triggeringSide.name(),
                    model.getPrice().getSellPrice(), model.getPrice().getMidPrice(),
                    model.getPrice().getBuyPrice(), model.getPrice().getDecimalPoints());
        }
    }

}
