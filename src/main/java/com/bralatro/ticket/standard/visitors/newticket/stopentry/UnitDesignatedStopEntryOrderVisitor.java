/*
 * A stop-entry visitor for tickets whose quantity can be entered either in units or as a
 * revaluated amount. With UNITS as the base, it computes the amount from ticket price, quantity
 * and fractional ratio, then derives the revaluated amount. With AMOUNT as the base, it works back
 * from the revaluated amount to the amount and then to units. Changed events request recalculation
 * only when they concern the current base, so the entered value drives the others. isValid adds
 * null checks for the inputs these calculations use.
 */
package com.bralatro.ticket.standard.visitors.newticket.stopentry;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.standard.factories.OrderComputationRepository;
import com.bralatro.ticket.standard.model.enums.QuantityBase;

import java.math.BigDecimal;

public class UnitDesignatedStopEntryOrderVisitor extends StopEntryOrderVisitor
{
    public UnitDesignatedStopEntryOrderVisitor( OrderComputationRepository repository )
    {
        super( repository );
    }

    @Override
    public void update()
    {
        switch( model.getQuantityBase() )
        {
            case UNITS:
                updateAmount();
                // Revaluation is skipped while no amount is available.
                if( model.getAmount() != null ) {
                    // For the primary currency, the revaluated amount is the quantity itself.
                    // Otherwise it is converted from the amount at the revaluation ask rate.
                    if (model.getProductProvider().isPrimaryCurrency()) {
                        model.updateRevaluatedAmount( model.getQuantity() );
                    }
                    else {
                        model.updateRevaluatedAmount( repository.getRevaluatedAmountCalculator()
                                .calculate( model.getAmount(), model.getRevalRate().getAskRate() ) );
                    }
                }
                break;

            case AMOUNT:
                // Reverses the UNITS path: the amount is derived from the revaluated amount at the
                // ask rate, and units are then derived from that amount.
                model.updateAmount( repository.getValuatedAmountCalculator()
                                              .calculate( model.getRevaluatedAmount(), model.getRevalRate().getAskRate() ) );
                updateUnits();
                break;
        }
    }

    @Override
    public void handleEvent( OrderEvent event )
    {
        super.handleEvent( event );

        switch( event.getValueType() )
        {
            case PARENT_QUANTITY_VALUE_CHANGE_REQUEST:
                handleQuantityChangeRequest( event.getDecimalValue() );
                break;

            case PARENT_REVALUATED_AMOUNT_VALUE_CHANGE_REQUEST:
                handleRevaluatedAmountChangeRequest( event.getDecimalValue() );
                break;

            case PARENT_QUANTITY_VALUE_CHANGED:
                // Only the field that is the current base requests a recalculation; a quantity
                // change while AMOUNT is the base is ignored here.
                if( model.getQuantityBase().equals( QuantityBase.UNITS ) )
                {
                    requestUpdateAndValidate();
                }
                break;

            case PARENT_REVALUATED_AMOUNT_VALUE_CHANGED:
                if( model.getQuantityBase().equals( QuantityBase.AMOUNT ) )
                {
                    requestUpdateAndValidate();
                }
                break;
        }
    }

    @Override
    protected void updateAmount()
    {
        // Unlike the APP variant, it passes the fractional ratio instead of a point multiplier and
        // has no null guard here; isValid requires the ticket price and fractional ratio.
        BigDecimal amount = repository.getAmountCalculator()
                                      .calculate( model.getTicketPrice(),
                                                  model.getQuantity(),
                                                  model.getFractionalRatio() );
        model.updateAmount( amount );
    }

    private void updateUnits()
    {
        // Uses the quantity's number of decimals as the precision argument.
        BigDecimal units = repository.getUnitsCalculator().calculate( model.getAmount(),
                                                                      model.getTicketPrice(),
                                                                      model.getFractionalRatio(),
                                                                      model.getQuantityNumberOfDecimals(),
                                                                      true );
        model.updateQuantity( units );
    }

    @Override
    protected boolean isValid()
    {
        // Either quantity or revaluated amount is enough, since one is derived from the other
        // depending on the base.
        return super.isValid() &&
               model.getTicketPrice() != null &&
               model.getFractionalRatio() != null &&
               ( model.getQuantity() != null || model.getRevaluatedAmount() != null );
    }
}
