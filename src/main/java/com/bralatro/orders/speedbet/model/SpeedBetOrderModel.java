/*
 * Keeps speed-bet orders in memory by order id and tells listeners about changes, each listener
 * paired with its own filter. updateOrder and removeOrder merge incoming updates into the stored
 * order through mergeUpdateOrders, which sets the modified flag. updateListenersWithOrder then
 * notifies each listener whose filter matches and clears the flag. The model registers itself as a
 * listener on every order it stores, so changes raised by an order come back through
 * orderChangedEvent. Price updates and a periodic heartbeat change stored orders in place, and the
 * heartbeat hides settled orders once a lookback period has passed.
 */
package com.bralatro.orders.speedbet.model;

import com.bralatro.common.providers.SettingsProvider;
import com.bralatro.orders.common.listeners.OrderModelListener;
import com.bralatro.orders.common.model.filters.AllOrderModelFilter;
import com.bralatro.orders.common.model.filters.IOrderModelFilter;
import com.bralatro.orders.speedbet.model.filters.ClosedOrderModelFilter;
import com.bralatro.orders.speedbet.model.filters.DurationOrderModelFilter;
import com.bralatro.orders.speedbet.model.filters.OpenOrderModelFilter;
import com.bralatro.orders.speedbet.model.filters.ProductOrderModelFilter;
import com.bralatro.ticket.common.model.BaseOrderModel;
import com.bralatro.ticket.speedbet.model.OrderTicketTenorModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * An in-memory representation of all the orders, keyed by order id.
 */
