/*
 * Turns an existing pending order into an editable modify ticket. The constructor copies the
 * order's state, quantity, price, expiry and open time into inherited fields and adds the order to
 * `orders`. It then builds the visitors and replays the order's stop loss, take profit, boundary
 * and triggering side. Most `set*` methods only dispatch change-request events carrying truncated
 * values, while `update*` methods store a value and dispatch a changed event only when it differs.
 * `isValid` compares the ticket with `orders.get(0)` and passes only if something was edited.
 * Parent state and quantity are fixed: their mutators throw.
 */
package com.bralatro.ticket.standard.model;

import com.bralatro.common.model.Direction;
import com.bralatro.common.providers.SettingsProvider;
import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.common.model.enums.OrderType;
import com.bralatro.ticket.common.visitors.IVisitor;
import com.bralatro.ticket.standard.factories.OrderTicketVisitorFactory;
import com.bralatro.ticket.standard.model.childorders.ChildOrderType;
import com.bralatro.ticket.standard.model.enums.BoundaryBase;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;
import com.bralatro.ticket.standard.model.enums.QuantityDesignator;
import com.bralatro.ticket.standard.model.enums.TriggeringSide;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;
import com.bralatro.ticket.standard.providers.StandardProductProvider;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * This adapter model represents the Modify Order ticket, and it provides this
 * ticket with all the necessary functions to manage the order.
 */
public class ModifyPendingOrderTicketModel extends OrderTicketModel implements IAdvancedOrderTicketModel {
    /**
     * Visitor chosen by the factory from designator, parent state and order type; `updateVisitors`
     * replaces it and calls `leave()` on the old one before the new one visits.
     */
    private IVisitor<OrderTicketModel> modifyOrderVisitor;
    private IVisitor<OrderTicketModel> priceVisitor;
    private IVisitor<OrderTicketModel> boundaryVisitor;
    /**
     * Set once from the provider in the constructor and never reassigned in this class.
     */
    private Date openTime;

    /**
     * Creates a modify ticket for the given pending order.
     *
     * @param provider
     *            the pending order being modified
     * @param orderList
     *            a list of standardOrder instances
     * @param product
     *            a StandardProductProvider instance
     * @param settingsProvider
     *            the SettingsProvider instance
     */
    public ModifyPendingOrderTicketModel(final QuantityDesignator designator,
                                         final Direction direction,
                                         final StandardOrderProvider provider,
                                         final List<StandardOrderProvider> orderList,
                                         final StandardProductProvider product,
                                         final SettingsProvider settingsProvider) {
        // Order type is fixed to MODIFY, which `updateVisitors` passes to the factory lookups
        // through `getOrderType()`.
        super(designator, direction, OrderType.MODIFY, orderList, product, settingsProvider);
        // Fields are assigned directly because `setParentOrderState`, `setQuantity` and
        // `updateQuantity` throw in this class.
        parentOrderState = provider.getOrderState();
        quantity = provider.getQuantity();
        ticketPrice = provider.getPrice();
        expiryDate = provider.getValidTill();
        openTime = provider.getOpenTime();
        // `isValid`, `isGSLOAllowed` and the take-profit checks treat `orders.get(0)` as the
        // original order they compare against.
        orders.add(provider);
        expiryDate = provider.getValidTill();
        // The base is switched before `updateVisitors` runs, so the boundary visitor is looked up
        // for the PRICE base when the order has a boundary price.
        if (provider.getBoundaryPrice() != null) {
            updateBoundaryBase(BoundaryBase.PRICE);
        }
        // Visitors are built from the parent state and boundary base set above; child orders and
        // the boundary are replayed only afterwards.
        updateVisitors(true);
        postVisitorSetup(provider);
        // Dispatched last, once every value from the provider has been applied.
        dispatchOrderEvent(new OrderEvent<Date>(ModelValueType.PARENT_ORDER_INITIALISED, null));
    }

