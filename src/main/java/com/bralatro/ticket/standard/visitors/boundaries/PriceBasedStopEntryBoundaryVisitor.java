/*
 * Links a stop or entry order's boundary price to its boundary points. A change request only
 * stores the new price. The changed notification recomputes the points from the distance to the
 * ticket price, using the direction and point multipliers, and then revalidates.
 */
package com.bralatro.ticket.standard.visitors.boundaries;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;

public class PriceBasedStopEntryBoundaryVisitor extends StopEntryBoundaryVisitor {


    @Override
    public void addListeners() {
        super.addListeners();
        addListener(ModelValueType.PARENT_BOUNDARY_PRICE_VALUE_CHANGE_REQUEST);
        addListener(ModelValueType.PARENT_BOUNDARY_PRICE_VALUE_CHANGED);
    }

    @Override
    public void update() {
        // Both prices are needed to measure a distance, so if either is null the previous points
        // are left as they are.
        if(model.getTicketPrice() != null && model.getBoundaryPrice() != null) {
        model.updateBoundaryPoints(repository.getPriceBasedPointsCalculator().calculate(
            model.getBoundaryPrice(), model.getTicketPrice(),
                model.getDirectionMultiplier().intValue(), model.getPointMultiplier()));
        }
    }

    @Override
    public void handleEvent(OrderEvent event) {
        super.handleEvent(event);
        switch (event.getValueType()) {
            case PARENT_BOUNDARY_PRICE_VALUE_CHANGE_REQUEST: {
                model.updateBoundaryPrice(event.getDecimalValue());
                break;
            }
            case PARENT_BOUNDARY_PRICE_VALUE_CHANGED: {
                // update skips a cleared boundary price, so the points are cleared here rather
                // than keeping a stale value.
                if(model.getBoundaryPrice() == null)
                    model.updateBoundaryPoints(null);
                requestUpdateAndValidate();
                break;
            }
        }
    }

}
