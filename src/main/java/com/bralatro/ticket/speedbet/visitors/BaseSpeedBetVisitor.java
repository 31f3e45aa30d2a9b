/*
 * Shared event handling for speed-bet ticket visitors. Quantity requests (set, step up, step down)
 * and expiry requests become model updates, while change notifications call
 * requestUpdateAndValidate. validate adds the tenor and stake checks after the base class's
 * checks. Stepping hands a quantity increment calculator a sorted ladder of common trade sizes,
 * bounded below by the minimum quantity and above by the maximum quantity scaled by the max trade
 * size proportion. Subclasses can override the protected handle and update hooks for expiry and
 * quantity.
 */
package com.bralatro.ticket.speedbet.visitors;

import com.bralatro.common.calculators.BinaryOptionQuantityIncrementCalculator;
import com.bralatro.common.calculators.QuantityIncrementCalculator;
import com.bralatro.common.providers.AccountBalanceProvider;
import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.common.utils.MathUtil;
import com.bralatro.ticket.common.visitors.BaseVisitor;
import com.bralatro.ticket.speedbet.model.SpeedBetTicketModel;
import com.bralatro.ticket.speedbet.providers.SpeedBetProductProvider;
import com.bralatro.ticket.speedbet.validators.StakeValidator;
import com.bralatro.ticket.speedbet.validators.TenorValidator;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class BaseSpeedBetVisitor extends BaseVisitor<SpeedBetTicketModel> {
    /**
     * Fallback ladder used when the product provider supplies no common trade sizes; it is already
     * ascending, so the sort in getCommonTradeSizes leaves it unchanged.
     */
    private final List<BigDecimal> defaultTradeSizes = Arrays.asList(
            new BigDecimal("1"),
            new BigDecimal("5"),
            new BigDecimal("10"),
            new BigDecimal("20"),
            new BigDecimal("50"),
            new BigDecimal("100"),
            new BigDecimal("200"),
            new BigDecimal("500"),
            new BigDecimal("1000"),
            new BigDecimal("2000"),
            new BigDecimal("5000")
            );

    // used to jump up and down the valid values
    private QuantityIncrementCalculator quantityIncrementCalculator = new BinaryOptionQuantityIncrementCalculator();

    /**
     * An override of this method replaces this list unless it calls super, so a subclass must
     * register every event it still needs.
     */
    @Override
    public void addListeners() {
        addListener(ModelValueType.PARENT_QUANTITY_VALUE_CHANGE_REQUEST);
        addListener(ModelValueType.PARENT_QUANTITY_INCREMENT_REQUEST);
        addListener(ModelValueType.PARENT_QUANTITY_DECREMENT_REQUEST);
        addListener(ModelValueType.PARENT_QUANTITY_VALUE_CHANGED);
        addListener(ModelValueType.SPEED_BET_QUANTITY_VALUE_CHANGED_TO_ORIGINAL);
        addListener(ModelValueType.SPEED_BET_EXPIRY_VALUE_CHANGE_REQUEST);
        addListener(ModelValueType.SPEED_BET_EXPIRY_VALUE_INITIALISE_REQUEST);
        addListener(ModelValueType.SPEED_BET_TENORS_DATA_CHANGED);
        addListener(ModelValueType.SPEED_BET_EXPIRY_VALUE_CHANGED);
        addListener(ModelValueType.SPEED_BET_EXPIRY_VALUE_SET_TO_ORIGINAL);
        addListener(ModelValueType.SPEED_BET_PRICE_VALUE_CHANGED);
        addListener(ModelValueType.VISITORS_CHANGED);
    }

    @Override
    public void handleEvent(OrderEvent event) {
        // Request events change the model, the changed and reset events only revalidate, and event
        // types without a case are ignored.
        switch (event.getValueType()) {
            case PARENT_QUANTITY_VALUE_CHANGE_REQUEST:
                updateQuantity(event.getDecimalValue());
                break;

            case PARENT_QUANTITY_INCREMENT_REQUEST:
                incrementQuantity();
                break;

            case PARENT_QUANTITY_DECREMENT_REQUEST:
                decrementQuantity();
                break;

            case SPEED_BET_EXPIRY_VALUE_CHANGE_REQUEST:
            case SPEED_BET_EXPIRY_VALUE_INITIALISE_REQUEST:
                // Both expiry events carry the expiry as an Integer object value; a null value
                // falls back to the current expiry in updateExpiry.
                handleExpiryChangeRequest((Integer) event.getObjectValue());
                break;

            case VISITORS_CHANGED:
                model.updateVisitors();
                break;

            // If any of these events occur we will want to revalidate
            // the current Speed Bet Ticket
            case PARENT_QUANTITY_VALUE_CHANGED:
            case SPEED_BET_QUANTITY_VALUE_CHANGED_TO_ORIGINAL:
            case SPEED_BET_TENORS_DATA_CHANGED:
            case SPEED_BET_EXPIRY_VALUE_CHANGED:
            case SPEED_BET_EXPIRY_VALUE_SET_TO_ORIGINAL:
            case SPEED_BET_PRICE_VALUE_CHANGED:
                requestUpdateAndValidate();
                break;
        }
    }

    @Override
    protected void validate(SpeedBetTicketModel model) {
        // Base checks run first, then tenor, then stake; each validator adds or removes only its
        // own key, so the order does not change which keys end up set.
        super.validate(model);

        validateTenor(model);
        validateStake(model);
    }

    private void decrementQuantity() {
        BigDecimal currentQuantity = model.getQuantity();
        BigDecimal minimumQuantity = model.getMinimumQuantity();
        // The upper bound is the product maximum times the allowed proportion, truncated to 0
        // decimals, e.g. 5000 × 0.2 gives 1000; it is the same bound StakeValidator applies, and
        // the proportion must be non-null here.
        BigDecimal maximumQuantity = MathUtil.truncate(model.getMaximumQuantity().multiply(model.getMaxTradeSizeProportion()), 0);

        BigDecimal decrementedQuantity = quantityIncrementCalculator
                .decrement(currentQuantity, minimumQuantity, maximumQuantity, getCommonTradeSizes());

        handleQuantityChangeRequest(decrementedQuantity);
    }

    private void incrementQuantity() {
        BigDecimal currentQuantity = model.getQuantity();
        BigDecimal minimumQuantity = model.getMinimumQuantity();
        // Same bounds as decrementQuantity; the result also goes through
        // handleQuantityChangeRequest, so a subclass override sees stepped values.
        BigDecimal maximumQuantity = MathUtil.truncate(model.getMaximumQuantity().multiply(model.getMaxTradeSizeProportion()), 0);

        BigDecimal incrementedQuantity = quantityIncrementCalculator
                .increment(currentQuantity, minimumQuantity, maximumQuantity, getCommonTradeSizes());

        handleQuantityChangeRequest(incrementedQuantity);
    }

    /**
     * Hook for subclasses; by default it only forwards to updateExpiry.
     */
    protected void handleExpiryChangeRequest(Integer expiry) {
        updateExpiry(expiry);
    }

    protected void updateExpiry(Integer newExpiry) {
        // if an expiry is not provided, then we will use the
        // current expiry if it exists.
        if (newExpiry == null) {
            newExpiry = model.getExpiry();
        }

        // once we get here, if we don't have an expiry, then
        // we don't have an expiry set.
        if (newExpiry == null) {
            return;
        }

        // Only a non-null expiry reaches the model, so an initialise request with no value and no
        // current expiry leaves the model untouched.
        model.updateExpiry(newExpiry);
    }

    /**
     * Only the step paths go through this hook; a PARENT_QUANTITY_VALUE_CHANGE_REQUEST calls
     * updateQuantity directly, so overriding this does not affect directly entered values.
     */
    protected void handleQuantityChangeRequest(BigDecimal newQuantity) {
        updateQuantity(newQuantity);
    }

    protected void updateQuantity(BigDecimal newQuantity) {
        model.updateQuantity(newQuantity);
    }


    private void validateStake(SpeedBetTicketModel model) {
        // The account balance provider must be non-null, since both balances are read from it
        // without a check.
        AccountBalanceProvider accountBalanceProvider = model.getAccountBalanceProvider();

        // The quantity is passed as the stake, with the unscaled maximum and its proportion, so
        // StakeValidator does the scaling and truncation itself.
        new StakeValidator().validate(model,
                model.getQuantity(), model.getMinimumQuantity(),
                model.getMaximumQuantity(), model.getMaxTradeSizeProportion(),
                accountBalanceProvider.getAvailableEquity(), accountBalanceProvider.getCashBalance());
    }

    protected void validateTenor(SpeedBetTicketModel model) {
        new TenorValidator().validate(model, model.getAvailableTenors(), model.getExpiry());
    }

    @Override
    protected boolean isValid() {
        // Besides the base checks, requires the proportion and both balances; StakeValidator would
        // skip the balance comparison if either balance were null.
        return super.isValid() && model.getMaxTradeSizeProportion() != null
                && model.getAccountBalanceProvider().getAvailableEquity() != null
                && model.getAccountBalanceProvider().getCashBalance() != null;
    }

    /**
     * Returns a set of standard trades sizes. It firstly looks in the model's product provider and
     * if a set is not found it defaults to a set of values defined in this class.
     * @return A list of common quantity sizes.
     */
    private List<BigDecimal> getCommonTradeSizes() {
        // An empty provider list counts as absent, just like null.
        List<BigDecimal> commonQuantities = model.getProductProvider().getSpeedBetCommonTradeSizes();

        if (commonQuantities == null || commonQuantities.isEmpty()) {
            // Product provider does not offer a set of common sizes.
            commonQuantities = defaultTradeSizes;
        }
        // Sorts in place, so the provider's list must be modifiable and is left reordered after
        // this call.
        Collections.sort(commonQuantities);
        return commonQuantities;
    }
}