    /**
     * Initialise the model state to match the provided StandardOrderProvider
     */
    private void postVisitorSetup(StandardOrderProvider provider){
        // update revaluated amount
        setRevaluatedAmount(quantity);

        // update stop loss/trailing stop loss
        if (provider.getStopLoss() != null) {
            // A trailing stop carries its value as points, while guaranteed and standard stops
            // carry it as a price.
            if (provider.isTrailingStopLoss()) {
                addTrailingStopLoss();
                this.getStopLoss().setPoints(provider.getStopLoss());

            } else if (provider.isGuarenteedStopLoss()) {
                addGuaranteedStopLoss();
                this.getStopLoss().setPrice(provider.getStopLoss());

            } else {
                addStandardStopLoss();
                this.getStopLoss().setPrice(provider.getStopLoss());
            }
            // A missing or NONE stop-loss side defaults by direction: BUY uses BID and SELL uses
            // ASK.
            TriggeringSide provTriggerSide = provider.getStopLossTriggeringSide();
            if (provTriggerSide == null || provTriggerSide.equals(TriggeringSide.NONE)) {
                if (this.getDirection().equals(Direction.BUY)) {
                    provTriggerSide = TriggeringSide.BID;
                } else {
                    provTriggerSide = TriggeringSide.ASK;
                }
            }
            this.getStopLoss().setTriggeringSide(provTriggerSide);
        }

        // update takeprofit
        if (provider.getTakeProfit() != null) {
            addTakeProfit();
            this.getTakeProfit().setPrice(provider.getTakeProfit());
        }

        // update boundary
        if (provider.getBoundaryPrice()!=null){
            // Goes through `setBoundaryPrice`, so it also requests the PRICE base and truncates
            // the value.
            setBoundaryPrice(provider.getBoundaryPrice());
        }

        // update stop entry triggering
        if (provider.getOrderState().equals(ParentOrderState.STOP_ENTRY)){
            TriggeringSide provTriggerSide = provider.getStopEntryTriggeringSide();
            if (provTriggerSide==null || provTriggerSide.equals(TriggeringSide.NONE)){
                if (this.getDirection().equals(Direction.BUY)) {
                    // Stop-entry defaults are the reverse of the stop-loss ones: a BUY stop entry
                    // with a NONE side triggers on ASK, and a SELL on BID.
                    provTriggerSide = TriggeringSide.ASK;
                } else {
                    provTriggerSide = TriggeringSide.BID;
                }
            }
            updateTriggeringSide(provTriggerSide);
        }

        // update forwards expiry type
        updateForwardExpiryType(provider.getForwardExpiryType());
    }

    /**
     * Method used for updating all visitors. Replaces the order, price and
     * boundary visitors with the ones matching the current state.
     */
    @Override
    public void updateVisitors(boolean maintainValidations) {
        // The parent visitors are refreshed first, then each local visitor in turn: the old one
        // leaves and the new one visits this model.
        super.updateVisitors(maintainValidations);

        if (modifyOrderVisitor != null) {
            modifyOrderVisitor.leave();
        }
        modifyOrderVisitor = OrderTicketVisitorFactory.getInstance().getOrderVisitor(getDesignator(), parentOrderState, getOrderType());
        modifyOrderVisitor.visit(this);

        if (priceVisitor != null) {
            priceVisitor.leave();
        }
        priceVisitor = OrderTicketVisitorFactory.getInstance().getPriceVisitor(getDesignator(), parentOrderState, getOrderType());
        priceVisitor.visit(this);

        // The boundary visitor may be absent for a state/base pair, so both the leave and the
        // visit are null-guarded; the order and price visitors have no such guard.
        if (boundaryVisitor!=null){
            boundaryVisitor.leave();
        }
        boundaryVisitor = OrderTicketVisitorFactory.getInstance().getBoundaryVisitor(getParentOrderState(), getBoundaryBase());
        if (boundaryVisitor!=null) {
            boundaryVisitor.visit(this);
        }
    }

    /**
     * The parent state comes only from the provider in the constructor, so both state mutators
     * reject any change.
     */
    @Override
    public void updateParentOrderType(final ParentOrderState state) {
        throw new UnsupportedOperationException("You can't modify the parent order state in a modify pending order");
    }

    @Override
    public void setParentOrderState(ParentOrderState state) {
        throw new UnsupportedOperationException("You can't modify the parent order state in a modify pending order");
    }

    /**
     * Quantity comes only from the provider; this method and `setQuantity` both throw.
     */
    @Override
    public void updateQuantity(final BigDecimal units) {
        throw new UnsupportedOperationException("Units shouldn't be updated externally in Modify orders");
    }

