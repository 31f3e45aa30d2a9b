/*
 * Builds the order-ticket model for a new knock-out order. The constructor passes OrderType.NEW to
 * the superclass, attaches visitors, preselects values from the settings and product providers,
 * and only then dispatches PARENT_ORDER_INITIALISED. Boundary setters and setTicketPrice do not
 * store anything themselves: they dispatch change-request events carrying truncated values. The
 * update methods are what write to the boundary object, and they dispatch a changed event only
 * when the stored value actually differs. Setting points or a price first requests a base switch
 * to POINTS or PRICE.
 */
package com.bralatro.ticket.knockouts.model;

import com.bralatro.common.model.Direction;
import com.bralatro.common.providers.SettingsProvider;
import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.common.model.enums.OrderType;
import com.bralatro.ticket.common.utils.MathUtil;
import com.bralatro.ticket.common.visitors.IVisitor;
import com.bralatro.ticket.knockouts.model.enums.LeverageBase;
import com.bralatro.ticket.standard.factories.OrderTicketVisitorFactory;
import com.bralatro.ticket.standard.model.OrderTicketModel;
import com.bralatro.ticket.standard.model.childorders.ChildOrderType;
import com.bralatro.ticket.standard.model.enums.BoundaryBase;
import com.bralatro.ticket.standard.model.enums.ForwardExpiryType;
import com.bralatro.ticket.standard.model.enums.QuantityBase;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;
import com.bralatro.ticket.standard.providers.StandardProductProvider;

import java.math.BigDecimal;
import java.util.List;

public class NewKnockOutsOrderTicketModel extends KnockOutsOrderTicketModel {

    /**
     * Built-in fallbacks used when the settings give no default leverage value, picked per base in
     * getDefaultLeverageValue; STRIKE_PRICE has no constant and gets null.
     */
    private static final BigDecimal LEVERAGE_DEFAULT = new BigDecimal("50.00");
    private static final BigDecimal POINTS_DEFAULT = new BigDecimal("30.00");
    private static final BigDecimal PERCENTAGE_DEFAULT = new BigDecimal("0.02");

    /**
     * Boundary visitor.
     */
    private IVisitor<OrderTicketModel> boundaryVisitor;

    /**
     * Constructor
     *
     * @param direction                {@link Direction#BUY} or {@link Direction#SELL}
     * @param orders                   a list of providers of initial orders, if any
     * @param productProvider          the product provider
     * @param settingsProvider         the settings provider
     */
    public NewKnockOutsOrderTicketModel(Direction direction,
                                        List<StandardOrderProvider> orders,
                                        StandardProductProvider productProvider,
                                        SettingsProvider settingsProvider) {

        super(direction, OrderType.NEW, orders, productProvider, settingsProvider);

        // Visitors are attached before any settings are applied; true is passed as
        // maintainValidations.
        updateVisitors(true);

        updateValuesFromSettings();

        //Now AND ONLY NOW the model is initialised
        dispatchOrderEvent(new OrderEvent(ModelValueType.PARENT_ORDER_INITIALISED, null));

    }

    @Override
    public void updateVisitors(boolean maintainValidations) {

        // The superclass refreshes its own visitors first. Then any previous boundary visitor is
        // left before it is replaced, so only one boundary visitor is attached at a time; on the
        // constructor's first call the field is still null and leave is skipped.
        super.updateVisitors(maintainValidations);

        if (boundaryVisitor != null) {
            boundaryVisitor.leave();
        }

        // The visitor is chosen by both the parent order state and the boundary base, which is why
        // a base change must rerun this method. When the factory returns null, no boundary visitor
        // is attached.
        boundaryVisitor = OrderTicketVisitorFactory.getInstance().getBoundaryVisitor(getParentOrderState(), getBoundaryBase());
        if (boundaryVisitor != null) {
            boundaryVisitor.visit(this);
        }

    }

