/*
 * Adapts the stop-loss visitor with no unit basis to a GSLO child order. Each visit ends with the
 * triggering side hidden. Price checks go through UnitDesignatedGSLOValidator. Validity also needs
 * the ticket price to carry a GSLO minimum distance.
 */
package com.bralatro.ticket.standard.visitors.childorders.gslo.units;

import com.bralatro.ticket.standard.model.childorders.ChildOrderModel;
import com.bralatro.ticket.standard.visitors.childorders.stoploss.units.UnitDesignatedNoneBasedSLVisitor;

import java.math.BigDecimal;

public class UnitDesignatedNoneBasedGSLOVisitor
    extends UnitDesignatedNoneBasedSLVisitor
{
    @Override
    public void visit( ChildOrderModel model )
    {
        super.visit( model );
        // Follows super.visit, so hiding the triggering side is the final word on its visibility
        // from this method.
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

        // The parent checks run first; a missing distance fails validity, since the shared
        // validator passes it as the required gap.
        return super.isValid() &&
               gsloDistance != null;
    }
}
