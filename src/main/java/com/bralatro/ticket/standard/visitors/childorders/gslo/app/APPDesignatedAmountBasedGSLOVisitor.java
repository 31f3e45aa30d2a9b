package com.bralatro.ticket.standard.visitors.childorders.gslo.app;

import com.bralatro.ticket.standard.model.childorders.ChildOrderModel;
import com.bralatro.ticket.standard.visitors.childorders.stoploss.app.APPDesignatedAmountBasedSLVisitor;

import java.math.BigDecimal;

/**
 * Shares the same logic as Amount Based Stop Loss
 * Except the Triggering Side combo is not visible
 * and validation uses the GSLO minimum distance.
 */
public class APPDesignatedAmountBasedGSLOVisitor extends APPDesignatedAmountBasedSLVisitor {

    @Override
    public void visit(ChildOrderModel model) {
        super.visit(model);
        // This runs after super.visit so that the hidden triggering side overrides whatever the
        // stop-loss setup chose.
        model.updateTriggeringSideVisible(false);
    }

    @Override
    protected void validate(ChildOrderModel model) {
        APPDesignatedGSLOValidator.validate(getOrderTicketModel(), model, calculatorRepository);
    }

    @Override
    protected boolean isValid() {
        // GSLO validation measures against the GSLO minimum distance, so the visitor stays invalid
        // until that distance is known.
        BigDecimal gsloMinDistance = getOrderTicketModel().getPrice().getGSLOMinDistance();

        return super.isValid() && gsloMinDistance != null;
    }
}
