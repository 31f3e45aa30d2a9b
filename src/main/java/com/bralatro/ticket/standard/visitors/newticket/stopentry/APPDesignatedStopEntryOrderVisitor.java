/*
 * Specialises the stop-entry order visitor for one quantity mode. It subscribes to quantity,
 * revaluated-amount and market-price events in addition to the parent's set. Its update recomputes
 * figures only while the ticket's quantity base is UNITS. The amount comes from the repository's
 * amount calculator, fed with ticket price, quantity and point multiplier, and the revaluated
 * amount is then copied from that amount.
 */
package com.bralatro.ticket.standard.visitors.newticket.stopentry;

import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.standard.factories.OrderComputationRepository;

import java.math.BigDecimal;

public class APPDesignatedStopEntryOrderVisitor extends StopEntryOrderVisitor
{
    public APPDesignatedStopEntryOrderVisitor( OrderComputationRepository repository )
    {
        super( repository );
    }

    @Override
    public void addListeners()
    {
        // The parent's listeners are registered first and its default price, triggering side and
        // expiry are seeded before these extra subscriptions are added.
        super.addListeners();
        addListener( ModelValueType.PARENT_QUANTITY_VALUE_CHANGED );
        addListener( ModelValueType.PARENT_QUANTITY_VALUE_CHANGE_REQUEST );
        addListener( ModelValueType.PARENT_REVALUATED_AMOUNT_VALUE_CHANGE_REQUEST );
        addListener( ModelValueType.PARENT_REVALUATED_AMOUNT_VALUE_CHANGED );
        addListener( ModelValueType.PARENT_MARKET_PRICE_VALUE_CHANGED );
    }

    @Override
    public void update()
    {
        // A quantity base other than UNITS matches no case, so both amounts keep their previous
        // values.
        switch( model.getQuantityBase() )
        {
            case UNITS:
                updateAmount();
                updateRevaluatedAmount();
                break;
        }
    }

    @Override
    protected void updateAmount()
    {
        // Skips the calculation until market price, ticket price, quantity and point multiplier are
        // all set, leaving the previous amount in place.
        if( model.getMarketPrice() == null || model.getTicketPrice() == null || model.getQuantity() == null || model.getPointMultiplier() == null )
        {
            return;
        }

        BigDecimal amount = repository.getAmountCalculator()
                                      .calculate( model.getTicketPrice(),
                                                  model.getQuantity(),
                                                  model.getPointMultiplier() );
        model.updateAmount( amount );
    }

    @Override
    protected void updateRevaluatedAmount()
    {
        // Copies the amount with no rate conversion, so it must run after updateAmount. When that
        // method returned early, the previous amount is copied.
        model.updateRevaluatedAmount( model.getAmount() );
    }
}
