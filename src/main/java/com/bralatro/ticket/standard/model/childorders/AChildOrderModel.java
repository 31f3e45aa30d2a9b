/*
 * Base for child orders attached to a parent ticket model, holding their points, amounts, prices,
 * triggering side, validations and listeners. Values move in two steps: a set method truncates its
 * input and dispatches a CHANGE_REQUEST event without storing anything, while the matching update
 * method stores the value and dispatches a CHANGED event only if it differs. Points, revaluated
 * amount and price each set the base, which records which of them drives the order. A change of
 * base makes the subclass rebuild its visitors through updateVisitors. The order counts as valid
 * only while no validation is stored.
 */
package com.bralatro.ticket.standard.model.childorders;

import com.bralatro.common.providers.ProductProvider;
import com.bralatro.common.providers.SettingsProvider;
import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.listeners.OrderTicketModelListener;
import com.bralatro.ticket.common.model.BaseOrderModel;
import com.bralatro.ticket.common.model.ChildOrderBaseOrderTicketModel;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.common.utils.MathUtil;
import com.bralatro.ticket.common.validators.IValidatable;
import com.bralatro.ticket.common.validators.Validation;
import com.bralatro.ticket.common.visitors.IVisitor;
import com.bralatro.ticket.standard.model.OrderTicketModel;
import com.bralatro.ticket.standard.model.enums.TriggeringSide;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class AChildOrderModel extends BaseOrderModel<ProductProvider>
        implements IChildOrderModel, IValidatable {

    /**
     * All start as null; updatePoints, updateRevaluatedAmount and updatePrice turn null into zero,
     * but updateAmount, updateBestPrice and updatePlacementPremium store null as given.
     */
    private BigDecimal points, amount, revaluatedAmount, price, bestPrice, placementPremium;
    /**
     * NONE here makes initModel look the base and its default value up in the settings.
     */
    private ChildOrderBaseID base = ChildOrderBaseID.NONE;
    private ChildOrderType type;
    private ChildOrderBaseOrderTicketModel parent;
    /**
     * Built by the subclass in updateVisitors; destroy calls leave on it, so it must not run
     * before initModel or a base change has set this field.
     */
    protected IVisitor<ChildOrderModel> visitor;
    private TriggeringSide triggeringSide = TriggeringSide.NONE;
    private boolean triggeringSideVisible;
    /**
     * A HashSet, so adding the same listener twice keeps one entry and notification order is
     * unspecified.
     */
    private Set<OrderTicketModelListener<AChildOrderModel>> orderTicketModelListener =
            new HashSet<OrderTicketModelListener<AChildOrderModel>>();
    /**
     * One Validation per key: adding another with the same key replaces the previous one.
     */
    private Map<String, Validation> validationMap = new HashMap<>();

    public AChildOrderModel(ChildOrderType type, ChildOrderBaseOrderTicketModel parent, ChildOrderBaseID base,
            ProductProvider productProvider, SettingsProvider settingsProvider) {
        super(productProvider, settingsProvider);
        this.type = type;
        this.parent = parent;
        this.base = base;
    }

    @Override
    public void initModel() {
        // When a base was supplied, only the visitors are built and no default value is applied.
        if (base.equals(ChildOrderBaseID.NONE)) {
            base = getSettingsProvider().getChildOrderBaseForType(type, parent.getProductKey());
            // Needed here because base was assigned directly: the setter below calls setBase with
            // the same base, which then sees no change and would not build visitors. For example,
            // settings return POINTS, base becomes POINTS, and setPoints finds POINTS already set.
            updateVisitors();
            BigDecimal value = getSettingsProvider().getChildOrderValueForType(type, parent.getProductKey());

            switch (base) {
                case POINTS:
                    setPoints(value);
                    break;
                case AMOUNT:
                    setRevaluatedAmount(value);
                    break;
                case PRICE:
                    setPrice(value);
                    break;
                // MARGIN and NONE have no setter in this class, so no default value is requested
                // for them.
                case MARGIN:
                case NONE:
                default:
                    break;
            }
        } else {
            updateVisitors();
        }

        // Carries the points field as it stands at this moment; the setters above only dispatch
        // requests and do not write it.
        dispatchOrderEvent(new OrderEvent<>(ModelValueType.CHILD_ORDER_INITIALISED, points));
    }

    @Override
    public ChildOrderType getChildOrderType() {
        return type;
    }

    public ChildOrderBaseOrderTicketModel getParent() {
        return parent;
    }

    @Override
    public void setPoints(BigDecimal points) {
        setBase(ChildOrderBaseID.POINTS);
        BigDecimal truncatedPoints = truncateToNumberOfDecimals(points, getParent().getPointsNumberOfDecimals());
        dispatchOrderEvent(new OrderEvent<>(ModelValueType.CHILD_ORDER_POINTS_CHANGE_REQUEST, truncatedPoints));
    }

    @Override
    public BigDecimal getPoints() {
        return points;
    }

    /**
     * A null input becomes zero; the field is written and CHANGED dispatched only when
     * MathUtil.isEqual reports a difference, so repeating a value fires nothing.
     */
    public void updatePoints(BigDecimal points) {
        if (points == null) {
            points = BigDecimal.ZERO;
        }

        if (!MathUtil.isEqual(this.points, points)) {
            this.points = points;
            dispatchOrderEvent(new OrderEvent<>(ModelValueType.CHILD_ORDER_POINTS_CHANGED, points));
        }
    }

    @Override
    public BigDecimal getRevaluatedAmount() {
        return revaluatedAmount;
    }

    @Override
    public void setRevaluatedAmount(BigDecimal revaluatedAmount) {
        setBase(ChildOrderBaseID.AMOUNT);
        BigDecimal truncatedAmount = truncateToNumberOfDecimals(revaluatedAmount, getProductProvider().getAmountNumberOfDecimals());
        dispatchOrderEvent(new OrderEvent<>(ModelValueType.CHILD_ORDER_REVALUATED_AMOUNT_CHANGE_REQUEST, truncatedAmount));
    }

    public void updateRevaluatedAmount(BigDecimal revaluatedAmount) {
        if (revaluatedAmount == null) {
            revaluatedAmount = BigDecimal.ZERO;
        }

        if (!MathUtil.isEqual(this.revaluatedAmount, revaluatedAmount)) {
            this.revaluatedAmount = revaluatedAmount;
            dispatchOrderEvent(new OrderEvent<>(ModelValueType.CHILD_ORDER_REVALUATED_AMOUNT_CHANGED, revaluatedAmount));
        }
    }

    public BigDecimal getAmount() {
        return amount;
    }

    /**
     * Has no set counterpart and never changes the base; null is stored as given.
     */
    public void updateAmount(BigDecimal amount) {
        if (!MathUtil.isEqual(this.amount, amount)) {
            this.amount = amount;
            dispatchOrderEvent(new OrderEvent<>(ModelValueType.CHILD_ORDER_AMOUNT_CHANGED, amount));
        }
    }

    @Override
    public BigDecimal getPrice() {
        return price;
    }

    @Override
    public void setPrice(BigDecimal price) {
        setBase(ChildOrderBaseID.PRICE);
        BigDecimal truncatedPrice = truncateToNumberOfDecimals(price, getProductProvider().getPriceNumberOfDecimals());
        dispatchOrderEvent(new OrderEvent<>(ModelValueType.CHILD_ORDER_PRICE_CHANGE_REQUEST, truncatedPrice));
    }

    public void updatePrice(BigDecimal price) {
        if (price == null) {
            price = BigDecimal.ZERO;
        }

        if (!MathUtil.isEqual(this.price, price)) {
            this.price = price;
            dispatchOrderEvent(new OrderEvent<>(ModelValueType.CHILD_ORDER_PRICE_CHANGED, price));
        }
    }

    @Override
    public BigDecimal getBestPrice() {
        return bestPrice;
    }

    /**
     * Unlike the other setters, it neither truncates nor changes the base.
     */
    @Override
    public void setBestPrice(BigDecimal bestPrice) {
        dispatchOrderEvent(new OrderEvent<>(ModelValueType.CHILD_ORDER_BEST_PRICE_CHANGE_REQUEST, bestPrice));
    }

    public void updateBestPrice(BigDecimal bestPrice) {
        if (!MathUtil.isEqual(this.bestPrice, bestPrice)) {
            this.bestPrice = bestPrice;
            dispatchOrderEvent(new OrderEvent<>(ModelValueType.CHILD_ORDER_BEST_PRICE_CHANGED, this.bestPrice));
        }
    }

    /**
     * The visitors chosen from the previous parent's designator and order type stay in place until
     * the next base change or initModel.
     */
    public void setParent(OrderTicketModel parent) {
        this.parent = parent;
    }

    @Override
    public void destroy() {
        visitor.leave();
    }

    protected void setBase(ChildOrderBaseID base) {
        // Visitors are rebuilt only on a real change, so setting the current base again costs
        // nothing.
        if (!this.base.equals(base)) {
            this.base = base;
            updateVisitors();
        }
    }

    @Override
    public ChildOrderBaseID getBase() {
        return base;
    }

    @Override
    public TriggeringSide getTriggeringSide() {
        return triggeringSide;
    }

    @Override
    public boolean isTriggeringSideVisible() {
        return triggeringSideVisible;
    }

    /**
     * Stores the flag without dispatching any event, unlike the other update methods.
     */
    public void updateTriggeringSideVisible(boolean triggeringSideVisible) {
        this.triggeringSideVisible = triggeringSideVisible;
    }

    @Override
    public void setTriggeringSide(TriggeringSide side) {
        // The side travels as the event's third argument, with null in the value slot.
        dispatchOrderEvent(new OrderEvent<>(ModelValueType.CHILD_ORDER_TRIGGERING_SIDE_VALUE_CHANGE_REQUEST,
                null, side));
    }

    public void updateTriggeringSide(TriggeringSide triggeringSide) {
        if (triggeringSide == null) {
            triggeringSide = TriggeringSide.NONE;
        }

        if (triggeringSide != this.triggeringSide) {
            this.triggeringSide = triggeringSide;
            dispatchOrderEvent(new OrderEvent<>(ModelValueType.CHILD_ORDER_TRIGGERING_SIDE_VALUE_CHANGED, null,
                    this.triggeringSide));
        }
    }

    @Override
    public BigDecimal getPlacementPremium() {
        return placementPremium;
    }

    /**
     * Stores and dispatches every time, even when the value is unchanged or null.
     */
    @Override
    public void updatePlacementPremium(BigDecimal placementPremium) {
        this.placementPremium = placementPremium;
        dispatchOrderEvent(new OrderEvent<>(ModelValueType.CHILD_ORDER_PLACEMENT_PREMIUM_CHANGED, placementPremium));
    }

    protected abstract void updateVisitors();

    @Override
    public void updateOrderTicketModelListener() {
        for (OrderTicketModelListener<AChildOrderModel> listener : orderTicketModelListener) {
            listener.orderTicketChangedEvent(this);
        }
    }

    @Override
    public void addOrderTicketModelListener(OrderTicketModelListener<AChildOrderModel> listener) {
        orderTicketModelListener.add(listener);
    }

    @Override
    public void removeOrderTicketModelListener(OrderTicketModelListener listener) {
        orderTicketModelListener.remove(listener);
    }

    @Override
    public void removeValidationFor(String key) {
        validationMap.remove(key);
    }

    @Override
    public void removeValidationFor(String key, String messageKey) {
        if (validationMap.get(key) != null) {
            if (validationMap.get(key).getValidationMessageKey().equals(messageKey)) {
                validationMap.remove(key);
            }
        }
    }

    @Override
    public void addValidation(Validation validation) {
        validationMap.put(validation.getValidationKey(), validation);
    }

    @Override
    public List<Validation> getValidationsFor(String key) {
        Validation v = validationMap.get(key);
        List<Validation> list = new ArrayList<>();
        if (v != null) {
            list.add(v);
        }
        return list;
    }

    /**
     * A copy of the stored validations, so changing the returned list does not touch the map.
     */
    public List<Validation> getAllValidations() {
        List<Validation> list = new LinkedList<>();
        list.addAll(validationMap.values());
        return list;
    }

    public void removeAllValidations() {
        validationMap.clear();
    }

    @Override
    public boolean isValid() {
        return validationMap.isEmpty();
    }

    /**
     * A null value or a null number of decimals returns the value untouched rather than failing.
     */
    protected BigDecimal truncateToNumberOfDecimals(BigDecimal value, Integer numberOfDecimals) {
        if (value == null || numberOfDecimals == null) {
            return value;
        }
        return MathUtil.truncate(value, numberOfDecimals);
    }
}
