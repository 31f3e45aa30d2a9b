/*
 * Holds one speed bet order's data and pushes changes out through order events and listeners. A
 * state-specific visitor is attached to the order: an open-state visitor at construction, then one
 * picked by SpeedBetOrderVisitorFactory each time the state really changes, with any current
 * visitor left first. Price and settle price go through update methods that store the value and
 * dispatch a changed event only when it differs, while the set methods only dispatch a
 * change-request event. Registered listeners are told about the order whenever the base class
 * refreshes its ticket model listener.
 */
package com.bralatro.orders.speedbet.model;

import com.bralatro.common.model.Direction;
import com.bralatro.common.providers.SettingsProvider;
import com.bralatro.orders.common.listeners.OrderModelListener;
import com.bralatro.orders.speedbet.factories.SpeedBetOrderVisitorFactory;
import com.bralatro.orders.speedbet.visitors.OpenSpeedBetOrderVisitor;
import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.BaseOrderModel;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.common.utils.MathUtil;
import com.bralatro.ticket.common.visitors.IVisitor;
import com.bralatro.ticket.speedbet.providers.SpeedBetProductProvider;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class SpeedBetOrder extends BaseOrderModel<SpeedBetProductProvider> implements ISpeedBetOrder {

    /**
     * Current state visitor; it is replaced in updateVisitors, then left and cleared in destroy.
     */
    private IVisitor<SpeedBetOrder> orderVisitor;

    private String id;
    private String productKey;
    private SpeedBetOrderState previousState;
    private SpeedBetOrderState state;
    private Direction direction;
    private BigDecimal stake;
    private Integer duration;
    private Date openTime;
    private BigDecimal openBetStrikePrice;
    private BigDecimal openBetPriceAdjustment;
    private BigDecimal openBetWinPayout;
    private BigDecimal openBetDrawPayout;
    private Date settleTime;
    private BigDecimal settlePrice;
    private BigDecimal price;
    private BigDecimal pointsDifference;
    private SpeedBetOrderResult result;
    /**
     * Set to true by updatePrice and setDisplayInPositions when their value changes; in this class
     * only an explicit setModified(false) clears it.
     */
    private boolean modified;
    /**
     * Starts true, so a new order shows in positions until this is turned off.
     */
    private boolean displayInPositions = true;
    private boolean suspended;
    /**
     * Fallback decimal count, used only when the product provider has none; it stays 0 until set.
     */
    private Integer priceNumberOfDecimals = 0;
    /**
     * Being a set, adding the same listener twice registers it once, and notification order is not
     * defined.
     */
    private Set<OrderModelListener<ISpeedBetOrder>> listeners = new HashSet<>();

    /**
     * The state is still null here, so updateVisitors does nothing. The open visitor is then
     * attached directly, so every new order begins with an open-state visitor whatever state it
     * gets later.
     */
    public SpeedBetOrder(String id, SpeedBetProductProvider productProvider, SettingsProvider settingsProvider) {
        super(productProvider, settingsProvider);
        this.id = id;
        updateVisitors();
        this.orderVisitor = new OpenSpeedBetOrderVisitor();
        orderVisitor.visit(this);
    }

    /**
     * Leaves the current visitor before asking the factory for one that matches the state and
     * visiting this order with it. With a null state the old visitor is left but stays in the
     * field.
     */
    private void updateVisitors() {
        if (orderVisitor != null) {
            orderVisitor.leave();
        }
        if (getState() != null) {
            SpeedBetOrderVisitorFactory orderVisitorFactory = SpeedBetOrderVisitorFactory.getInstance();
            orderVisitor = orderVisitorFactory.getOrderVisitor(getState());
            orderVisitor.visit(this);
        }
    }

    /**
     * Copies another order into a new instance that has its own empty listener set. setState runs
     * right after the product key, so the visitor swap happens before the other fields are filled,
     * and the source state must be non-null. Prices go through the update methods: each value that
     * MathUtil.isEqual reports as different from the initial null is stored and fires a changed
     * event, and a stored price also marks the copy as modified.
     */
    public static SpeedBetOrder createOrder(ISpeedBetOrder speedBetOrder) {
        SpeedBetOrder order = new SpeedBetOrder(
                speedBetOrder.getOrderId(),
                speedBetOrder.getProductProvider(),
                speedBetOrder.getSettingsProvider());

        order.setProductKey(speedBetOrder.getProductKey());
        order.setState(speedBetOrder.getState());
        order.setDirection(speedBetOrder.getDirection());
        order.setDuration(speedBetOrder.getDuration());
        order.setPriceNumberOfDecimals(speedBetOrder.getPriceNumberOfDecimals());
        order.setOpenBetDrawPayout(speedBetOrder.getOpenBetDrawPayout());
        order.setOpenBetWinPayout(speedBetOrder.getOpenBetWinPayout());
        order.setOpenBetPriceAdjustment(speedBetOrder.getOpenBetPriceAdjustment());
        order.setOpenBetStrikePrice(speedBetOrder.getOpenBetStrikePrice());
        order.setOpenTime(speedBetOrder.getOpenTime());
        order.setPreviousState(speedBetOrder.getPreviousState());
        order.setSettleTime(speedBetOrder.getSettleTime());
        order.setStake(speedBetOrder.getStake());
        order.updateSettlePrice(speedBetOrder.getSettlePrice());
        order.updatePrice(speedBetOrder.getPrice());
        order.setResult(speedBetOrder.getResult());

        return order;
    }

    @Override
    public String getOrderId() {
        return id;
    }

    @Override
    public String getPositionKey() {
        return getOrderId();
    }

    @Override
    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    @Override
    public SpeedBetOrderState getPreviousState() {
        return previousState;
    }

    public void setPreviousState(SpeedBetOrderState previousState) {
        this.previousState = previousState;
    }

    @Override
    public SpeedBetOrderState getState() {
        return state;
    }

    /**
     * Visitors are swapped only on a real change, so setting the same state again keeps the
     * current visitor. equals is called on the argument, so it must be non-null.
     */
    public void setState(SpeedBetOrderState state) {
        if (!state.equals(this.state)) {
            this.state = state;
            updateVisitors();
        }
    }

    @Override
    public Direction getDirection() {
        return direction;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    @Override
    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    @Override
    public BigDecimal getStake() {
        return stake;
    }

    public void setStake(BigDecimal stake) {
        this.stake = stake;
    }

    @Override
    public Date getOpenTime() {
        return openTime;
    }

    public void setOpenTime(Date openTime) {
        this.openTime = openTime;
    }

    @Override
    public BigDecimal getOpenBetStrikePrice() {
        return openBetStrikePrice;
    }

    public void setOpenBetStrikePrice(BigDecimal openBetStrikePrice) {
        this.openBetStrikePrice = openBetStrikePrice;
    }

    @Override
    public BigDecimal getOpenBetPriceAdjustment() {
        return openBetPriceAdjustment;
    }

    public void setOpenBetPriceAdjustment(BigDecimal openBetPriceAdjustment) {
        this.openBetPriceAdjustment = openBetPriceAdjustment;
    }

    @Override
    public BigDecimal getOpenBetWinPayout() {
        return openBetWinPayout;
    }

    public void setOpenBetWinPayout(BigDecimal openBetWinPayout) {
        this.openBetWinPayout = openBetWinPayout;
    }

    @Override
    public BigDecimal getOpenBetDrawPayout() {
        return openBetDrawPayout;
    }

    public void setOpenBetDrawPayout(BigDecimal openBetDrawPayout) {
        this.openBetDrawPayout = openBetDrawPayout;
    }

    @Override
    public Date getSettleTime() {
        return settleTime;
    }

    public void setSettleTime(Date settleTime) {
        this.settleTime = settleTime;
    }

    @Override
    public BigDecimal getSettlePrice() {
        return settlePrice;
    }

    @Override
    public BigDecimal getPointsDifference() {
        return pointsDifference;
    }

    /**
     * Stores the value without dispatching any event, unlike updatePrice and updateSettlePrice.
     */
    public void updatePointsDifference(BigDecimal pointsDifference) {
        this.pointsDifference = pointsDifference;
    }

    /**
     * Does not store the value; it only dispatches a change request, and the field changes when
     * updateSettlePrice is called.
     */
    public void setSettlePrice(BigDecimal value) {
        dispatchOrderEvent(new OrderEvent<>(ModelValueType.SPEED_BET_SETTLE_PRICE_VALUE_CHANGE_REQUEST, value));
    }

    /**
     * Stores and announces the value only when MathUtil.isEqual reports a difference, so repeated
     * equal values fire no event. Unlike updatePrice, it leaves the modified flag alone.
     */
    public void updateSettlePrice(BigDecimal settlePrice) {
        if (!MathUtil.isEqual(this.settlePrice, settlePrice)) {
            this.settlePrice = settlePrice;
            dispatchOrderEvent(new OrderEvent<>(ModelValueType.SPEED_BET_SETTLE_PRICE_VALUE_CHANGED, settlePrice));
        }
    }

    @Override
    public SpeedBetOrderResult getResult() {
        return result;
    }

    public void setResult(SpeedBetOrderResult result) {
        this.result = result;
    }

    @Override
    public BigDecimal getPrice() {
        return price;
    }

    /**
     * Does not store the value; it only dispatches a change request, and the field changes when
     * updatePrice is called.
     */
    public void setPrice(BigDecimal value) {
        dispatchOrderEvent(new OrderEvent<>(ModelValueType.SPEED_BET_PRICE_VALUE_CHANGE_REQUEST, value));
    }

    /**
     * On a change it marks the order modified before dispatching, so handlers of the changed event
     * already see isModified() as true.
     */
    public void updatePrice(BigDecimal price) {
        if (!MathUtil.isEqual(this.price, price)) {
            this.price = price;
            setModified(true);
            dispatchOrderEvent(new OrderEvent<>(ModelValueType.SPEED_BET_PRICE_VALUE_CHANGED, price));
        }
    }

    @Override
    public Integer getPriceNumberOfDecimals() {
        // The provider's setting wins, and the local field is used only when it returns null; for
        // example, provider null and field 2 gives 2.
        Integer numberOfDecimals = getProductProvider().getPriceNumberOfDecimals();
        return (numberOfDecimals != null) ? numberOfDecimals : priceNumberOfDecimals;
    }

    public void setPriceNumberOfDecimals(Integer priceNumberOfDecimals) {
        this.priceNumberOfDecimals = priceNumberOfDecimals;
    }

    @Override
    public void addOrderModelListener(OrderModelListener<ISpeedBetOrder> orderModelListener) {
        listeners.add(orderModelListener);
    }

    @Override
    public void removeOrderModelListener(OrderModelListener<ISpeedBetOrder> orderModelListener) {
        listeners.remove(orderModelListener);
    }

    /**
     * After the base cleanup it drops listeners and leaves the visitor. Nulling the field means a
     * later state change will not leave that visitor a second time.
     */
    @Override
    public void destroy() {
        super.destroy();
        listeners.clear();
        if (orderVisitor != null) {
            orderVisitor.leave();
            orderVisitor = null;
        }
    }

    /**
     * Runs the base refresh first, then passes this order to each registered listener.
     */
    @Override
    public void updateOrderTicketModelListener() {
        super.updateOrderTicketModelListener();
        for (OrderModelListener<ISpeedBetOrder> orderModelListener : listeners) {
            orderModelListener.orderChangedEvent(this);
        }
    }

    /**
     * Orders by expiry in milliseconds, which is open time plus duration seconds times 1000; for
     * example, an open time of 5000 ms and a duration of 30 give 35000. An order without an open
     * time counts as 0 and sorts before any timed order, and its duration is not read.
     */
    @Override
    public int compareTo(ISpeedBetOrder o) {
        long time1 = openTime != null ? openTime.getTime() + duration * 1000 : 0;
        long time2 = o.getOpenTime() != null ? o.getOpenTime().getTime() + (o.getDuration() * 1000) : 0;
        if (time1 < time2) {
            return -1;
        } else if (time1 > time2) {
            return 1;
        }
        return 0;
    }

    @Override
    public boolean isModified() {
        return modified;
    }

    @Override
    public boolean isDisplayInPositions() {
        return displayInPositions;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    /**
     * Marks the order modified only when the flag flips; setting the same value leaves the
     * modified flag untouched.
     */
    public void setDisplayInPositions(boolean displayInPositions) {
        if (this.displayInPositions != displayInPositions) {
            this.displayInPositions = displayInPositions;
            setModified(true);
        }
    }

    /**
     * Stores the flag only; unlike the display flag, it does not mark the order modified.
     */
    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    @Override
    public boolean isSuspended() {
        return suspended;
    }

}