    /**
     * Update the ticket boundary price and notify listeners when it changes.
     */
    @Override
    public void updateBoundaryPrice(final BigDecimal price) {
        // Both null means nothing changed, so no event is sent.
        if (price == null && getBoundary().getPrice() == null) {
            return;
        }
        // Uses `compareTo`, so scale is ignored: changing 1.50 to 1.5 stores nothing and sends no
        // event. Setting or clearing a price always counts as a change.
        if (price == null || getBoundary().getPrice() == null || getBoundary().getPrice().compareTo(price) != 0) {
            getBoundary().setPrice(price);
            dispatchOrderEvent(new OrderEvent<BigDecimal>(ModelValueType.PARENT_BOUNDARY_PRICE_VALUE_CHANGED, price));
        }
    }

    /**
     * Update the boundary base and notify listeners when it changes.
     */
    @Override
    public void updateBoundaryBase(BoundaryBase base) {
        // A null base is ignored, and the current base must be non-null. On a real change it first
        // asks for the visitors to be rebuilt with validations kept, then reports the base change.
        if (base != null && !getBoundary().getBase().equals(base)) {
            getBoundary().setBase(base);
            dispatchOrderEvent(new OrderEvent<Void>(ModelValueType.UPDATE_VISITORS_MAINTAIN_VALIDATIONS, null));
            dispatchOrderEvent(new OrderEvent<BoundaryBase>(ModelValueType.PARENT_BOUNDARY_BASE_VALUE_CHANGED, null));
        }
    }

    /**
     * Get the current price for the ticket.
     */
    @Override
    public BigDecimal getTicketPrice() {
        return ticketPrice;
    }

    /**
     * Request a new price for the ticket, truncated to the price's number of
     * decimals.
     *
     * @param price
     *            the requested ticket price
     */
    @Override
    public void setTicketPrice(BigDecimal price) {
        // Unlocks the price, then only dispatches a request with the truncated value;
        // `ticketPrice` itself is not written here.
        setTicketPriceLocked(false);
        price = this.truncateToNumberOfDecimals(price, getPriceNumberOfDecimals());
        dispatchOrderEvent(new OrderEvent<BigDecimal>(ModelValueType.PARENT_TICKET_PRICE_VALUE_CHANGE_REQUEST, price));
    }

    @Override
    public void setQuantity(BigDecimal quantity) {
        throw new UnsupportedOperationException("quantity shouldn't be set externally in Modify orders");
    }

    @Override
    public void updateAmount(BigDecimal amount) {
        // The changed event is dispatched even when the amount equals the previous one.
        super.updateAmount(amount);
        dispatchOrderEvent(new OrderEvent<BigDecimal>(ModelValueType.PARENT_AMOUNT_VALUE_CHANGED, amount));
    }

    @Override
    public void setRevaluatedAmount(BigDecimal revaluatedAmount) {
        // Truncated to the amount decimals rather than the price decimals; the constructor seeds
        // it with the order quantity.
        revaluatedAmount = this.truncateToNumberOfDecimals(revaluatedAmount, getAmountNumberOfDecimals());
        dispatchOrderEvent(new OrderEvent<BigDecimal>(ModelValueType.PARENT_REVALUATED_AMOUNT_VALUE_CHANGE_REQUEST, revaluatedAmount));
    }

    @Override
    public boolean isTakeProfitModified() {
        // An empty order list yields false instead of failing on `get(0)`.
        List<StandardOrderProvider> orders = getOrders();
        StandardOrderProvider order = orders.isEmpty() ? null : orders.get(0);
        return order != null && isTakeProfitModified(order);
    }

    @Override
    public boolean isTakeProfitAdded() {
        List<StandardOrderProvider> orders = getOrders();
        StandardOrderProvider order = orders.isEmpty() ? null : orders.get(0);
        return order != null && isTakeProfitAdded(order);
    }

    @Override
    public BoundaryBase getBoundaryBase() {
        return getBoundary().getBase();
    }

    @Override
    public void setBoundaryBase(BoundaryBase base) {
        // The requested base travels as the third constructor argument, with a null second
        // argument.
        dispatchOrderEvent(new OrderEvent<>(
            ModelValueType.PARENT_BOUNDARY_BASE_VALUE_CHANGE_REQUEST,
            null,
            base)
        );
    }

