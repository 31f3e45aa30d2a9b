/*
 * Drives a knock-out market order ticket by reacting to model events and keeping strike price,
 * leverage, amount, quantity and profit/loss consistent on the shared model inherited from
 * BaseOrderVisitor. Edit requests for quantity or revaluated amount first record which base the
 * user chose, then push the new value into the model. Increment and decrement requests step the
 * value along a sorted ladder of trade sizes, bounded by the minimum quantity and a capped maximum
 * trade size. Value-changed events fall through to requestUpdateAndValidate, and the knock-out
 * figures are derived from one another by dedicated calculators.
 */
package com.bralatro.ticket.knockouts.visitors;

import com.bralatro.common.calculators.BinaryOptionQuantityIncrementCalculator;
import com.bralatro.common.calculators.QuantityIncrementCalculator;
import com.bralatro.common.model.Direction;
import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.listeners.IModelValueChangeListener;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.common.utils.MathUtil;
import com.bralatro.ticket.common.validators.general.OrderTypesValidator;
import com.bralatro.ticket.knockouts.calculators.KnockOutsAmountCalculator;
import com.bralatro.ticket.knockouts.calculators.KnockOutsLeverageCalculator;
import com.bralatro.ticket.knockouts.calculators.KnockOutsProfitLossCalculator;
import com.bralatro.ticket.knockouts.calculators.KnockOutsQuantityCalculator;
import com.bralatro.ticket.knockouts.calculators.KnockOutsStrikePriceCalculator;
import com.bralatro.ticket.knockouts.model.enums.LeverageBase;
import com.bralatro.ticket.standard.factories.OrderComputationRepository;
import com.bralatro.ticket.standard.model.OrderTicketModel;
import com.bralatro.ticket.standard.model.enums.QuantityBase;
import com.bralatro.ticket.standard.visitors.BaseOrderVisitor;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class KnockOutsMarketOrderVisitor extends BaseOrderVisitor implements IModelValueChangeListener {

    /**
     * Fallback trade-size ladder, already ascending, used when the product provider supplies none;
     * its values step 1, 2, 5 per decade from 1 up to 2000.
     */
    private static final List<BigDecimal> defaultQuantityTradeSizes = Arrays.asList(
            new BigDecimal("1"),
            new BigDecimal("2"),
            new BigDecimal("5"),
            new BigDecimal("10"),
            new BigDecimal("20"),
            new BigDecimal("50"),
            new BigDecimal("100"),
            new BigDecimal("200"),
            new BigDecimal("500"),
            new BigDecimal("1000"),
            new BigDecimal("2000")
                                                                                                ) ;

    /**
     * Steps a quantity or amount to the neighbouring ladder entry, bounded by the minimum quantity
     * and the maximum trade size passed on each call.
     */
    private QuantityIncrementCalculator quantityIncrementCalculator = new BinaryOptionQuantityIncrementCalculator() ;

    /**
     * Kept as a field and reused on every profit/loss update, while the other calculators are
     * created fresh for each computation.
     */
    private final KnockOutsProfitLossCalculator profitLossCalculator = new KnockOutsProfitLossCalculator() ;

    private OrderTypesValidator orderTypesValidator = new OrderTypesValidator() ;

    public KnockOutsMarketOrderVisitor( OrderComputationRepository orderComputationRepository ) {

        super( orderComputationRepository ) ;
    }

    @Override
    public void addListeners() {

        // Base registrations come first, so the value types listed here are added on top of
        // whatever the parent already listens to.
        super.addListeners() ;
        addListener( ModelValueType.PARENT_QUANTITY_VALUE_CHANGE_REQUEST ) ;
        addListener( ModelValueType.PARENT_QUANTITY_INCREMENT_REQUEST ) ;
        addListener( ModelValueType.PARENT_QUANTITY_DECREMENT_REQUEST ) ;
        addListener( ModelValueType.PARENT_QUANTITY_VALUE_CHANGED ) ;
        addListener( ModelValueType.PARENT_AMOUNT_VALUE_CHANGED ) ;
        addListener( ModelValueType.PARENT_REVALUATED_AMOUNT_VALUE_CHANGE_REQUEST ) ;
        addListener( ModelValueType.PARENT_REVALUATED_AMOUNT_VALUE_CHANGED ) ;
        addListener( ModelValueType.PARENT_REVALUATED_AMOUNT_INCREMENT_REQUEST ) ;
        addListener( ModelValueType.PARENT_REVALUATED_AMOUNT_DECREMENT_REQUEST ) ;
        addListener( ModelValueType.PARENT_STRIKE_PRICE_VALUE_CHANGED ) ;
        addListener( ModelValueType.PARENT_LEVERAGE_VALUE_CHANGED ) ;
        // PARENT_OPPOSITE_MARKET_PRICE_VALUE_CHANGED has no case in handleEvent below, so it
        // reaches only super.handleEvent.
        addListener( ModelValueType.PARENT_OPPOSITE_MARKET_PRICE_VALUE_CHANGED ) ;
        addListener( ModelValueType.PARENT_MARKET_PRICE_VALUE_CHANGED ) ;
        addListener( ModelValueType.PARENT_KNOCK_OUTS_LEVEL_DELTA_CHANGE_REQUEST ) ;
        addListener( ModelValueType.PARENT_KNOCK_OUTS_STRIKE_LIST_CURVE_PRIORITY_CHANGE_REQUEST ) ;
        addListener( ModelValueType.KNOCK_OUTS_LEVELS_CHANGED ) ;
    }

    @Override
    public void update() {

        // Only profit/loss is recomputed here; the derived ticket fields are refreshed through the
        // event handling instead.
        updateProfitLoss() ;
    }

    @Override
    public void handleEvent( OrderEvent event ) {

        // The parent handles the event first, so any state it changes is already in place when the
        // knock-out cases below run.
        super.handleEvent( event ) ;

        switch ( event.getValueType() ) {
            case PARENT_QUANTITY_VALUE_CHANGE_REQUEST:
                handleQuantityChangeRequest( event.getDecimalValue() ) ;
                break ;
            case PARENT_QUANTITY_INCREMENT_REQUEST:
                incrementQuantity() ;
                break ;
            case PARENT_QUANTITY_DECREMENT_REQUEST:
                decrementQuantity() ;
                break ;
            case PARENT_REVALUATED_AMOUNT_VALUE_CHANGE_REQUEST:
                handleAmountChangeRequest( event.getDecimalValue() ) ;
                break ;
            case PARENT_REVALUATED_AMOUNT_INCREMENT_REQUEST:
                incrementAmount() ;
                break ;
            case PARENT_REVALUATED_AMOUNT_DECREMENT_REQUEST:
                decrementAmount() ;
                break ;
            case PARENT_QUANTITY_VALUE_CHANGED:
            case PARENT_REVALUATED_AMOUNT_VALUE_CHANGED:
            case PARENT_STRIKE_PRICE_VALUE_CHANGED:
            case PARENT_LEVERAGE_VALUE_CHANGED:
            case PARENT_AMOUNT_VALUE_CHANGED:
            case PARENT_MARKET_PRICE_VALUE_CHANGED:
            case KNOCK_OUTS_LEVELS_CHANGED:
                requestUpdateAndValidate() ;
                break ;
            case PARENT_KNOCK_OUTS_LEVEL_DELTA_CHANGE_REQUEST:
                // intValue drops any fraction, so a delta of 2.7 reaches the model as 2.
                model.updateKnockOutsLevelDelta( event.getDecimalValue().intValue() ) ;
                break ;
            case PARENT_KNOCK_OUTS_STRIKE_LIST_CURVE_PRIORITY_CHANGE_REQUEST:
                // The cast throws ClassCastException if the event carries an object that is not a
                // LeverageBase.
                handleKnockOutsStrikeListCurvePriorityChangeRequest( ( LeverageBase ) event.getObjectValue() ) ;
                break ;
        }
    }

    private void handleKnockOutsStrikeListCurvePriorityChangeRequest( LeverageBase leverageBase ) {

        // Any value other than LEVERAGE or STRIKE_PRICE, including null, falls back to
        // STRIKE_PRICE; with null both inequality checks are true, so STRIKE_PRICE is chosen.
        LeverageBase basePriority = ( leverageBase != LeverageBase.LEVERAGE && leverageBase != LeverageBase.STRIKE_PRICE ) ? LeverageBase.STRIKE_PRICE : leverageBase ;

        model.updateKnockOutsStrikeListCurvePriority( basePriority ) ;
    }

    @Override
    protected void validate( OrderTicketModel orderModel ) {

        // Base validation runs before the order-type check, which validates against the parent's
        // allowed order states.
        super.validate( orderModel ) ;
        orderTypesValidator.validate( orderModel, orderModel.getValidParentOrderStates() ) ;
    }

    @Override
    protected boolean isValid() {

        // Each of the three values must be present, since the calculators below use them to scale
        // prices and round results.
        return model.getPointMultiplier() != null
               && model.getQuantityNumberOfDecimals() != null
               && model.getPriceNumberOfDecimals() != null ;
    }

    protected void handleLeverageChangeRequest( BigDecimal orderLeverage ) {

        // The base is set before the update, so the model records leverage as the driving input
        // when it is recomputed.
        model.setLeverageBase( LeverageBase.LEVERAGE ) ;
        updateLeverage( orderLeverage ) ;
    }

    protected void handleStrikePriceChangeRequest( BigDecimal orderStrikePrice ) {

        model.setLeverageBase( LeverageBase.STRIKE_PRICE ) ;
        updateStrikePrice( orderStrikePrice ) ;
    }

    @Override
    protected void handleQuantityChangeRequest( BigDecimal quantity ) {

        // Marks units as the quantity base; handleAmountChangeRequest sets AMOUNT instead, so the
        // base always follows the last edit request.
        model.setQuantityBase( QuantityBase.UNITS ) ;
        updateQuantity( quantity ) ;
    }

    private void handleAmountChangeRequest( BigDecimal amount ) {

        model.setQuantityBase( QuantityBase.AMOUNT ) ;
        updateRevaluatedAmount( amount ) ;
    }

    protected void updateStrikePrice( BigDecimal strikePrice ) {

        // Clamping happens before the model sees the value; a null input resolves to the model's
        // current strike price.
        strikePrice = adjustStrikePrice( strikePrice ) ;

        model.updateStrikePrice( strikePrice ) ;
    }

    protected void updateLeverage( BigDecimal orderLeverage ) {

        orderLeverage = adjustLeverage( orderLeverage ) ;

        model.updateLeverage( orderLeverage ) ;
    }

    private void decrementQuantity() {

        BigDecimal quantity = model.getQuantity() ;
        BigDecimal minimumQuantity = model.getMinimumQuantity() ;
        // The upper bound is the maximum quantity scaled by the trade-size proportion and
        // truncated to zero decimals, e.g. 1000 × 0.25 gives 250.
        BigDecimal maxTradeSize = MathUtil.truncate(model.getMaximumQuantity().multiply( model.getMaxTradeSizeProportion() ), 0 ) ;
        // The stepped value goes through handleQuantityChangeRequest, so a step also resets the
        // quantity base to UNITS.
        handleQuantityChangeRequest( quantityIncrementCalculator.decrement( quantity, minimumQuantity, maxTradeSize, getCommonQuantityTradeSizes() ) ) ;
    }

    private void incrementQuantity() {

        BigDecimal quantity = model.getQuantity() ;
        BigDecimal minimumQuantity = model.getMinimumQuantity() ;
        BigDecimal maxTradeSize = MathUtil.truncate(model.getMaximumQuantity().multiply( model.getMaxTradeSizeProportion() ), 0 ) ;
        handleQuantityChangeRequest( quantityIncrementCalculator.increment( quantity, minimumQuantity, maxTradeSize, getCommonQuantityTradeSizes() ) ) ;
    }

    private void decrementAmount() {

        BigDecimal amount = model.getAmount() ;
        BigDecimal minimumQuantity = model.getMinimumQuantity() ;
        BigDecimal maxTradeSize = MathUtil.truncate(model.getMaximumQuantity().multiply( model.getMaxTradeSizeProportion() ), 0 ) ;
        // The result goes through handleAmountChangeRequest, which switches the quantity base to
        // AMOUNT before updating.
        handleAmountChangeRequest( quantityIncrementCalculator.decrement( amount, minimumQuantity, maxTradeSize, getCommonQuantityTradeSizes() ) ) ;
    }

    private void incrementAmount() {

        BigDecimal amount = model.getRevaluatedAmount() ;
        BigDecimal minimumQuantity = model.getMinimumQuantity() ;
        BigDecimal maxTradeSize = MathUtil.truncate(model.getMaximumQuantity().multiply( model.getMaxTradeSizeProportion() ), 0 ) ;
        handleAmountChangeRequest( quantityIncrementCalculator.increment( amount, minimumQuantity, maxTradeSize, getCommonQuantityTradeSizes() ) ) ;
    }

    protected void updateStrikePrice() {

        // The opposite market price is not passed to the calculator but must still be present
        // before a strike is derived.
        if ( model.getMarketPrice() == null ||
             model.getOppositeMarketPrice() == null ||
             model.getLeverage() == null ) {
            return ;
        }

        KnockOutsStrikePriceCalculator calculator = new KnockOutsStrikePriceCalculator() ;
        // Derives the strike from leverage; unlike updateStrikePrice(BigDecimal), this result is
        // written to the model without adjustStrikePrice clamping.
        BigDecimal strikePrice = calculator.calculate( model.getDirection(),
                                                       model.getMarketPrice(),
                                                       model.getLeverage(),
                                                       model.getPointMultiplier(),
                                                       model.getPriceNumberOfDecimals() ) ;
        model.updateStrikePrice( strikePrice ) ;
    }

    protected void updateLeverage() {

        if ( model.getMarketPrice() == null ||
             model.getOppositeMarketPrice() == null ||
             model.getStrikePrice() == null ) {
            return ;
        }

        KnockOutsLeverageCalculator calculator = new KnockOutsLeverageCalculator() ;
        // Reverse of the strike computation: leverage is derived from the current strike and
        // market price, rounded to the leverage decimals.
        BigDecimal leverage = calculator.calculate( model.getDirection(),
                                                    model.getMarketPrice(),
                                                    model.getStrikePrice(),
                                                    model.getPointMultiplier(),
                                                    model.getLeverageNumberOfDecimals() ) ;
        model.updateLeverage( leverage ) ;
    }

    @Override
    protected void updateRevaluatedAmount() {

        // The revaluated amount is taken directly from the current amount, with no extra
        // conversion.
        model.updateRevaluatedAmount( model.getAmount() ) ;
    }

    @Override
    protected void updateAmount() {

        // Any missing input leaves the previous amount untouched instead of writing a partial
        // result.
        if ( model.getMarketPrice() == null ||
             model.getQuantity() == null ||
             model.getStrikePrice() == null ||
             model.getPointMultiplier() == null ) {
            return ;
        }

        KnockOutsAmountCalculator calculator = new KnockOutsAmountCalculator() ;
        BigDecimal amount = calculator.calculate( model.getDirection(),
                                                  model.getQuantity(),
                                                  model.getMarketPrice(),
                                                  model.getStrikePrice(),
                                                  model.getPointMultiplier(),
                                                  model.getAmountNumberOfDecimals() ) ;
        model.updateAmount( amount ) ;
    }

    protected void updateQuantity() {

        if ( model.getMarketPrice() == null ||
             model.getStrikePrice() == null ||
             model.getAmount() == null ) {
            return ;
        }

        KnockOutsQuantityCalculator calculator = new KnockOutsQuantityCalculator() ;
        BigDecimal knockOutsQuantity = calculator.calculate( model.getDirection(),
                                                             model.getAmount(),
                                                             model.getMarketPrice(),
                                                             model.getStrikePrice(),
                                                             model.getPointMultiplier(),
                                                             model.getQuantityNumberOfDecimals() ) ;
        // Unlike the strike and leverage updates, the result goes through
        // updateQuantity(BigDecimal), so any handling the base class applies there also covers the
        // computed quantity.
        updateQuantity( knockOutsQuantity ) ;
    }

    protected void updateProfitLoss() {

        // Orders are valued at the bid price; with no bid the previous profit/loss stays in the
        // model.
        BigDecimal price = model.getBidPrice() ;
        if ( price == null ) {
            return ;
        }

        BigDecimal orderProfitLoss = profitLossCalculator.calculate( model.getOrders(),
                                                                     price,
                                                                     model.getQuantity(),
                                                                     model.getAmountNumberOfDecimals(),
                                                                     model.getPointMultiplier() ) ;
        model.updateProfitLoss( orderProfitLoss ) ;
    }

    private List<BigDecimal> getCommonQuantityTradeSizes() {

        List<BigDecimal> commonQuantityTradeSizes = model.getProductProvider().getCommonQuantityTradeSizes() ;

        // A null or empty provider list falls back to the default ladder, so the increment
        // calculator always receives sizes.
        if ( commonQuantityTradeSizes == null || commonQuantityTradeSizes.isEmpty() ) {
            commonQuantityTradeSizes = defaultQuantityTradeSizes ;
        }

        // Sorts the returned list in place so the calculator can walk it in ascending order; this
        // also reorders the list object the provider returned.
        Collections.sort( commonQuantityTradeSizes ) ;
        return commonQuantityTradeSizes ;
    }

    private BigDecimal adjustStrikePrice( BigDecimal strikePrice ) {

        if ( strikePrice == null ) {
            return model.getStrikePrice() ;
        }

        // The floor is zero, so a negative strike input becomes 0.
        BigDecimal minimumStrikePrice = BigDecimal.ZERO ;
        BigDecimal maximumStrikePrice;
        if ( model.getOppositeMarketPrice() != null ) {
            // For BUY the strike is capped at the market price, e.g. input 120 with market 100
            // becomes 100.
            if ( model.getDirection() == Direction.BUY ) {
                maximumStrikePrice = model.getMarketPrice() ;
            }
            else {
                // Any other direction caps at twice the market price plus the GSLO minimum
                // distance in points, e.g. market 100, distance 5, multiplier 1 gives 205; divide
                // keeps the scale of the distance and rounds HALF_UP.
                maximumStrikePrice = model.getMarketPrice().multiply( BigDecimal.valueOf( 2 ) ).add( model.getPrice().getGSLOMinDistance().divide( model.getPointMultiplier(), RoundingMode.HALF_UP ) ) ;
            }
        }
        else {
            // Without an opposite price the cap equals the input itself, so only the zero floor
            // applies.
            maximumStrikePrice = strikePrice ;
        }

        strikePrice = strikePrice.max( minimumStrikePrice ) ;
        strikePrice = strikePrice.min( maximumStrikePrice ) ;
        return strikePrice ;
    }

    private BigDecimal adjustLeverage( BigDecimal orderLeverage ) {

        if ( orderLeverage == null ) {
            return model.getLeverage() ;
        }
        BigDecimal minimumLeverage = model.getProductProvider().getMinimumLeverage() ;
        BigDecimal maximumLeverage = model.getProductProvider().getMaximumLeverage() ;
        // Clamps between the provider's minimum and maximum leverage, e.g. with bounds 2 and 20,
        // an input of 25 becomes 20 and an input of 1 becomes 2.
        orderLeverage = orderLeverage.max( minimumLeverage ) ;
        orderLeverage = maximumLeverage.min( orderLeverage ) ;
        return orderLeverage ;
    }
}
