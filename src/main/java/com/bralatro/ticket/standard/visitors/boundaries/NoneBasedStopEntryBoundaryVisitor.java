/*
 * Stop-entry variant of the default-filling update. A PERCENTAGE base yields a boundary price and
 * then points, NONE clears both values, and any other base leaves them untouched. The price is
 * derived from the ticket price and percentage, on the triggering side and the bid, mid and ask
 * quotes.
 */
package com.bralatro.ticket.standard.visitors.boundaries;

import com.bralatro.common.model.Direction;
import com.bralatro.ticket.standard.model.enums.BoundaryBase;
import com.bralatro.ticket.standard.model.enums.TriggeringSide;

import java.math.BigDecimal;

public class NoneBasedStopEntryBoundaryVisitor extends StopEntryBoundaryVisitor {

    @Override
    public void update() {
        if (model.getBoundaryBase().equals(BoundaryBase.PERCENTAGE)) {
            // The price is set first, so updatePoints works from the new boundary price.
            setDefaultPrice();
            updatePoints();
        } else if (model.getBoundaryBase().equals(BoundaryBase.NONE)) {
            model.updateBoundaryPrice(null);
            model.updateBoundaryPoints(null);
        }

    }

    private void setDefaultPrice() {
        if (model.getTicketPrice() != null && model.getBoundaryPercentage() != null) {

            TriggeringSide triggeringSide = model.getTriggeringSide();
            boolean isBuy = model.getDirection().equals(Direction.BUY);

            // With no usable triggering side, a buy measures from ASK and a sell from BID, the
            // reverse of the none-based market default.
            if (triggeringSide == null || triggeringSide.equals(TriggeringSide.NONE)) {
                if (isBuy) {
                    triggeringSide = TriggeringSide.ASK;
                } else {
                    triggeringSide = TriggeringSide.BID;
                }
            }
            // The decimal count comes from the price object, not from the model's price decimals.
            model.updateBoundaryPrice(repository.getDistanceBasedStopEntryPriceCalculator().calculate(model.getTicketPrice(), model.getBoundaryPercentage(), model.getDirectionMultiplier().compareTo(BigDecimal.ONE)==0, triggeringSide.name(), model.getPrice().getSellPrice(), model.getPrice().getMidPrice(), model.getPrice().getBuyPrice(),  model.getPrice().getDecimalPoints()));
        }
    }

}