    @Override
    public BigDecimal getBoundaryPoints() {
        return getBoundary().getPoints();
    }

    @Override
    public void setBoundaryPoints(BigDecimal points) {
        // Requests the POINTS base before the points value, so the base request event precedes the
        // value request event.
        setBoundaryBase(BoundaryBase.POINTS);
        points = this.truncateToNumberOfDecimals(points, getPointsNumberOfDecimals());
        dispatchOrderEvent(new OrderEvent<BigDecimal>(
            ModelValueType.PARENT_BOUNDARY_POINTS_VALUE_CHANGE_REQUEST,
            points)
        );
    }

    /**
     * Update the ticket Boundary Points and notify listeners when they change.
     */
    @Override
    public void updateBoundaryPoints(BigDecimal points) {
        // Same rules as `updateBoundaryPrice`: both null sends no event, and the comparison
        // ignores scale.
        if ((points == null) && (getBoundary().getPoints() == null)) {
            return;
        }
        if ((getBoundary().getPoints() == null) || (points == null) || (getBoundary().getPoints().compareTo(points) != 0)) {
            getBoundary().setPoints(points);
            dispatchOrderEvent(new OrderEvent<BigDecimal>(ModelValueType.PARENT_BOUNDARY_POINTS_VALUE_CHANGED, points));
        }
    }

    /**
     * Get the current boundary price. This will return null if no Boundary Price is set
     */
    @Override
    public BigDecimal getBoundaryPrice() {
        return getBoundary().getPrice();
    }

    /**
     * Request a new Boundary Price for the ticket, truncated to the price's
     * number of decimals.
     *
     * @param price
     *            the requested boundary price
     */
    @Override
    public void setBoundaryPrice(BigDecimal price) {
        setBoundaryBase(BoundaryBase.PRICE);
        price = this.truncateToNumberOfDecimals(price, getPriceNumberOfDecimals());
        dispatchOrderEvent(new OrderEvent<BigDecimal>(
            ModelValueType.PARENT_BOUNDARY_PRICE_VALUE_CHANGE_REQUEST,
            price)
        );
    }

    /**
     * Get a copy of the open time for the order, or null if none is set.
     */
    public Date getOpenTime() {
        // Returns a new `Date`, so callers cannot alter the stored open time.
        return openTime != null ? new Date(openTime.getTime()) : null;
    }


    /**
     * Sets the boundary to the default value defined in the settings for the given product
     */
    @Override
    public void addBoundary() {
        // Does nothing when boundaries are disabled in settings.
        if (getSettingsProvider().isBoundariesEnabled()) {
            BoundaryBase boundaryBase = getSettingsProvider().getBoundaryBaseForProduct(getProductKey());
            final boolean isDefaultValid;
            // A missing or NONE product default still requests the PRICE base, but no value is
            // applied.
            if (boundaryBase == null || boundaryBase == BoundaryBase.NONE) {
                boundaryBase = BoundaryBase.PRICE;
                isDefaultValid = false;
            } else {
                isDefaultValid = true;
            }

            setBoundaryBase(boundaryBase);
            if (isDefaultValid) {
                // Branches on the boundary's current base rather than the local `boundaryBase`,
                // applying the product value through the matching `update*` method.
                if (getBoundary().getBase().equals(BoundaryBase.POINTS)) {
                    updateBoundaryPoints(getSettingsProvider().getBoundaryValueForProduct(getProductKey()));
                } else if (getBoundary().getBase().equals(BoundaryBase.PRICE)) {
                    updateBoundaryPrice(getSettingsProvider().getBoundaryValueForProduct(getProductKey()));

                } else if (getBoundary().getBase().equals(BoundaryBase.PERCENTAGE)) {
                    updateBoundaryPercentage(getSettingsProvider().getBoundaryValueForProduct(getProductKey()));
                }
            }
        }
    }