public class SpeedBetOrderModel
        extends BaseOrderModel
        implements ISpeedBetOrderModel, OrderModelListener<ISpeedBetOrder> {
    /**
     * One filter per listener; adding the same listener again replaces its filter. Being a
     * HashMap, the order in which listeners are notified is unspecified.
     */
    private Map<OrderModelListener<ISpeedBetOrder>, IOrderModelFilter<ISpeedBetOrder>> listeners = new HashMap<>();
    /**
     * Holds the model's own SpeedBetOrder instances, never the objects callers pass in.
     */
    private Map<String, SpeedBetOrder> orders = new HashMap<>();

    /**
     * Constructs a new empty model.
     */
    public SpeedBetOrderModel(SettingsProvider settingsProvider) {
        super(null, settingsProvider);
    }

    @Override
    public ISpeedBetOrder updateOrder(ISpeedBetOrder order) {
        SpeedBetOrder ourOrder;
        // For a known id, only the non-null fields of the incoming update are copied onto the
        // stored order.
        if (orders.containsKey(order.getOrderId())) {
            ourOrder = orders.get(order.getOrderId());
            mergeUpdateOrders(ourOrder, order);
        } else {
            // For a new id, a copy is stored and the incoming object is destroyed. Marking the
            // copy modified makes sure listeners get a first event. Reassigning order means the
            // caller gets back the stored copy.
            ourOrder = SpeedBetOrder.createOrder(order);
            order.destroy();
            ourOrder.addOrderModelListener(this);
            orders.put(ourOrder.getOrderId(), ourOrder);
            ourOrder.setModified(true);
            order = ourOrder;
        }
        // The order must already be in the map here, because updateListenersWithOrder looks it up
        // by id.
        updateListenersWithOrder(order);
        return order;
    }

    @Override
    public void removeOrder(ISpeedBetOrder order) {
        // Listeners see the final merged state before the order leaves the map; notifying after
        // removal would fail the id lookup.
        if (orders.containsKey(order.getOrderId())) {
            SpeedBetOrder ourOrder = orders.get(order.getOrderId());
            mergeUpdateOrders(ourOrder, order);
            updateListenersWithOrder(order);
        }
        SpeedBetOrder removedOrder = orders.remove(order.getOrderId());
        if (removedOrder != null) {
            removedOrder.removeOrderModelListener(this);
        }
        // The passed object may differ from the stored one, so the model detaches from both.
        order.removeOrderModelListener(this);
    }

    @Override
    public void clearModel() {
        // Removing through the iterator avoids a ConcurrentModificationException. No listener is
        // told about the cleared orders.
        Iterator<SpeedBetOrder> ordersIter = orders.values().iterator();
        while (ordersIter.hasNext()) {
            SpeedBetOrder order = ordersIter.next();
            order.removeOrderModelListener(this);
            ordersIter.remove();
        }
    }

    @Override
    public int getTotalNumberOfPositions(String productKey) {
        // Counts orders for the product that pass the open filter. Its lookback defaults to 0, so
        // recently settled orders are not counted.
        return getOrders(new OpenOrderModelFilter(new ProductOrderModelFilter(productKey))).size();
    }

    @Override
    public int getNumberOfPositionsForDuration(String productKey, Integer duration) {
        return getOrders(new OpenOrderModelFilter(new ProductOrderModelFilter(new DurationOrderModelFilter(duration),
                productKey
        ))).size();
    }

    @Override
    public void setPrice(
            String productKey, Integer priceRef, BigDecimal priceAsk, BigDecimal priceBid,
            Map<String, OrderTicketTenorModel> optionPriceMap, Integer priceDecimals, boolean isRollWindow,
            boolean expired
    ) {
        // Every stored order with this product key gets the ask price, the decimal count and a
        // suspended flag equal to expired. No order is marked modified here.
        for (SpeedBetOrder order : orders.values()) {
            if (order.getProductKey().equals(productKey)) {
                order.setPriceNumberOfDecimals(priceDecimals);
                order.setPrice(priceAsk);
                order.setSuspended(expired);
            }
        }
    }

    @Override
    public ISpeedBetOrder getOrder(String currentOrderKey) {
        // Returns null for an unknown key.
        return orders.get(currentOrderKey);
    }

    // Copies the non-null fields of an update onto the stored order and flags it as modified
    private void mergeUpdateOrders(SpeedBetOrder ourOrder, ISpeedBetOrder order) {
        // The old state is kept as the previous state so filters can see the transition. For
        // example, stored SETTLED updated to CANCELLED leaves previous SETTLED, which
        // ClosedOrderModelFilter still matches.
        if (order.getState() != null) {
            ourOrder.setPreviousState(ourOrder.getState());
            ourOrder.setState(order.getState());
            ourOrder.setModified(true);
        }
        if (order.getState() != null) {
            ourOrder.setState(order.getState());
            ourOrder.setModified(true);
        }
        // A null field means unchanged, so an update can never clear a stored value.
        if (order.getDuration() != null) {
            ourOrder.setDuration(order.getDuration());
            ourOrder.setModified(true);
        }
        if (order.getResult() != null) {
            ourOrder.setResult(order.getResult());
            ourOrder.setModified(true);
        }
        if (order.getOpenTime() != null) {
            ourOrder.setOpenTime(order.getOpenTime());
            ourOrder.setModified(true);
        }
        if (order.getSettlePrice() != null) {
            ourOrder.setSettlePrice(order.getSettlePrice());
            ourOrder.setModified(true);
        }
        if (order.getSettleTime() != null) {
            ourOrder.setSettleTime(order.getSettleTime());
            ourOrder.setModified(true);
        }
        if (order.getOpenBetWinPayout() != null) {
            ourOrder.setOpenBetWinPayout(order.getOpenBetWinPayout());
            ourOrder.setModified(true);
        }
        if (order.getOpenBetDrawPayout() != null) {
            ourOrder.setOpenBetDrawPayout(order.getOpenBetDrawPayout());
            ourOrder.setModified(true);
        }
        if (order.getOpenBetPriceAdjustment() != null) {
            ourOrder.setOpenBetPriceAdjustment(order.getOpenBetPriceAdjustment());
            ourOrder.setModified(true);
        }
        if (order.getOpenBetStrikePrice() != null) {
            ourOrder.setOpenBetStrikePrice(order.getOpenBetStrikePrice());
            ourOrder.setModified(true);
        }
    }

    @Override
    public List<ISpeedBetOrder> getOrders(IOrderModelFilter<ISpeedBetOrder> filter) {
        // Builds a fresh list on each call; an empty model gives an empty list. Sorting relies on
        // the natural ordering of ISpeedBetOrder.
        List<ISpeedBetOrder> filteredOrders = new ArrayList<>();
        for (ISpeedBetOrder order : orders.values()) {
            if (filter.matches(order)) {
                filteredOrders.add(order);
            }
        }
        Collections.sort(filteredOrders);
        return filteredOrders;
    }

    @Override
    public void addOrderModelListener(
            OrderModelListener<ISpeedBetOrder> listener, IOrderModelFilter<ISpeedBetOrder> filter
    ) {
        listeners.put(listener, filter);
    }

    @Override
    public void addOrderModelListener(OrderModelListener<ISpeedBetOrder> listener) {
        addOrderModelListener(listener, new AllOrderModelFilter<>());
    }

    @Override
    public void removeOrderModelListener(OrderModelListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void orderChangedEvent(ISpeedBetOrder order) {
        // Reached both from stored orders, because the model listens to them, and from
        // performHeartBeat.
        updateListenersWithOrder(order);
    }

    private void updateListenersWithOrder(ISpeedBetOrder order) {
        // The id must be in the map. Listeners always receive the stored instance, not the
        // argument.
        SpeedBetOrder ourOrder = orders.get(order.getOrderId());
        Iterator<Map.Entry<OrderModelListener<ISpeedBetOrder>, IOrderModelFilter<ISpeedBetOrder>>> listenerIterator =
                listeners.entrySet().iterator();
        while (listenerIterator.hasNext()) {
            Map.Entry<OrderModelListener<ISpeedBetOrder>, IOrderModelFilter<ISpeedBetOrder>> entry =
                    listenerIterator.next();
            // Nothing is sent unless the order was modified. The filter is asked with its
            // descendants included.
            if (ourOrder.isModified() && entry.getValue().matches(ourOrder, true)) {
                entry.getKey().orderChangedEvent(ourOrder);
            }
        }
        // The flag is cleared only after every listener has been checked, so a repeated call
        // without a new change notifies no one.
        ourOrder.setModified(Boolean.FALSE.booleanValue());
    }

    @Override
    public void performHeartBeat(final int closedTradesLookbackTime, long serverTimeOffset) {
        // Converts seconds to milliseconds, e.g. 30 becomes 30000.
        final int closedTradesLookbackTimeInMilliseconds = closedTradesLookbackTime * 1000;
        // Remove from positions model any expired orders
        List<ISpeedBetOrder> allClosedOrdersOwnedByDealSlip = getOrders(new ClosedOrderModelFilter());

        Date now = new Date();

        // Orders to notify are collected first and handled after the loop, so listener callbacks
        // run once the scan is finished.
        List<SpeedBetOrder> orderChangedEvents = new ArrayList<>();
        for (ISpeedBetOrder order : allClosedOrdersOwnedByDealSlip) {
            SpeedBetOrder ourOrder = orders.get(order.getOrderId());
            // Ensure the position was actually displayed prior to marking down to look back time
            if (ourOrder.isDisplayInPositions()) {
                Date closeTime = ourOrder.getSettleTime();
                if (closeTime != null) {
                    // The settle time is shifted by the server offset before comparing. For
                    // example, now 100000, settle 60000 and offset 0 give 40000, which exceeds a
                    // 30000 lookback, so the order is hidden.
                    long closeTimeComparedToNow = now.getTime() - (closeTime.getTime() - serverTimeOffset);
                    // If order has closed
                    if (closeTimeComparedToNow > closedTradesLookbackTimeInMilliseconds && !ourOrder.getState()
                            .equals(SpeedBetOrderState.STATE_SETTLEMENT_PENDING)) {
                        ourOrder.setDisplayInPositions(false);
                        orderChangedEvents.add(ourOrder);
                    }
                }
            }
        }

        // Check any changed
        if (!orderChangedEvents.isEmpty()) {
            for (SpeedBetOrder order : orderChangedEvents) {
                // Goes through the same notification path as changes raised by the order itself.
                orderChangedEvent(order);
            }
        }
    }
}
