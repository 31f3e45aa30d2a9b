/*
 * Clears the boundary on every visited ticket by forcing base NONE with no price and no points.
 */
package com.bralatro.ticket.standard.visitors.boundaries;

import com.bralatro.ticket.standard.model.OrderTicketModel;
import com.bralatro.ticket.standard.model.enums.BoundaryBase;
import com.bralatro.ticket.standard.visitors.ABoundaryVisitor;

public class NoneBasedBoundaryVisitor extends ABoundaryVisitor {

    @Override
    public void visit(OrderTicketModel orderTicketModel) {
        super.visit(orderTicketModel);
        model.updateBoundaryBase(BoundaryBase.NONE);
        model.updateBoundaryPrice(null);
        model.updateBoundaryPoints(null);
    }

}
