/*
 * Keeps a stop-entry boundary price in step with its points. On each update, a NONE base clears
 * the price; otherwise, when both the ticket price and points are set, the price is computed
 * through the points calculator. That calculation uses the model's triggering side when it has
 * one, and falls back to ASK for buys and BID for sells. The points events run after the inherited
 * routing, and an emptied points value also empties the price.
 */
package com.bralatro.ticket.standard.visitors.boundaries;

import com.bralatro.common.model.Direction;
import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.standard.model.enums.BoundaryBase;
import com.bralatro.ticket.standard.model.enums.TriggeringSide;

import java.math.BigDecimal;

public class PointsBasedStopEntryBoundaryVisitor extends StopEntryBoundaryVisitor {

    @Override
    public void addListeners() {
        super.addListeners();
        addListener(ModelValueType.PARENT_BOUNDARY_POINTS_VALUE_CHANGE_REQUEST);
        addListener(ModelValueType.PARENT_BOUNDARY_POINTS_VALUE_CHANGED);
    }

    private void updateBoundaryPriceBasedOnPoints() {
        // Checked before the inputs, so a NONE base clears the price even when points are still
        // stored.
        if (model.getBoundaryBase().equals(BoundaryBase.NONE)) {
            model.updateBoundaryPrice(null);
        } else if (model.getTicketPrice() != null && model.getBoundaryPoints() != null) {

            TriggeringSide triggeringSide = model.getTriggeringSide();
            boolean isBuy = model.getDirection().equals(Direction.BUY);

            // A null side and NONE are treated alike and replaced by the direction default.
            if (triggeringSide == null || triggeringSide.equals(TriggeringSide.NONE)) {
                if (isBuy) {
                    triggeringSide = TriggeringSide.ASK;
                } else {
                    triggeringSide = TriggeringSide.BID;
                }
            }

            // Rounds to the model's price decimals and scales by the model's point multiplier.
            model.updateBoundaryPrice(repository.getPointsBasedPriceCalculator().calculate(model.getBoundaryPoints(), model.getTicketPrice(), model.getDirectionMultiplier().compareTo(BigDecimal.ONE) == 0, triggeringSide.name(),
                    model.getPrice().getSellPrice(), model.getPrice().getMidPrice(), model.getPrice().getBuyPrice(), model.getPointMultiplier(), model.getPriceNumberOfDecimals()));
        }
    }

    @Override
    public void update() {
        updateBoundaryPriceBasedOnPoints();
    }

    @Override
    public void handleEvent(OrderEvent orderEvent) {
        // The inherited routing runs first, so the cases below act after it on the same event.
        super.handleEvent(orderEvent);
        switch (orderEvent.getValueType()) {
            case PARENT_BOUNDARY_POINTS_VALUE_CHANGE_REQUEST:
                model.updateBoundaryPoints(orderEvent.getDecimalValue());
                break;
            case PARENT_BOUNDARY_POINTS_VALUE_CHANGED:
                // The price must be cleared here, because the update pass skips the calculation
                // when points are null and would otherwise leave the old price in place.
                if (model.getBoundaryPoints() == null) {
                    model.updateBoundaryPrice(null);
                }
                requestUpdateAndValidate();
                break;
        }
    }

}