    /**
     * Preselect settings defined on the model or take defaults from preferences.
     */
    private void updateValuesFromSettings() {

        // Base
        setQuantityBase(getSettingsProvider().getQuantityBase());

        // Remembered quantity
        if (getSettingsProvider().isRememberQuantityEnabledForProduct(getProductKey(), this.getQuantityBase())) {
            // Currency trades and unit-based quantities look up the remembered value under UNITS
            // and set it as the quantity. Other bases look it up under their own base and set it
            // as a revaluated amount. For example, with an amount base on a currency trade, the
            // UNITS value is read and passed to setQuantity.
            boolean useUnits = getQuantityBase().equals(QuantityBase.UNITS) || getProductProvider().isCurrencyTrade();
            QuantityBase base = useUnits ? QuantityBase.UNITS : getQuantityBase();
            BigDecimal value = getSettingsProvider().getRememberQuantityValueForProduct(getProductKey(), base);
            if (useUnits) {
                setQuantity(value);
            }
            else {
                setRevaluatedAmount(value);
            }
        }

        // Explicit value can by entered instead of leverage so we pick default base from settings
        LeverageBase leverageBase = getSettingsProvider().getDefaultLeverageBase(getProductKey());
        // A default leverage applies only when it is enabled for the product and a base is
        // configured; otherwise the base falls back to STRIKE_PRICE and no value is set.
        if (getSettingsProvider().isDefaultLeverageEnabled(getProductKey()) && leverageBase != null) {

            updateBaseLeverage(leverageBase);

            // Here, default value is actually a default value only if null is returned
            BigDecimal value = getSettingsProvider().getDefaultLeverageValue(getProductKey());
            if (value == null) {
                // Uses the constant for the model's current leverage base, for example 50.00 for
                // LEVERAGE or 0.02 for PERCENTAGE; for STRIKE_PRICE this stays null.
                value = getDefaultLeverageValue(getLeverageBase());
            }

            // Update value depending on leverage base and clipping decimals
            if (leverageBase == LeverageBase.LEVERAGE) {
                // Only LEVERAGE values are cut to the leverage decimals here; other bases pass the
                // raw value on.
                updateLeverage(truncateToNumberOfDecimals(value, getLeverageNumberOfDecimals()));
            }
            else {
                updateDefaultLeverageValue(value);
            }

        }
        else {
            updateBaseLeverage(LeverageBase.STRIKE_PRICE);
        }

        updateBoundariesFromSettings();
        updateKnockOutsLevelDeltaFromSettings();
        updateKnockOutsCurvePriorityFromSettings();

        // Forward expiry handling
        if (getProductProvider().isForwardExpiry()) {
            // Forward products get AUTO_ROLL or CASH_SETTLE depending on the auto-roll setting;
            // all other products get NONE.
            if (getSettingsProvider().isForwardsAutoRollEnabled()) {
                setForwardExpiryType(ForwardExpiryType.AUTO_ROLL);
            }
            else {
                setForwardExpiryType(ForwardExpiryType.CASH_SETTLE);
            }
        }
        else {
            setForwardExpiryType(ForwardExpiryType.NONE);
        }

        // Child Orders
        for (ChildOrderType childOrderType : ChildOrderType.values()) {
            // Each child order type is added at most once per pass. Mandatory types are added
            // regardless of settings; others are added only when enabled in the settings and
            // allowed for the product. Every addition is announced with CHILD_ORDER_ADDED.
            if (getMandatoryChildOrderTypes().contains(childOrderType)) {
                addChildOrderWithType(childOrderType);
                dispatchOrderEvent(new OrderEvent(ModelValueType.CHILD_ORDER_ADDED, null, childOrderType));
            }
            else if (getSettingsProvider().isChildOrderEnabledForType(childOrderType, getProductKey()) &&
                    isChildOrderTypeAllowedForProduct(childOrderType)) {
                addChildOrderWithType(childOrderType);
                dispatchOrderEvent(new OrderEvent(ModelValueType.CHILD_ORDER_ADDED, null, childOrderType));
            }
        }

    }

    /**
     * A null price passes through untruncated; a non-null one is cut to the price decimals. The
     * lock flag is cleared before the request is dispatched, and the price itself is not stored
     * here.
     */
    @Override
    public void setTicketPrice(BigDecimal ticketPrice) {

        if (ticketPrice != null) {
            ticketPrice = MathUtil.truncate(ticketPrice, getPriceNumberOfDecimals());
        }

        /*
         * Explicitly change the manual price value flag
         */
        this.setTicketPriceLocked(false);

        dispatchOrderEvent(new OrderEvent(ModelValueType.PARENT_TICKET_PRICE_VALUE_CHANGE_REQUEST, ticketPrice));

    }

