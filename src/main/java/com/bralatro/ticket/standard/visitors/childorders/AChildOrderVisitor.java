/*
 * Base for visitors bound to one child order of a parent ticket. addListeners subscribes to parent
 * model events and records each type, so that leave can unsubscribe exactly those. Most of these
 * events just call requestUpdateAndValidate. isValid gates calculation on a calculator repository,
 * a child reference price, and the parent's quantity, fractional ratio and price precision.
 */
package com.bralatro.ticket.standard.visitors.childorders;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.ChildOrderBaseOrderTicketModel;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.common.model.enums.OrderType;
import com.bralatro.ticket.common.visitors.BaseVisitor;
import com.bralatro.ticket.standard.model.childorders.ChildOrderModel;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

public abstract class AChildOrderVisitor<T> extends BaseVisitor<ChildOrderModel> {
    
    /**
     * Its type is set by each subclass. isValid fails while it is null, so it must be assigned
     * before updates can pass.
     */
    protected T calculatorRepository;

    /**
     * Holds what addParentListener registered, so that leave removes them. Because it is a set, a
     * type added twice is recorded once.
     */
    private Set<ModelValueType> parentEventSubscriptions = new HashSet<>();

    @Override
    public void addListeners() {
        addParentListener(ModelValueType.PARENT_ORDER_TYPE_CHANGED);
        addParentListener(ModelValueType.PARENT_QUANTITY_VALUE_CHANGED);
        addParentListener(ModelValueType.PARENT_DIRECTION_VALUE_CHANGED);

        addParentListener(ModelValueType.PARENT_TICKET_PRICE_VALUE_CHANGED);
        addParentListener(ModelValueType.PARENT_REVALUATION_RATE_CHANGED);
        addParentListener(ModelValueType.CHILD_ORDER_ADDED);

        addParentListener(ModelValueType.PARENT_PRICE_STOPLOSS_MIN_DIST_CHANGED);
        addParentListener(ModelValueType.PARENT_PRICE_GSLO_MIN_DIST_CHANGED);
        addParentListener(ModelValueType.PARENT_PRICE_GSLO_PREMIUM_CHANGED);

        // market price changes only matter while the parent is a market order
        if(getOrderTicketModel().getParentOrderState().equals(ParentOrderState.MARKET)) {
            addParentListener(ModelValueType.PARENT_MARKET_PRICE_VALUE_CHANGED);
            addParentListener(ModelValueType.PARENT_OPPOSITE_MARKET_PRICE_VALUE_CHANGED);
        }
    }

    @Override
    public void handleEvent(OrderEvent event) {
        switch (event.getValueType()) {
            case PARENT_ORDER_TYPE_CHANGED:
            case PARENT_QUANTITY_VALUE_CHANGED:
            case PARENT_DIRECTION_VALUE_CHANGED:
            case CHILD_ORDER_AMOUNT_CHANGED:
            case PARENT_REVALUATION_RATE_CHANGED:
            case PARENT_TICKET_PRICE_VALUE_CHANGED:
            case CHILD_ORDER_ADDED:
            case PARENT_PRICE_STOPLOSS_MIN_DIST_CHANGED:
            case PARENT_PRICE_GSLO_MIN_DIST_CHANGED:
            case PARENT_PRICE_GSLO_PREMIUM_CHANGED:
                requestUpdateAndValidate();
                break;
        }
    }


    @Override
    public void leave() {
        // Superclass cleanup runs first, then the parent subscriptions are removed. Each removal
        // goes through getOrderTicketModel, so the model must still be attached.
        super.leave();
        removeParentListeners();
    }

    protected ChildOrderBaseOrderTicketModel getOrderTicketModel() {
        // Returns null before a model is visited. The callers here dereference the result
        // directly, so they need a visited model.
        return model != null ? model.getParent() : null;
    }

    @Override
    protected boolean isValid() {
        // Child types other than the four stop and profit types get a null reference price, so
        // they never pass this check.
        boolean valid = super.isValid() && calculatorRepository != null
                && getTicketPriceForChildOrder() != null
                && getOrderTicketModel().getQuantity() != null
                && getOrderTicketModel().getFractionalRatio() != null
                && getOrderTicketModel().getPriceNumberOfDecimals() != null;

        return valid;
    }

    protected BigDecimal getTicketPriceForChildOrder() {
        ParentOrderState parentOrderState = getOrderTicketModel().getParentOrderState();
        OrderType orderType = getOrderTicketModel().getOrderType();

        // Example: a new stop loss on a MARKET parent measures from the market price. A MODIFY
        // order uses the ticket price for any of these four types.
        switch (model.getChildOrderType()) {
            case CHILD_ORDER_TYPE_STOP_LOSS:
            case CHILD_ORDER_TYPE_TRAILING_STOP_LOSS:
            case CHILD_ORDER_TYPE_GSLO:
            case CHILD_ORDER_TYPE_TAKE_PROFIT:
                if (orderType.equals(OrderType.MODIFY)) {
                    return getOrderTicketModel().getTicketPrice();
                } else {
                    if (parentOrderState.equals(ParentOrderState.MARKET)) {
                        return getOrderTicketModel().getMarketPrice();
                    } else {
                        return getOrderTicketModel().getTicketPrice();
                    }
                }
            default:
                return null;
        }
    }

    protected void addParentListener(ModelValueType type){
        // Registers on the parent model, not the child, and records the type for removal in leave.
        getOrderTicketModel().addListener(this, type);
        parentEventSubscriptions.add(type);
    }

    private void removeParentListeners() {
        for (ModelValueType type : parentEventSubscriptions){
            removeParentListener(type);
        }
        // Clearing the set lets a later addListeners record its subscriptions afresh.
        parentEventSubscriptions.clear();
    }

    private void removeParentListener(ModelValueType type) {
        getOrderTicketModel().removeListener(this, type);
    }

}
