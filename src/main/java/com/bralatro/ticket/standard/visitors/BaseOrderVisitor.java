/*
 * Shared base for order-ticket visitors. Direction, quantity, order type, forward expiry,
 * visitor-list and amount-refresh events are turned into model updates. Quantity entries are
 * clamped to the model's bounds, and the amount hooks run only when prices are complete. A
 * forward-expiry request is resolved against the product before it is stored. Validation adds an
 * order-type check after the inherited one, and isValid requires market, opposite-market and
 * revaluation prices plus a known decimal count; subclasses narrow that further.
 */
package com.bralatro.ticket.standard.visitors;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.listeners.IModelValueChangeListener;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.common.validators.general.OrderTypesValidator;
import com.bralatro.ticket.common.visitors.BaseVisitor;
import com.bralatro.ticket.standard.factories.OrderComputationRepository;
import com.bralatro.ticket.standard.model.OrderTicketModel;
import com.bralatro.ticket.standard.model.enums.ForwardExpiryType;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;
import com.bralatro.ticket.standard.model.enums.QuantityBase;

import java.math.BigDecimal;

public abstract class BaseOrderVisitor extends BaseVisitor<OrderTicketModel> implements IModelValueChangeListener {

    /**
     * One validator per visitor, reused on every validate call.
     */
    private OrderTypesValidator orderTypesValidator = new OrderTypesValidator();
    protected OrderComputationRepository repository;

    public BaseOrderVisitor(OrderComputationRepository repository) {
        this.repository = repository;
    }

    @Override
    public void addListeners() {
        addListener(ModelValueType.PARENT_DIRECTION_VALUE_CHANGE_REQUEST);
        addListener(ModelValueType.PARENT_DIRECTION_VALUE_CHANGED);
        // Events registered here but given no case below, such as the quantity and
        // revaluated-amount changes and market-price changes, do nothing at this level unless a
        // subclass handles them.
        addListener(ModelValueType.PARENT_QUANTITY_VALUE_CHANGED);
        addListener(ModelValueType.PARENT_QUANTITY_VALUE_CHANGE_REQUEST);
        addListener(ModelValueType.PARENT_ORDER_TYPE_CHANGE_REQUEST);
        addListener(ModelValueType.PARENT_REVALUATED_AMOUNT_VALUE_CHANGE_REQUEST);
        addListener(ModelValueType.PARENT_REVALUATED_AMOUNT_VALUE_CHANGED);
        addListener(ModelValueType.PARENT_MARKET_PRICE_VALUE_CHANGED);
        addListener(ModelValueType.PARENT_OPPOSITE_MARKET_PRICE_VALUE_CHANGED);
        addListener(ModelValueType.PARENT_REVALUATION_RATE_CHANGED);
        addListener(ModelValueType.PARENT_FORWARD_EXPIRY_TYPE_VALUE_CHANGE_REQUEST);
        addListener(ModelValueType.PARENT_REFRESH_AMOUNT_REQUEST);
        addListener(ModelValueType.VISITORS_CHANGED);
        addListener(ModelValueType.UPDATE_VISITORS_MAINTAIN_VALIDATIONS);
    }

    @Override
    public void handleEvent(OrderEvent orderEvent) {
        switch (orderEvent.getValueType()) {
            case PARENT_DIRECTION_VALUE_CHANGE_REQUEST:
                model.updateDirectionMultiplier(orderEvent.getDecimalValue());
                break;
            case PARENT_DIRECTION_VALUE_CHANGED:
                model.triggerPriceChange();
                break;
            case PARENT_QUANTITY_VALUE_CHANGE_REQUEST:
                handleQuantityChangeRequest(orderEvent.getDecimalValue());
                break;
            case PARENT_ORDER_TYPE_CHANGE_REQUEST:
                model.updateParentOrderType((ParentOrderState) orderEvent.getObjectValue());
                break;
            case PARENT_FORWARD_EXPIRY_TYPE_VALUE_CHANGE_REQUEST:
                updateForwardExpiryType((ForwardExpiryType) orderEvent.getObjectValue());
                break;
            // These two cases differ only in the flag passed to updateVisitors.
            case VISITORS_CHANGED:
                model.updateVisitors(true);
                break;
            case UPDATE_VISITORS_MAINTAIN_VALIDATIONS:
                model.updateVisitors(false);
                break;
            // Recomputes the amount first and then the revaluated amount. Both hooks are empty
            // here, so this does nothing unless a subclass overrides them.
            case PARENT_REFRESH_AMOUNT_REQUEST:
                updateAmount();
                updateRevaluatedAmount();
                break;
            default:
                break;
        }
    }

