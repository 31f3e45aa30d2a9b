/*
 * Handles the price-based stop loss for modifying a guaranteed stop on an APP designated ticket.
 * It reuses the parent visitor, re-evaluates on both parent market price events, and hides the
 * triggering side. Validation goes to APPDesignatedModifyGSLOValidator, and validity also requires
 * a guaranteed stop minimum distance.
 */
package com.bralatro.ticket.standard.visitors.childorders.gslo.modify.app;

import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.standard.model.childorders.ChildOrderModel;
import com.bralatro.ticket.standard.visitors.childorders.stoploss.app.APPDesignatedPriceBasedSLVisitor;

public class APPDesignatedPriceBasedModifyGSLOVisitor extends APPDesignatedPriceBasedSLVisitor {
    @Override
    public void addListeners() {
        super.addListeners();

        addParentListener(ModelValueType.PARENT_MARKET_PRICE_VALUE_CHANGED);
        addParentListener(ModelValueType.PARENT_OPPOSITE_MARKET_PRICE_VALUE_CHANGED);
    }

    @Override
    public void visit(final ChildOrderModel model) {
        super.visit(model);
        // Set after super.visit, so the triggering side ends up hidden whatever the parent visit
        // left it as.
        model.updateTriggeringSideVisible(false);
    }

    @Override
    protected void validate(final ChildOrderModel model) {
        APPDesignatedModifyGSLOValidator.validate(getOrderTicketModel(), model, calculatorRepository);
    }

    @Override
    protected boolean isValid() {
        // The validator needs the minimum distance as the required gap, so its absence fails
        // validity here.
        return super.isValid() && getOrderTicketModel().getPrice().getGSLOMinDistance() != null;
    }
}
