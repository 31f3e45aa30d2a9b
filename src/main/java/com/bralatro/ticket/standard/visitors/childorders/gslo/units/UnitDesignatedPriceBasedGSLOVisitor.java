/*
 * Adapts the price-based stop-loss visitor to a GSLO child order. Each visit ends with the
 * triggering side hidden. Checks are delegated to UnitDesignatedGSLOValidator. The order stays
 * invalid until the ticket price supplies a GSLO minimum distance.
 */
package com.bralatro.ticket.standard.visitors.childorders.gslo.units;

import com.bralatro.ticket.standard.model.childorders.ChildOrderModel;
import com.bralatro.ticket.standard.visitors.childorders.stoploss.units.UnitDesignatedPriceBasedSLVisitor;

import java.math.BigDecimal;

public class UnitDesignatedPriceBasedGSLOVisitor
    extends UnitDesignatedPriceBasedSLVisitor
{

    @Override
    public void visit( ChildOrderModel model )
    {
        super.visit( model );
        // Placed after super.visit so false is the last visibility value this visit writes.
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

        // The parent's checks come first; without a GSLO minimum distance the shared validator has
        // no gap to enforce, so the order stays invalid.
        return super.isValid() &&
               gsloDistance != null;
    }
}
