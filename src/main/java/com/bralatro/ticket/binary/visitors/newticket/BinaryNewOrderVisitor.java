/*
 * Drives a ticket that opens a new binary order. It keeps the quantity as entered, prices the
 * order as a negative amount, computes the maximum profit, and validates market state, stake and
 * price range. Direction events set the model's direction multiplier and then request a fresh
 * update and validation, and update follows the base update with a max-profit recalculation. One
 * market-closed validator is kept for the visitor's lifetime, while the stake and price-range
 * validators are created anew on each validation.
 */
package com.bralatro.ticket.binary.visitors.newticket;

import com.bralatro.common.model.Direction;
import com.bralatro.common.providers.AccountBalanceProvider;
import com.bralatro.ticket.binary.model.BinaryTicketModel;
import com.bralatro.ticket.binary.validators.PriceRangeValidator;
import com.bralatro.ticket.binary.validators.StakeValidator;
import com.bralatro.ticket.binary.visitors.BaseBinaryOrderVisitor;
import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.common.validators.general.MarketClosedValidator;

import java.math.BigDecimal;

public class BinaryNewOrderVisitor extends BaseBinaryOrderVisitor
{
    private static final BigDecimal ONE_HUNDRED = new BigDecimal ("100");

    private MarketClosedValidator marketClosedValidator = new MarketClosedValidator ();

    public BinaryNewOrderVisitor ()
    {

    }

    @Override
    public void addListeners ()
    {
        // Keeps the base listeners and adds the two direction events.
        super.addListeners ();
        addListener (ModelValueType.PARENT_DIRECTION_VALUE_CHANGE_REQUEST);
        addListener (ModelValueType.PARENT_DIRECTION_VALUE_CHANGED);
    }

    @Override
    public void update ()
    {
        super.update ();
        // Max profit is computed after the base update, so it reads the model's quantity, ticket
        // price and direction as they stand at that point.
        updateMaxProfit ();
    }

    @Override
    public void handleEvent (OrderEvent event)
    {
        // The base handler runs first for every event; the switch below only adds direction
        // handling.
        super.handleEvent (event);

        switch (event.getValueType ())
        {
            case PARENT_DIRECTION_VALUE_CHANGE_REQUEST:
                // The event's decimal value is stored as the multiplier exactly as given, not
                // derived from a Direction value.
                model.updateDirectionMultiplier (event.getDecimalValue ());
                break;
            case PARENT_DIRECTION_VALUE_CHANGED:
                // Amount, max profit and validation all depend on the direction, so once it has
                // changed a full update and validation is requested.
                requestUpdateAndValidate ();
                break;
        }
    }

    @Override
    protected boolean isValid ()
    {
        return super.isValid ()
               && model.getQuantity () != null
               && model.getTicketPrice () != null
               && model.getMinimumQuantity () != null
               && model.getMaximumQuantity () != null
               && model.getMaxTradeSizeProportion () != null
               && model.getAccountBalanceProvider ().getAvailableEquity () != null
               && model.getAccountBalanceProvider ().getCashBalance () != null;
    }

    @Override
    protected void validate (final BinaryTicketModel model)
    {
        super.validate (model);

        // Market-closed checks run before the stake and price-range checks, using the suspended
        // flag and the price's stale flag.
        marketClosedValidator.validate (
                model,
                model.isTradingSuspended (),
                model.getPrice ().isStale ()
        );

        validateStake (model);

        validatePriceRange (model);
    }

    @Override
    protected void updateQuantity (final BigDecimal quantity)
    {
        // No clamping happens here: the requested quantity is stored as is, and the stake
        // validator later receives the minimum and maximum.
        model.updateQuantity (quantity);
    }

    private void updateMaxProfit ()
    {
        // A buy can gain quantity × (100 − ticket price) and a sell can gain quantity × ticket
        // price; for 2 at 30 that is 140 or 60.
        if (model.getDirection () == Direction.BUY)
        {
            model.updateMaxProfit (model.getQuantity ().multiply (ONE_HUNDRED.subtract (model.getTicketPrice ())));
        }
        else
        {
            model.updateMaxProfit (model.getQuantity ().multiply (model.getTicketPrice ()));
        }
    }

    @Override
    protected void updateAmount ()
    {
        if (model.getDirection () == Direction.BUY)
        {
            // Amounts are negated, the opposite sign to the close ticket: a buy of 2 at 30 gives
            // −60 and a sell gives −140, mirroring the max profit above.
            model.updateAmount (model.getQuantity ().multiply (model.getTicketPrice ()).negate ());
        }
        else
        {
            model.updateAmount (model.getQuantity ().multiply (ONE_HUNDRED.subtract (model.getTicketPrice ())).negate ());
        }
    }

    private void validateStake (final BinaryTicketModel model)
    {
        AccountBalanceProvider accountBalanceProvider = model.getAccountBalanceProvider ();
        // The amount passed here comes from updateAmount, so it is negative; it is checked
        // alongside the available equity and the cash balance.
        new StakeValidator ().validate (
                model,
                model.getQuantity (),
                model.getAmount (),
                model.getMinimumQuantity (),
                model.getMaximumQuantity (),
                model.getMaxTradeSizeProportion (),
                model.getQuantityNumberOfDecimals (),
                accountBalanceProvider.getAvailableEquity (),
                accountBalanceProvider.getCashBalance ()
        );
    }

    private void validatePriceRange (final BinaryTicketModel model)
    {
        new PriceRangeValidator ().validate (
                model,
                model.getDirection (),
                model.getBidPrice (),
                model.getAskPrice ()
        );
    }
}
