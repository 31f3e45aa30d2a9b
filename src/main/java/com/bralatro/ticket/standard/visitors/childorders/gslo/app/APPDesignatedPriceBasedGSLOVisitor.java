package com.bralatro.ticket.standard.visitors.childorders.gslo.app;

import com.bralatro.ticket.standard.model.childorders.ChildOrderModel;
import com.bralatro.ticket.standard.visitors.childorders.stoploss.app.APPDesignatedPriceBasedSLVisitor;

import java.math.BigDecimal;

/**
 * Shares the same logic as Price Based Stop Loss
 * Except the Triggering Side combo is not visible
 * and validation uses the GSLO minimum distance.
 */
public class APPDesignatedPriceBasedGSLOVisitor extends APPDesignatedPriceBasedSLVisitor {

    @Override
    public void visit(ChildOrderModel model) {
        super.visit(model);
        // This runs after super.visit so that the hidden triggering side overrides the stop-loss
        // setup.
        model.updateTriggeringSideVisible(false);
    }

    @Override
    protected void validate(ChildOrderModel model) {
        APPDesignatedGSLOValidator.validate(getOrderTicketModel(), model, calculatorRepository);
    }

    @Override
    protected boolean isValid() {
        // The visitor stays invalid until the GSLO minimum distance used by the shared validator
        // is known.
        BigDecimal gsloMinDistance = getOrderTicketModel().getPrice().getGSLOMinDistance();

        return super.isValid() && gsloMinDistance != null;
    }
}
