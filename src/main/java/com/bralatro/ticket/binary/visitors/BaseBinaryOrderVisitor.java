/*
 * Reacts to ticket events for a binary order. Quantity change, step-up and step-down requests
 * become model quantity updates. After a quantity, strike or trading-status change it clears
 * profit/loss, amount and max profit, then requests a fresh update and validation. update()
 * recomputes the amount from quantity and ticket price, and validate adds a market-closed check to
 * the base checks. isValid requires every model value that the amount and step calculations read.
 */
package com.bralatro.ticket.binary.visitors;

import com.bralatro.common.calculators.BinaryOptionQuantityIncrementCalculator;
import com.bralatro.common.calculators.QuantityIncrementCalculator;
import com.bralatro.common.model.Direction;
import com.bralatro.ticket.binary.model.BinaryTicketModel;
import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.common.utils.MathUtil;
import com.bralatro.ticket.common.validators.general.MarketClosedValidator;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BaseBinaryOrderVisitor
        extends BaseBinaryVisitor {

    private static final BigDecimal ONE_HUNDRED = new BigDecimal( "100" );
    private MarketClosedValidator marketClosedValidator = new MarketClosedValidator();
    /**
     * Fallback step sizes for when the product supplies none. Arrays.asList gives a fixed-size
     * list that can still be sorted in place.
     */
    private final List<BigDecimal> defaultTradeSizes = Arrays.asList(new BigDecimal( "1" ),
            new BigDecimal(  "2" ),
            new BigDecimal(  "5" ),
            new BigDecimal(  "10" ),
            new BigDecimal(  "20" ),
            new BigDecimal(  "50" ),
            new BigDecimal(  "100" ),
            new BigDecimal(  "200" ),
            new BigDecimal(  "500" ),
            new BigDecimal(  "1000" ),
            new BigDecimal(  "2000" ) );
    private QuantityIncrementCalculator quantityIncrementCalculator = new BinaryOptionQuantityIncrementCalculator();

    @Override
    public void addListeners() {

        addListener( ModelValueType.VISITORS_CHANGED );

        addListener( ModelValueType.PARENT_QUANTITY_VALUE_CHANGE_REQUEST );

        addListener( ModelValueType.PARENT_QUANTITY_VALUE_CHANGED );
        addListener( ModelValueType.BINARY_STRIKE_PRICE_VALUE_CHANGED );

        addListener( ModelValueType.PARENT_QUANTITY_INCREMENT_REQUEST );
        addListener( ModelValueType.PARENT_QUANTITY_DECREMENT_REQUEST );
        addListener( ModelValueType.BINARY_TRADING_STATUS_VALUE_CHANGED );
        addListener( ModelValueType.PARENT_TRADING_SUSPENDED_CHANGED );
    }

    /**
     * Only the amount is recomputed here; clearing derived values happens in handleEvent.
     */
    @Override
    public void update() {
        updateAmount();
    }

    @Override
    public void handleEvent( OrderEvent event ) {

        switch ( event.getValueType() ) {

            case VISITORS_CHANGED: {
                model.updateVisitors();
                break;
            }

            case PARENT_QUANTITY_VALUE_CHANGE_REQUEST: {
                updateQuantity( event.getDecimalValue() );
                break;
            }

            case PARENT_QUANTITY_INCREMENT_REQUEST: {
                incrementQuantity();
                break;
            }

            case PARENT_QUANTITY_DECREMENT_REQUEST: {
                decrementQuantity();
                break;
            }

            // Clears the derived values before requesting a recompute, so results based on the old
            // quantity, strike or status are not kept.
            case PARENT_QUANTITY_VALUE_CHANGED:
            case BINARY_STRIKE_PRICE_VALUE_CHANGED:
            case BINARY_TRADING_STATUS_VALUE_CHANGED: {
                model.updateProfitLoss( null );
                model.updateAmount( null );
                model.updateMaxProfit( null );
                requestUpdateAndValidate();
                break;
            }

            // A suspension change only needs revalidation, since the suspended flag is checked in
            // validate; derived values are kept.
            case PARENT_TRADING_SUSPENDED_CHANGED: {
                requestUpdateAndValidate();
                break;
            }
        }
    }

    @Override
    protected void validate( BinaryTicketModel model ) {
        super.validate( model );
        // Passes the price's staleness along with the suspension flag, so getPrice() must not be
        // null here.
        marketClosedValidator.validate( model, model.isTradingSuspended(), model.getPrice().isStale() );
    }

    /**
     * Covers every value read by updateAmount and by the increment and decrement paths, plus the
     * account's available equity and cash balance.
     */
    @Override
    protected boolean isValid() {
        return ( super.isValid()
                && model.getQuantity() != null
                && model.getTicketPrice() != null
                && model.getMinimumQuantity() != null
                && model.getMaximumQuantity() != null
                && model.getQuantityNumberOfDecimals() != null
                && model.getMaxTradeSizeProportion() != null
                && model.getAccountBalanceProvider().getAvailableEquity() != null
                && model.getAccountBalanceProvider().getCashBalance() != null );
    }

    protected void updateQuantity( BigDecimal quantity ) {
        model.updateQuantity( quantity );
    }

    private void decrementQuantity() {

        BigDecimal quantity = model.getQuantity();
        BigDecimal minimumQuantity = model.getMinimumQuantity();
        // Maximum trade size is maximum quantity times proportion, for example 1000 × 0.05 = 50,
        // truncated to the quantity decimals.
        BigDecimal maxTradeSize = MathUtil.truncate( model.getMaximumQuantity().multiply( model.getMaxTradeSizeProportion() ),
                model.getQuantityNumberOfDecimals() );

        // The calculator gets the current quantity, the bounds and the sorted step sizes. A null
        // result leaves the quantity unchanged.
        handleQuantityChangeRequest( quantityIncrementCalculator.decrement( quantity, minimumQuantity, maxTradeSize, getCommonTradeSizes() ) );
    }

    private void incrementQuantity() {

        BigDecimal quantity = model.getQuantity();
        BigDecimal minimumQuantity = model.getMinimumQuantity();
        BigDecimal maxTradeSize = MathUtil.truncate( model.getMaximumQuantity().multiply( model.getMaxTradeSizeProportion() ),
                model.getQuantityNumberOfDecimals() );

        // Uses the same bounds as decrementQuantity but asks for the upward step.
        handleQuantityChangeRequest( quantityIncrementCalculator.increment( quantity, minimumQuantity, maxTradeSize, getCommonTradeSizes() ) );
    }

    /**
     * A null result is ignored, so the quantity stays as it was. Any other value is cut to the
     * quantity decimals before reaching the model.
     */
    protected void handleQuantityChangeRequest( BigDecimal newQuantity ) {

        if ( newQuantity != null ) {
            updateQuantity( MathUtil.truncate( newQuantity, model.getQuantityNumberOfDecimals() ) );
        }
    }

    protected void updateAmount() {
        if ( model.getDirection() == Direction.BUY ) {
            // BUY: amount = quantity × ticket price, for example 10 × 40 = 400.
            model.updateAmount( model.getQuantity().multiply( model.getTicketPrice() ) );
        } else {
            // SELL uses the complement to 100, for example 10 × (100 − 40) = 600.
            model.updateAmount( model.getQuantity().multiply( ONE_HUNDRED.subtract( model.getTicketPrice() ) ) );
        }
    }

    /**
     * Uses the product's sizes, or the defaults when the product returns null or an empty list.
     */
    private List<BigDecimal> getCommonTradeSizes() {

        List<BigDecimal> commonTradeSizes = model.getProductProvider().getBinaryCommonTradeSizes();

        if ( commonTradeSizes == null || commonTradeSizes.isEmpty() ) {
            commonTradeSizes = defaultTradeSizes;
        }

        // Sorting happens in place on whichever list was chosen, so the provider's own list is
        // reordered as well.
        Collections.sort( commonTradeSizes );

        return commonTradeSizes;
    }
}
