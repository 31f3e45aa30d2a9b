package com.bralatro.ticket.standard.visitors.childorders.gslo.app;

import com.bralatro.ticket.standard.model.childorders.ChildOrderModel;
import com.bralatro.ticket.standard.visitors.childorders.stoploss.app.APPDesignatedNoneBasedSLVisitor;

import java.math.BigDecimal;

/**
 * Shares the same logic as None Based Stop Loss
 * Except the Triggering Side combo is not visible
 * and validation uses the GSLO minimum distance.
 */
public class APPDesignatedNoneBasedGSLOVisitor extends APPDesignatedNoneBasedSLVisitor {

    @Override
    public void visit(ChildOrderModel model) {
        super.visit(model);
        // This runs after super.visit so that the triggering side stays hidden for GSLO.
        model.updateTriggeringSideVisible(false);
    }

    @Override
    protected void validate(ChildOrderModel model) {
        APPDesignatedGSLOValidator.validate(getOrderTicketModel(), model, calculatorRepository);
    }

    @Override
    protected boolean isValid() {
        // Without a GSLO minimum distance, the shared GSLO validation has nothing to measure
        // against, so the visitor is invalid.
        BigDecimal gsloMinDistance = getOrderTicketModel().getPrice().getGSLOMinDistance();

        return super.isValid() && gsloMinDistance != null;
    }

}