    @Override
    public boolean isValid() {
        // The ticket is valid only when the parent checks pass and at least one field differs from
        // the original order. For example, an untouched ticket returns false even if every field
        // is well formed.
        boolean valid = super.isValid();

        boolean ticketChanged = false;
        if (valid && !getOrders().isEmpty()) {
            StandardOrderProvider originalOrder = getOrders().get(0);
            if (originalOrder != null) {
                ticketChanged = isStopLossModified(originalOrder) ||
                    isTakeProfitModified(originalOrder) ||
                    isConditionalPriceChanged(originalOrder) ||
                    isExpiryDateChanged(originalOrder) ||
                    isBoundaryChanged(originalOrder) ||
                    isForwardsExpiryChanged(originalOrder) ||
                    isStopEntryTriggeringSideChanged(originalOrder);
                // A guaranteed stop loss adds the `isGSLOAllowed` condition on top.
                if (hasStopLoss() && this.getStopLoss().getChildOrderType().equals(ChildOrderType.CHILD_ORDER_TYPE_GSLO)) {
                    valid = valid && isGSLOAllowed();
                }
            }
        }
        return valid && ticketChanged;
    }

    @Override
    public boolean isGSLOAllowed() {
        // A guaranteed stop is allowed while trading is live and prices are fresh. Otherwise it is
        // allowed only if the original order already had one or the first entry is null.
        if (!isTradingSuspended() && !isPriceStale()) {
            return true;
        } else {
            StandardOrderProvider originalOrder = getOrders().get(0);
            if (originalOrder == null || originalOrder.isGuarenteedStopLoss()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Null-aware comparison using `compareTo`: 100.0 against 100.00 is unchanged, but null against
     * any price is a change.
     */
    private boolean isConditionalPriceChanged(StandardOrderProvider originalOrder) {
        BigDecimal originalPrice = originalOrder.getPrice();
        BigDecimal price = getTicketPrice();
        if (originalPrice == null && price == null) {
            return false;
        }
        if (originalPrice == null) {
            return true;
        }
        if (price == null) {
            return true;
        }
        if (originalPrice.compareTo(price) != 0) {
            return true;
        }
        return false;
    }

    /**
     * `Date.equals` compares exact milliseconds, so any time difference counts as a change.
     */
    private boolean isExpiryDateChanged(StandardOrderProvider originalOrder) {
        Date originalExpiryDate = originalOrder.getValidTill();
        Date expiryDate = getExpiryDate();
        if (originalExpiryDate == null && expiryDate == null) {
            return false;
        } else if (originalExpiryDate == null) {
            return true;
        } else if (expiryDate == null) {
            return true;
        } else if (!originalExpiryDate.equals(expiryDate)) {
            return true;
        }
        return false;
    }

    /**
     * Only boundary prices are compared. When both prices are set, a NONE base on the ticket alone
     * reports a change.
     */
    private boolean isBoundaryChanged(StandardOrderProvider originalOrder) {
        BigDecimal boundaryPrice = originalOrder.getBoundaryPrice();
        BigDecimal ticketBoundaryPrice = getBoundaryPrice();

        if (boundaryPrice == null && ticketBoundaryPrice == null) {
            return false;
        }
        if (boundaryPrice == null) {
            return true;
        }
        if (ticketBoundaryPrice == null) {
            return true;
        }
        if (getBoundaryBase().equals(BoundaryBase.NONE)) {
            return true;
        }
        if (boundaryPrice.compareTo(ticketBoundaryPrice) != 0) {
            return true;
        }
        return false;
    }

    /**
     * Only applies when the original order is a stop entry. Its NONE side is defaulted by
     * direction as in `postVisitorSetup`, and a null side on either order or ticket reports no
     * change.
     */
    private boolean isStopEntryTriggeringSideChanged(StandardOrderProvider originalOrder){
        if (originalOrder.getOrderState().equals(ParentOrderState.STOP_ENTRY)){
            TriggeringSide provTriggerSide = originalOrder.getStopEntryTriggeringSide();
            if (provTriggerSide!=null && provTriggerSide.equals(TriggeringSide.NONE)){
                if (this.getDirection().equals(Direction.BUY)) {
                    provTriggerSide = TriggeringSide.ASK;
                } else {
                    provTriggerSide = TriggeringSide.BID;
                }
            }
            if (provTriggerSide!=null && this.getTriggeringSide()!=null && !provTriggerSide.equals(this.getTriggeringSide())){
                return true;
            }
        }
        return false;
    }


    /**
     * A modified pending order is always treated as conditional.
     */
    @Override
    public boolean isConditionalOrder() {
        return true;
    }
}
