/*
 * Adapts the amount-based stop-loss visitor to a GSLO child order. The triggering side is hidden
 * after each visit. Checks go through the shared UnitDesignatedGSLOValidator. The order counts as
 * valid only once the ticket price carries a GSLO minimum distance.
 */
package com.bralatro.ticket.standard.visitors.childorders.gslo.units;

import com.bralatro.ticket.standard.model.childorders.ChildOrderModel;
import com.bralatro.ticket.standard.visitors.childorders.stoploss.units.UnitDesignatedAmountBasedSLVisitor;

import java.math.BigDecimal;

public class UnitDesignatedAmountBasedGSLOVisitor
    extends UnitDesignatedAmountBasedSLVisitor
{

    @Override
    public void visit( ChildOrderModel model )
    {
        super.visit( model );
        // Set after super.visit, so false is the last value written here even if the parent visit
        // changes visibility.
        model.updateTriggeringSideVisible( false );
    }

    @Override
    protected void validate( ChildOrderModel childOrderModel )
    {
        UnitDesignatedGSLOValidator.validate( getOrderTicketModel(), childOrderModel, calculatorRepository );
    }

    @Override
    protected boolean isValid()
    {
        final BigDecimal gsloDistance = getOrderTicketModel().getPrice().getGSLOMinDistance();

        // super.isValid() short-circuits first; a null distance then keeps the order invalid,
        // because the shared validator passes that distance to the stop-loss price check.
        return super.isValid() &&
               gsloDistance != null;
    }
}
