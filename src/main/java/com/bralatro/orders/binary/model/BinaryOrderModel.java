/*
 * Keeps binary orders in a map keyed by order id and groups them into instrument positions, held
 * in a tree keyed first by expiry date and then by instrument position key. updateOrder either
 * merges an incoming update into the order already held, or builds a new held order, makes this
 * model its listener and files it into the position tree. Some settled orders leave the model
 * through removeOrderFromModel, called from updateOrder or performHeartBeat, which also prunes
 * empty branches of the tree. Changes reach registered listeners through updateListenersWithOrder,
 * which checks each listener's filter and, for held orders, the modified flag. The read methods
 * walk the tree to give counts, lists and indexes in ascending expiry order.
 */
package com.bralatro.orders.binary.model;

import com.bralatro.common.providers.SettingsProvider;
import com.bralatro.orders.common.listeners.OrderModelListener;
import com.bralatro.orders.common.model.filters.AllOrderModelFilter;
import com.bralatro.orders.common.model.filters.IOrderModelFilter;
import com.bralatro.ticket.binary.model.BinaryStrikePriceLevel;
import com.bralatro.ticket.binary.model.IBinaryOrderTicketModel;
import com.bralatro.ticket.binary.model.enums.BinaryTradingStatus;
import com.bralatro.ticket.common.model.BaseOrderModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class BinaryOrderModel
    extends BaseOrderModel
    implements IBinaryOrderModel, OrderModelListener<IBinaryOrder>
{
    /**
     * Each registered listener maps to the filter it was added with. Being a HashMap, adding the
     * same listener again replaces its filter, and the order in which listeners are notified is
     * not fixed.
     */
    private Map<OrderModelListener<IBinaryOrder>, IOrderModelFilter<IBinaryOrder>> listeners;
    /**
     * Held BinaryOrder instances keyed by order id. These are the objects listeners receive for
     * known orders, not the objects callers pass in.
     */
    private Map<String, BinaryOrder> orders;

    // All instrument positions is maintained as a map, that contains sorted maps keyed on expiry dates.
    // Each sorted map contains all the instrument positions, and positions for a given expiry time i.e. all positions
    // with the same expiry, which in return is an aggregation of all the orders that has been placed at this exiry time.
    //   [1531827605000=
    //        {
    //          "instrumentId1|2.0"=[ Position X on [instrumentId1|2.0] with 3 orders, Position Y on [instrumentId1|2.0] with 1 ],
    //          "instrumentId1|3.0"=[ Position Z on [instrumentId1|3.0] with 2 orders ]
    //        },
    //    1531902535000=
    //         {
    //           "instrumentId1|2.0"=[ Position X on [instrumentId1|2.0] with 2 orders ],
    //         }
    //   ]
    private SortedMap<Date, SortedMap<BinaryInstrumentPositionKey, IBinaryInstrumentPosition>> allInstrumentPositions;

    public BinaryOrderModel(SettingsProvider settingsProvider)
    {
        super(null, settingsProvider);
        // The comparator is plain Date order, so keys iterate from the earliest expiry;
        // getAllExpiryTimes and getIndexOfExpiry rely on that ordering.
        this.allInstrumentPositions = new TreeMap<Date, SortedMap<BinaryInstrumentPositionKey, IBinaryInstrumentPosition>>(new Comparator<Date>()
        {
            @Override
            public int compare(Date date1, Date date2)
            {
                return date1.compareTo(date2);
            }
        });
        this.listeners = new HashMap<>();
        this.orders = new HashMap<>();
    }

    /**
     * Returns the held instance, or null for an unknown id.
     */
    public IBinaryOrder getOrder(String orderId)
    {
        return orders.get(orderId);
    }

    @Override
    public List<IBinaryOrder> getOrders(IOrderModelFilter<IBinaryOrder> filter)
    {
        // Builds a new list on each call, in HashMap iteration order; the filter is called for
        // every held order and must not be null.
        List<IBinaryOrder> ret = new ArrayList<IBinaryOrder>();
        for (IBinaryOrder order : orders.values())
        {
            if (filter.matches(order))
            {
                ret.add(order);
            }
        }
        return ret;
    }

    @Override
    public IBinaryOrder updateOrder(IBinaryOrder orderUpdated)
    {
        // Known id: only the update's non-null fields are merged into the held order, and the
        // incoming object is what gets notified and returned.
        if (orders.containsKey(orderUpdated.getOrderId()) == true)
        {
            mergeUpdateOrders(orders.get(orderUpdated.getOrderId()), orderUpdated);

            IBinaryOrder updatedOrder = orderUpdated;

            // The check reads the state carried by the update. removeOrderFromModel already
            // notifies listeners, so the early return avoids a second notification for the same
            // order.
            if (updatedOrder.getState() == BinaryOrderState.STATE_SETTLED && !updatedOrder.isBinarySettled())
            {
                removeOrderFromModel(updatedOrder);
                return updatedOrder;
            }
        }
        else
        {
            // Unknown id: the incoming order is wrapped in a new BinaryOrder, whose change events
            // come back through orderChangedEvent. Flagging it modified lets the first
            // notification pass the isModified check in updateListenersWithOrder.
            BinaryOrder updatedOrder = BinaryOrder.createOrder(orderUpdated, orderUpdated.getProductProvider(), getSettingsProvider());
            updatedOrder.addOrderModelListener(this);
            orders.put(updatedOrder.getOrderId(), updatedOrder);
            updatedOrder.setModified(true);

            // Destory the old one, as the new is now in use
            orderUpdated.destroy();

            /* Update the position */

            // Fetch the expiry instrument positions from the map
            SortedMap<BinaryInstrumentPositionKey, IBinaryInstrumentPosition> instrumentPositions = allInstrumentPositions.get(updatedOrder.getExpiryTime());
            // Expiry buckets are created lazily on the first order for that expiry and removed
            // again in removeOrderFromModel once empty.
            if (instrumentPositions == null)
            {
                instrumentPositions = new TreeMap<BinaryInstrumentPositionKey, IBinaryInstrumentPosition>();
                allInstrumentPositions.put(updatedOrder.getExpiryTime(), instrumentPositions);
            }

            // Fetch the instrument position from the sorted map
            BinaryInstrumentPositionKey binaryInstrumentPositionKey = new BinaryInstrumentPositionKey(updatedOrder.getInstrument());
            // The instrument position key is built from the order's instrument, so all orders on
            // one instrument and expiry share a single instrument position.
            IBinaryInstrumentPosition binaryInstrumentPosition = instrumentPositions.get(binaryInstrumentPositionKey);
            if (binaryInstrumentPosition == null)
            {
                binaryInstrumentPosition = new BinaryInstrumentPosition(binaryInstrumentPositionKey.getStringValue(), orderUpdated.getExpiryTime());
                instrumentPositions.put(binaryInstrumentPositionKey, binaryInstrumentPosition);
            }

            // Add the order to the instrument position
            binaryInstrumentPosition.updateOrder(updatedOrder);

            // From here on, notification and the return value use the held instance rather than
            // the destroyed incoming one.
            orderUpdated = updatedOrder;
        }

        updateListenersWithOrder(orderUpdated);
        return orderUpdated;
    }

    /**
     * Copies only the fields the update actually carries; a null field leaves the held value
     * unchanged. Every applied field sets the modified flag, which is what allows listeners to be
     * notified. For example, an update carrying only a mid price changes just the mid price.
     */
    private void mergeUpdateOrders(BinaryOrder order, IBinaryOrder orderToApply)
    {
        if (orderToApply.getMidPrice() != null)
        {
            order.setMidPrice(orderToApply.getMidPrice());
            order.setModified(true);
        }

        if (orderToApply.getState() != null)
        {
            order.setState(orderToApply.getState());
            order.setModified(true);
        }

        if (orderToApply.getOpenPrice() != null)
        {
            order.setOpenPrice(orderToApply.getOpenPrice());
            order.setModified(true);
        }

        // A quantity comparing equal to zero, such as 0 or 0.00, is treated like an absent
        // quantity and ignored.
        if (orderToApply.getQuantity() != null && orderToApply.getQuantity().compareTo(BigDecimal.ZERO) != 0)
        {
            order.setQuantity(orderToApply.getQuantity());
            order.setModified(true);
        }

        if (orderToApply.getSettleTime() != null)
        {
            order.setSettleTime(orderToApply.getSettleTime());
            order.setModified(true);
        }

        if (orderToApply.getResult() != null)
        {
            order.setResult(orderToApply.getResult());
            order.setModified(true);
        }
    }

    @Override
    public void removeOrder(IBinaryOrder order)
    {
        // The held order is only marked settled here; it stays in the map and in its position
        // until performHeartBeat or updateOrder removes it.
        if (orders.containsKey(order.getOrderId()) == true)
        {
            BinaryOrder internalOrder = orders.get(order.getOrderId());
            internalOrder.setState(BinaryOrderState.STATE_SETTLED);
        }
        // Signal order update to listeners.
        updateListenersWithOrder(order);
    }

    @Override
    public void clearModel()
    {
        // The iterator's remove is used so the map can shrink during the loop, and the model
        // detaches from each order first. Registered listeners are kept and are not told about the
        // cleared orders.
        Iterator<BinaryOrder> iter = orders.values().iterator();
        while (iter.hasNext() == true)
        {
            IBinaryOrder order = iter.next();
            order.removeOrderModelListener(this);
            iter.remove();
        }
        allInstrumentPositions.clear();
    }

    /* =============================================================
     * OrderModelListener implementation for internal use.
     * ============================================================= */

    @Override
    public void orderChangedEvent(IBinaryOrder binaryOrder)
    {
        // Change events from held orders go through the same filtered, modified-gated path as
        // model updates.
        updateListenersWithOrder(binaryOrder);
    }

    /* =============================================================
     * Listener management methods
     * ============================================================= */

    @Override
    public void addOrderModelListener(OrderModelListener<IBinaryOrder> orderModelListener)
    {
        // With the default filter, the listener receives every order.
        addOrderModelListener(orderModelListener, new AllOrderModelFilter());
    }

    @Override
    public void addOrderModelListener(OrderModelListener<IBinaryOrder> orderModelListener, IOrderModelFilter<IBinaryOrder> orderModelFilter)
    {
        // Registering the same listener again replaces its filter rather than adding a second
        // entry.
        listeners.put(orderModelListener, orderModelFilter);
    }

    @Override
    public void removeOrderModelListener(OrderModelListener orderModelListener)
    {
        listeners.remove(orderModelListener);
    }

    private void updateListenersWithOrder(IBinaryOrder binaryOrder)
    {
        // Listeners are iterated over a snapshot, so a listener may add or remove listeners inside
        // its callback without disturbing this loop.
        Set<Entry<OrderModelListener<IBinaryOrder>, IOrderModelFilter<IBinaryOrder>>> currentListeners = new HashSet<Entry<OrderModelListener<IBinaryOrder>, IOrderModelFilter<IBinaryOrder>>>(listeners.entrySet());

        IBinaryOrder orderToSend = binaryOrder;

        // For a held order, only the held instance is sent, and only when modified. The flag is
        // cleared even if no filter matched, so each change is delivered at most once.
        if (orders.containsKey(binaryOrder.getOrderId()) == true)
        {
            BinaryOrder internalOrder = orders.get(binaryOrder.getOrderId());

            for (Entry<OrderModelListener<IBinaryOrder>, IOrderModelFilter<IBinaryOrder>> currentListener : currentListeners)
            {
                if (internalOrder.isModified() && currentListener.getValue().matches(internalOrder, true))
                {
                    currentListener.getKey().orderChangedEvent(internalOrder);
                }
            }
            internalOrder.setModified(false);
        }
        else
        {
            // Unknown orders, including one just taken out by removeOrderFromModel, are sent
            // without any modified check.
            for (Entry<OrderModelListener<IBinaryOrder>, IOrderModelFilter<IBinaryOrder>> currentListener : currentListeners)
            {
                if (currentListener.getValue().matches(orderToSend, true))
                {
                    currentListener.getKey().orderChangedEvent(orderToSend);
                }
            }
        }
    }

    /* =============================================================
     * Position read methods
     * ============================================================= */

    @Override
    public List<Date> getAllExpiryTimes()
    {
        // A copy of the expiry keys in ascending order; changing it does not affect the model.
        return new ArrayList<>(allInstrumentPositions.keySet());
    }

    @Override
    public List<IBinaryInstrumentPosition> getAllInstrumentPositionsByExpiryTime(Date expiryTime)
    {
        List<IBinaryInstrumentPosition> binaryInstrumentPositionsToReturn = null;

        SortedMap<BinaryInstrumentPositionKey, IBinaryInstrumentPosition> instrumentPositionForExpiryTime = allInstrumentPositions.get(expiryTime);
        if (instrumentPositionForExpiryTime != null)
        {
            binaryInstrumentPositionsToReturn = new ArrayList<IBinaryInstrumentPosition>(instrumentPositionForExpiryTime.values());
            // Sorted by product name each time. An unknown expiry gives an empty list rather than
            // null.
            Collections.sort(binaryInstrumentPositionsToReturn, getInstrumentPositionComparable());
        }
        else
        {
            binaryInstrumentPositionsToReturn = new ArrayList<IBinaryInstrumentPosition>();
        }

        return binaryInstrumentPositionsToReturn;
    }

    @Override
    public List<IBinaryPosition> getAllPositionsByExpiryTimeAndInstrument(Date expiryTime, String instrumentPositionKeyStr)
    {
        List<IBinaryPosition> positionsToReturn = null;

        // A null expiry or key string, a missing bucket, or a missing instrument position all end
        // in a new empty list.
        if (expiryTime != null && instrumentPositionKeyStr != null)
        {
            BinaryInstrumentPositionKey instrumentPositionKey = BinaryInstrumentPositionKey.valueOf(instrumentPositionKeyStr);
            SortedMap<BinaryInstrumentPositionKey, IBinaryInstrumentPosition> positionContainer = allInstrumentPositions.get(expiryTime);
            if (positionContainer != null)
            {
                IBinaryInstrumentPosition instrumentPosition = positionContainer.get(instrumentPositionKey);
                if (instrumentPosition != null)
                {
                    positionsToReturn = instrumentPosition.getPositions();
                }
            }
        }

        if (positionsToReturn == null)
        {
            positionsToReturn = new ArrayList<IBinaryPosition>();
        }

        return positionsToReturn;
    }

    @Override
    public IBinaryPosition getPosition(IBinaryOrderTicketModel preOrderTicketModel)
    {
        List<IBinaryPosition> positions = getAllPositionsByExpiryTimeAndInstrument(preOrderTicketModel.getExpiryTime(), preOrderTicketModel.getInstrumentId());

        for (IBinaryPosition position : positions)
        {
            // Returns the first position whose tenor name, binary type and strike prices match the
            // ticket, or null when none does.
            if (position.getTenorName().equals(preOrderTicketModel.getTenorName()) && position.getType().equals(preOrderTicketModel.getBinaryType())
                && isMatchingStrikePriceLevel(position, preOrderTicketModel))
            {
                return position;
            }
        }

        return null;
    }

    @Override
    public IBinaryPosition getPosition(Date expiryTime, String instrumentPositionKeyStr, String positionKeyStr)
    {
        IBinaryPosition positionToReturn = null;

        // A null expiry returns at once; otherwise null means the bucket, the instrument position
        // or the position itself was not found.
        if (expiryTime == null)
        {
            return null;
        }

        BinaryInstrumentPositionKey instrumentPositionKey = BinaryInstrumentPositionKey.valueOf(instrumentPositionKeyStr);
        BinaryPositionKey positionKey = BinaryPositionKey.valueOf(positionKeyStr);
        SortedMap<BinaryInstrumentPositionKey, IBinaryInstrumentPosition> positionContainer = allInstrumentPositions.get(expiryTime);
        if (positionContainer != null)
        {
            IBinaryInstrumentPosition instrumentPosition = positionContainer.get(instrumentPositionKey);
            if (instrumentPosition != null)
            {
                positionToReturn = instrumentPosition.getPosition(positionKey);
            }
        }

        return positionToReturn;
    }

    @Override
    public IBinaryInstrumentPosition getInstrumentPosition(Date expiryTime, String instrumentPositionKeyStr)
    {
        IBinaryInstrumentPosition instrumentPositionToReturn = null;

        BinaryInstrumentPositionKey instrumentPositionKey = BinaryInstrumentPositionKey.valueOf(instrumentPositionKeyStr);
        // Returns null when either the expiry bucket or the instrument position is missing.
        SortedMap<BinaryInstrumentPositionKey, IBinaryInstrumentPosition> positionContainer = allInstrumentPositions.get(expiryTime);
        if (positionContainer != null)
        {
            instrumentPositionToReturn = positionContainer.get(instrumentPositionKey);
        }

        return instrumentPositionToReturn;
    }

    @Override
    public int getIndexOfPositionInInstrumentPosition(Date expiryTime, String instrumentPositionKeyStr, String positionKeyStr)
    {
        IBinaryInstrumentPosition instrumentPosition = getInstrumentPosition(expiryTime, instrumentPositionKeyStr);
        if (instrumentPosition != null)
        {
            // Delegates to the instrument position; -1 means no instrument position exists for
            // that expiry and key.
            return instrumentPosition.getIndexOfPosition(positionKeyStr);
        }

        return -1;
    }

    @Override
    public int getIndexOfExpiry(Date expiryTime)
    {
        if (allInstrumentPositions.isEmpty())
        {
            return -1;
        }

        // Without this check, an absent date would still produce an insertion index instead of -1.
        if (!allInstrumentPositions.containsKey(expiryTime))
        {
            return -1;
        }

        // The tail map holds this expiry and every later one, so the difference is the zero-based
        // index. With expiries A < B < C and B asked for, the tail is {B, C}, giving 3 - 2 = 1.
        Map<Date, SortedMap<BinaryInstrumentPositionKey, IBinaryInstrumentPosition>> tailMap = allInstrumentPositions.tailMap(expiryTime);
        return allInstrumentPositions.size() - tailMap.size();
    }

    @Override
    public int getIndexOfInstrumentPositionInExpiry(Date expiryTime, String positionKeyStr)
    {
        if (allInstrumentPositions.isEmpty())
        {
            return -1;
        }

        int indexOfOrder = 0;
        boolean foundOrder = false;

        // The index refers to the product-name order from getAllInstrumentPositionsByExpiryTime,
        // and it is -1 when no key string matches.
        List<IBinaryInstrumentPosition> allPositions = getAllInstrumentPositionsByExpiryTime(expiryTime);

        for (IBinaryInstrumentPosition instrumentPosition : allPositions)
        {
            if (instrumentPosition.getBinaryInstrumentPositionKeyStr().equals(positionKeyStr))
            {
                foundOrder = true;
                break;
            }
            indexOfOrder++;
        }
        if (!foundOrder)
        {
            indexOfOrder = -1;
        }

        return indexOfOrder;
    }

    @Override
    public int getIndexOfOrderInPosition(IBinaryOrder order)
    {
        if (order == null)
        {
            return -1;
        }

        // The position is found through the key strings stored on the order; a missing position or
        // a null order gives -1.
        IBinaryPosition position = getPosition(order.getExpiryTime(), order.getBinaryInstrumentPositionKeyStr(), order.getBinaryPositionKeyStr());
        if (position != null)
        {
            return position.getIndexOfOrder(order);
        }

        return -1;
    }

    @Override
    public int getNumberOfPositionsByExpiryTime(Date expiryTime)
    {
        int result = 0;
        // The expiry must be one the model holds, because the bucket is used without a null check.
        SortedMap<BinaryInstrumentPositionKey, IBinaryInstrumentPosition> positionContainer = allInstrumentPositions.get(expiryTime);
        for (IBinaryInstrumentPosition binaryInstrumentPosition : positionContainer.values())
        {
            // Counts positions, not orders: each instrument position adds the number of positions
            // it holds.
            result += binaryInstrumentPosition.getPositions().size();
        }
        return result;
    }

    @Override
    public int getNumberOfPositionsByProductKey(String productKey)
    {
        int result = 0;
        for (Entry<Date, SortedMap<BinaryInstrumentPositionKey, IBinaryInstrumentPosition>> positionContainer :
             allInstrumentPositions.entrySet())
        {
            for (IBinaryInstrumentPosition instrumentPosition : positionContainer.getValue().values())
            {
                for (IBinaryPosition position : instrumentPosition.getPositions())
                {
                    // Counts positions across every expiry whose product key equals the given one.
                    if (position.getProductKey().equals(productKey))
                    {
                        result++;
                    }
                }
            }
        }
        return result;
    }

    @Override
    public int getTotalNumberOfPositions()
    {
        int result = 0;
        for (Entry<Date, SortedMap<BinaryInstrumentPositionKey, IBinaryInstrumentPosition>> positionContainer :
             allInstrumentPositions.entrySet())
        {
            for (Entry<BinaryInstrumentPositionKey, IBinaryInstrumentPosition> instrumentPositions :
                 positionContainer.getValue().entrySet())
            {
                // Adds up the position count of every instrument position in every expiry bucket.
                result += instrumentPositions.getValue().getPositions().size();
            }
        }
        return result;
    }

    @Override
    public int getTotalNumberOfPositionsByInstrument(String instrumentId)
    {
        int result = 0;
        for (Entry<Date, SortedMap<BinaryInstrumentPositionKey, IBinaryInstrumentPosition>> positionContainer :
             allInstrumentPositions.entrySet())
        {
            for (Entry<BinaryInstrumentPositionKey, IBinaryInstrumentPosition> instrumentPositions :
                 positionContainer.getValue().entrySet())
            {
                // The instrument id is compared ignoring case.
                if (instrumentPositions.getKey().getInstrumentId().equalsIgnoreCase(instrumentId))
                {
                    result += instrumentPositions.getValue().getPositions().size();
                }
            }
        }
        return result;
    }

    @Override
    public void setPrice(String productKey, Integer midPriceNumberOfDecimals, BigDecimal midPrice, Date expiryTime, Integer midPriceNumberOfDecimalsHighlighted,
                         List<BinaryStrikePriceLevel> strikePriceLevels, boolean isAutoTrade, boolean isTradingSuspended)
    {
        // The price pass runs between the base class's suspend and resume calls, so ticket updates
        // are held back until every order is priced.
        suspendOrderTicketUpdates();

        for (Entry<String, BinaryOrder> entry : orders.entrySet())
        {
            BinaryOrder order = entry.getValue();

            if (order.getProductKey().equals(productKey))
            {
                BigDecimal bidPrice = null;
                BigDecimal askPrice = null;
                BinaryTradingStatus tradingStatus = null;
                // The first strike level that matches supplies the bid, ask and trading status.
                // When no level matches, or the list is null, these stay null, but the mid price
                // and the suspension flag are still applied.
                if (strikePriceLevels != null)
                {
                    for (BinaryStrikePriceLevel strikePriceLevel : strikePriceLevels)
                    {
                        if (isMatchingStrikePriceLevel(order, strikePriceLevel))
                        {
                            bidPrice = strikePriceLevel.getBidPrice();
                            askPrice = strikePriceLevel.getAskPrice();
                            tradingStatus = strikePriceLevel.getTradingStatus();
                            break;
                        }
                    }
                }
                order.setPrice(midPrice, midPriceNumberOfDecimalsHighlighted, bidPrice, askPrice, tradingStatus, isTradingSuspended);
            }
        }

        resumeOrderTicketUpdates();
    }

    private boolean isMatchingStrikePriceLevel(BinaryOrder order, BinaryStrikePriceLevel strikePriceLevel)
    {
        // Safety measure to ensure that we do not match strike price levels to something we didnt intend, when the strikeprices are undefined
        if (strikePriceLevel == null || strikePriceLevel.getStrikePrice() == null || order.getStrikePrice() == null)
        {
            return false;
        }

        boolean strikePriceMatches = false;
        boolean strikePriceAdditionalMatches = false;

        strikePriceMatches = strikePriceLevel.getStrikePrice().compareTo(order.getStrikePrice()) == 0;

        // The additional strike is compared only when the order has one, and the level must then
        // carry an equal value. An order at 1.10 with no additional strike matches a level of 1.10
        // and 1.20, while an order at 1.10 and 1.20 does not match a level of 1.10 alone. Because
        // compareTo is used, 1.1 and 1.10 are equal.
        if (order.getStrikePriceAdditional() != null)
        {
            strikePriceAdditionalMatches = !(strikePriceLevel.getStrikePriceAdditional() == null || strikePriceLevel.getStrikePriceAdditional().compareTo(order.getStrikePriceAdditional()) != 0);
        }
        else
        {
            // only checking strike price
            strikePriceAdditionalMatches = true;
        }

        return strikePriceMatches && strikePriceAdditionalMatches;
    }

    @Override
    public void setPendingSettlementStateWithExpiry(Date expiryTime)
    {
        for (BinaryOrder order : orders.values())
        {
            // Only orders whose expiry is the same instant, to the millisecond, are moved to
            // pending settlement.
            if (order.getExpiryTime().compareTo(expiryTime) == 0)
            {
                order.setPendingSettlementState();
            }
        }
    }

    @Override
    public void performHeartBeat(int timeout, long timeToServerOffset)
    {
        // Timeout arrives in seconds; for example, 30 becomes 30000 ms.
        timeout *= 1000; // Converting timeout to milliseconds

        // This local list hides the field; the field is reached through this.orders.
        List<IBinaryOrder> orders = getOrders(new AllOrderModelFilter<IBinaryOrder>());
        Date now = new Date();
        List<IBinaryOrder> ordersToBeRemoved = new ArrayList<>();

        for (IBinaryOrder currentOrderFromList : orders)
        {
            BinaryOrder binaryOrder = this.orders.get(currentOrderFromList.getOrderId());
            Date settleTime = binaryOrder.getSettleTime();

            // Only settled orders that have a settle time are candidates for removal.
            if (settleTime != null && binaryOrder.getState().equals(BinaryOrderState.STATE_SETTLED))
            {
                // The settle time is shifted by the server offset before the age is taken. With a
                // 30000 ms timeout, settle time T, offset 2000 and now T + 31000, the age is
                // 33000, so the order is removed.
                long timeSinceSettletime = now.getTime() - (settleTime.getTime() - timeToServerOffset);

                if (timeSinceSettletime > timeout)
                {
                    ordersToBeRemoved.add(binaryOrder);
                }
            }
        }

        // Removal happens after the scan is finished.
        if (!ordersToBeRemoved.isEmpty())
        {
            for (IBinaryOrder orderToBeRemoved : ordersToBeRemoved)
            {
                removeOrderFromModel(orderToBeRemoved);
            }
        }
    }

    /**
     * Clean up method for removing a settled order,
     * that has/will never be confirmed, so it doesnt weight down the model
     */
    private void removeOrderFromModel(IBinaryOrder orderToRemove)
    {
        // The order must be held; an unknown id gives null here, and the next line would then
        // fail.
        BinaryOrder removedOrder = orders.remove(orderToRemove.getOrderId()); // Remove from model

        SortedMap<BinaryInstrumentPositionKey, IBinaryInstrumentPosition> allPositionsForTheExpiryTimeOfTheRemovedOrder = allInstrumentPositions.get(removedOrder.getExpiryTime());
        if (allPositionsForTheExpiryTimeOfTheRemovedOrder != null)
        {
            // We remove the order from the allPositionsForTheExpiryTimeOfTheRemovedOrder
            BinaryInstrumentPositionKey instrumentPositionKey = new BinaryInstrumentPositionKey(removedOrder.getInstrument());
            IBinaryInstrumentPosition instrumentPosition = allPositionsForTheExpiryTimeOfTheRemovedOrder.get(instrumentPositionKey);
            // Assumes the instrument position exists for any held order in this bucket.
            instrumentPosition.removeOrder(removedOrder);

            // Empty instrument positions and expiry buckets are pruned, so expiry lists, counts
            // and indexes never show empty entries.
            if (instrumentPosition.getPositions().isEmpty())
            {
                allPositionsForTheExpiryTimeOfTheRemovedOrder.remove(instrumentPositionKey);
            }

            if (allPositionsForTheExpiryTimeOfTheRemovedOrder.isEmpty())
            {
                allInstrumentPositions.remove(removedOrder.getExpiryTime());
            }
        }
        // The order is already out of the map, so listeners get it through the
        // unfiltered-by-modified branch. They are notified before it is detached and destroyed.
        updateListenersWithOrder(removedOrder);
        removedOrder.removeOrderModelListener(this);
        removedOrder.destroy();
    }

    private boolean isMatchingStrikePriceLevel(IBinaryPosition position, IBinaryOrderTicketModel preOrderTicketModel)
    {
        // Safety measure to ensure that we do not orders to a position with the wrong strike prices
        if (position == null || position.getStrikePrice() == null || preOrderTicketModel.getStrikePrice() == null)
        {
            return false;
        }

        boolean strikePriceMatches = false;
        boolean strikePriceAdditionalMatches = false;

        strikePriceMatches = position.getStrikePrice().compareTo(preOrderTicketModel.getStrikePrice()) == 0;

        // If a new additional strike price is provided from the order ticket model, check if they match,
        // in order to let the user put the order on the same position
        if (preOrderTicketModel.getStrikePriceAdditional() != null)
        {
            strikePriceAdditionalMatches = !(position.getStrikePriceAdditional() == null || position.getStrikePriceAdditional().compareTo(preOrderTicketModel.getStrikePriceAdditional()) != 0);
        }
        else
        {
            // Otherwise, just match them both otherwise there is only one
            strikePriceAdditionalMatches = true;
        }
        return strikePriceMatches && strikePriceAdditionalMatches;
    }

    /* =============================================================
     * Sort methods for the internal model
     * ============================================================= */

    /**
     * Get the comparator for the binary positions
     */
    private Comparator<IBinaryInstrumentPosition> getInstrumentPositionComparable()
    {
        Comparator<IBinaryInstrumentPosition> ret = new Comparator<IBinaryInstrumentPosition>()
        {
            @Override
            public int compare(IBinaryInstrumentPosition o1, IBinaryInstrumentPosition o2)
            {
                // Entries with a null position or a null product name are placed before named
                // ones; otherwise they sort by product name.
                if (o1 == null || o1.getProductName() == null)
                {
                    return -1;
                }

                if (o2 == null || o2.getProductName() == null)
                {
                    return 1;
                }

                return o1.getProductName().compareTo(o2.getProductName());
            }
        };
        return ret;
    }
}