    /**
     * Take profit counts as modified whenever one exists.
     */
    @Override
    public boolean isTakeProfitModified() {
        return hasTakeProfit();
    }

    /**
     * Take profit counts as added whenever one exists.
     */
    @Override
    public boolean isTakeProfitAdded() {
        return hasTakeProfit();
    }

    //--------------------------------------------------------------------------------------------------
    // Boundary methods
    //--------------------------------------------------------------------------------------------------

    @Override
    public BoundaryBase getBoundaryBase() {
        // Requires getBoundary() to return a non-null boundary.
        return getBoundary().getBase();
    }

    @Override
    public void setBoundaryBase(BoundaryBase boundaryBase) {

        // Only requests the change; the write happens in updateBoundaryBase.
        dispatchOrderEvent(new OrderEvent(ModelValueType.PARENT_BOUNDARY_BASE_VALUE_CHANGE_REQUEST, null, boundaryBase));

    }

    @Override
    public void updateBoundaryBase(BoundaryBase boundaryBase) {

        // A null or unchanged base is ignored and fires no events. Visitors are refreshed before
        // the changed event because the boundary visitor depends on the base.
        if (boundaryBase != null && !getBoundary().getBase().equals(boundaryBase)) {

            getBoundary().setBase(boundaryBase);

            dispatchOrderEvent(new OrderEvent(ModelValueType.UPDATE_VISITORS_MAINTAIN_VALIDATIONS, null));
            dispatchOrderEvent(new OrderEvent(ModelValueType.PARENT_BOUNDARY_BASE_VALUE_CHANGED, null));

        }

    }

    @Override
    public BigDecimal getBoundaryPoints() {
        return getBoundary().getPoints();
    }

    @Override
    public void setBoundaryPoints(BigDecimal points) {

        // A new value always updates the base; bear in mind there is a difference between directly
        // calling updateBoundaryBase and setBoundaryBase
        setBoundaryBase(BoundaryBase.POINTS);

        // Points are cut to the points decimals before the request is dispatched.
        dispatchOrderEvent(new OrderEvent(ModelValueType.PARENT_BOUNDARY_POINTS_VALUE_CHANGE_REQUEST,
                        truncateToNumberOfDecimals(points, getPointsNumberOfDecimals())));

    }

    @Override
    public void updateBoundaryPoints(BigDecimal points) {

        // An equal value fires no event, so repeated updates do not re-notify listeners.
        if (!MathUtil.isEqual(getBoundary().getPoints(), points)) {

            getBoundary().setPoints(points);

            dispatchOrderEvent(new OrderEvent(ModelValueType.PARENT_BOUNDARY_POINTS_VALUE_CHANGED, points));

        }

    }

    @Override
    public BigDecimal getBoundaryPrice() {
        return getBoundary().getPrice();
    }

    @Override
    public void setBoundaryPrice(BigDecimal price) {

        // A new value always updates the base; bear in mind there is a difference between directly
        // calling updateBoundaryBase and setBoundaryBase
        setBoundaryBase(BoundaryBase.PRICE);

        // The price is cut to the price decimals before the request is dispatched.
        dispatchOrderEvent(new OrderEvent(ModelValueType.PARENT_BOUNDARY_PRICE_VALUE_CHANGE_REQUEST,
                        truncateToNumberOfDecimals(price, getPriceNumberOfDecimals())));

    }

    @Override
    public void updateBoundaryPrice(BigDecimal price) {

        // An equal value fires no event, so repeated updates do not re-notify listeners.
        if (!MathUtil.isEqual(getBoundary().getPrice(), price)) {

            getBoundary().setPrice(price);

            dispatchOrderEvent(new OrderEvent(ModelValueType.PARENT_BOUNDARY_PRICE_VALUE_CHANGED, price));

        }

    }

    private BigDecimal getDefaultLeverageValue(LeverageBase base) {

        BigDecimal defaultValue;

        // A null base throws NullPointerException at this switch.
        switch (base) {
            case LEVERAGE:
                defaultValue = LEVERAGE_DEFAULT;
                break;
            case POINTS:
                defaultValue = POINTS_DEFAULT;
                break;
            case PERCENTAGE:
                defaultValue = PERCENTAGE_DEFAULT;
                break;
            default:
                defaultValue = null;
        }

        return defaultValue;

    }

}