    /**
     * Marks the entry as a units-based quantity before storing it, so the model knows which field
     * the user drove.
     */
    protected void handleQuantityChangeRequest(BigDecimal quantity) {
        model.setQuantityBase(QuantityBase.UNITS);
        updateQuantity(quantity);
    }

    /**
     * A null quantity, such as an emptied stake field, clears the model's quantity.
     * Values below the minimum or above the maximum are clamped. Amounts are refreshed only after
     * a clamp and only when isValid holds.
     */
    protected void updateQuantity(BigDecimal quantity) {
        if (quantity == null) {
            model.updateQuantity(null);
            return;
        }
        // Example with model bounds 1000 and 100000: 500 takes the minimum branch, 250000 is
        // replaced by 100000, and 5000 is stored unchanged. The minimum branch compares against
        // the model's minimum but writes the product provider's minimum.
        if (model.getMinimumQuantity() != null && (quantity.compareTo(model.getMinimumQuantity()) < 0)) {
            BigDecimal minimumQuantity = model.getProductProvider().getMinimumQuantity();
            model.updateQuantity(minimumQuantity);
            if(isValid()) {
                updateAmount();
                updateRevaluatedAmount();
            }
        } else if (model.getMaximumQuantity() != null && (quantity.compareTo(model.getMaximumQuantity()) > 0)) {
            BigDecimal maximumQuantity = model.getMaximumQuantity();
            model.updateQuantity(maximumQuantity);

            if(isValid()) {
                updateAmount();
                updateRevaluatedAmount();
            }
        } else {
            model.updateQuantity(quantity);
        }
    }

    // Hook for subclasses; does nothing here.
    protected void updateAmount() {
    }

    /**
     * Counterpart of the quantity path: the quantity base is set to AMOUNT, then the typed amount
     * is stored.
     */
    protected void handleRevaluatedAmountChangeRequest(BigDecimal amount) {
        model.setQuantityBase(QuantityBase.AMOUNT);
        updateRevaluatedAmount(amount);
    }

    protected void updateRevaluatedAmount(BigDecimal amount) {
        // A null argument falls back to the model's current revaluated amount. If that is also
        // null, nothing is written.
        if(amount == null) amount = model.getRevaluatedAmount();
        if(amount == null) return;
        model.updateRevaluatedAmount(amount);
    }

    // Hook for subclasses; does nothing here.
    protected void updateRevaluatedAmount() {
    }

    /**
     * Resolves the requested expiry against the product. A forward-expiry product gets AUTO_ROLL
     * when its last roll-over has passed or AUTO_ROLL was requested, and CASH_SETTLE otherwise,
     * including for a NONE request. Any other product always gets NONE, whatever was requested.
     */
    private void updateForwardExpiryType(ForwardExpiryType forwardExpiryType) {
        if (model.getProductProvider().isForwardExpiry()) {
            if (model.getProductProvider().isLastRollOverPassed() || forwardExpiryType == ForwardExpiryType.AUTO_ROLL) {
                model.updateForwardExpiryType(ForwardExpiryType.AUTO_ROLL);
            } else {
                model.updateForwardExpiryType(ForwardExpiryType.CASH_SETTLE);
            }
        } else {
            model.updateForwardExpiryType(ForwardExpiryType.NONE);
        }
    }

    @Override
    protected void validate(OrderTicketModel model) {
        // The inherited validation runs before the order-type check against the model's allowed
        // parent order states.
        super.validate(model);
        orderTypesValidator.validate(model, model.getValidParentOrderStates());
    }

    @Override
    protected boolean isValid() {
        return pricesAreSet() && model.getPriceNumberOfDecimals() != null;
    }

    protected boolean pricesAreSet() {
        // getRevalRate is checked for null before its ask and bid rates are read, so the && chain
        // stops early and never dereferences a missing rate.
        return model.getMarketPrice() != null &&
                model.getOppositeMarketPrice() != null &&
                model.getRevalRate() != null &&
                model.getRevalRate().getAskRate() != null &&
                model.getRevalRate().getBidRate() != null;
    }
}
