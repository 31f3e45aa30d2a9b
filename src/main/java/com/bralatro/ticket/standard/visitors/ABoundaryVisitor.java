/*
 * Common event routing for boundary visitors. Change-request events only write the requested base,
 * price or points into the model. Change notifications for the base, ticket price, triggering
 * side, direction, boundary price and boundary points instead start an update-and-validate pass.
 * Subclasses supply the update and validation logic, and may add their own cases on top of this
 * routing.
 */
package com.bralatro.ticket.standard.visitors;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.common.visitors.BaseVisitor;
import com.bralatro.ticket.standard.model.OrderTicketModel;
import com.bralatro.ticket.standard.model.enums.BoundaryBase;

public abstract class ABoundaryVisitor extends BaseVisitor<OrderTicketModel> {

    @Override
    public void addListeners() {
        addListener(ModelValueType.PARENT_BOUNDARY_BASE_VALUE_CHANGE_REQUEST);
        addListener(ModelValueType.PARENT_BOUNDARY_BASE_VALUE_CHANGED);
        addListener(ModelValueType.PARENT_TRIGGERING_SIDE_VALUE_CHANGED);
        addListener(ModelValueType.PARENT_TICKET_PRICE_VALUE_CHANGED);
        addListener(ModelValueType.PARENT_DIRECTION_VALUE_CHANGED);
        addListener(ModelValueType.PARENT_BOUNDARY_PRICE_VALUE_CHANGE_REQUEST);
        addListener(ModelValueType.PARENT_BOUNDARY_PRICE_VALUE_CHANGED);
        addListener(ModelValueType.PARENT_BOUNDARY_POINTS_VALUE_CHANGE_REQUEST);
        addListener(ModelValueType.PARENT_BOUNDARY_POINTS_VALUE_CHANGED);
    }

    @Override
    public void handleEvent(OrderEvent orderEvent) {
        // Events with no case here fall to default and do nothing at this level.
        switch (orderEvent.getValueType()) {
            case PARENT_BOUNDARY_BASE_VALUE_CHANGE_REQUEST:
                BoundaryBase newBoundaryBase = (BoundaryBase) orderEvent.getObjectValue();
                model.updateBoundaryBase(newBoundaryBase);
                break;
            case PARENT_BOUNDARY_BASE_VALUE_CHANGED:
                // Drops any boundaryPrice validation left over from the previous base before the
                // new pass runs. Otherwise a message raised under the old base could outlive the
                // switch.
                model.removeValidationFor("boundaryPrice");
                requestUpdateAndValidate();
                break;
            case PARENT_BOUNDARY_PRICE_VALUE_CHANGE_REQUEST:
                model.updateBoundaryPrice(orderEvent.getDecimalValue());
                break;
            case PARENT_BOUNDARY_POINTS_VALUE_CHANGE_REQUEST:
                model.updateBoundaryPoints(orderEvent.getDecimalValue());
                break;
            // Any input that feeds a boundary price or its points goes through the same
            // update-and-validate pass.
            case PARENT_TICKET_PRICE_VALUE_CHANGED:
            case PARENT_TRIGGERING_SIDE_VALUE_CHANGED:
            case PARENT_DIRECTION_VALUE_CHANGED:
            case PARENT_BOUNDARY_PRICE_VALUE_CHANGED:
            case PARENT_BOUNDARY_POINTS_VALUE_CHANGED:
                requestUpdateAndValidate();
                break;
            default:
                break;
        }
    }
}
