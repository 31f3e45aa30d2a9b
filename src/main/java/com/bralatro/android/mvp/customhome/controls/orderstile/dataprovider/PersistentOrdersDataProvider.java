/*
 * Builds and maintains the orders tile's visible list. It reads open orders from the AccountModel
 * cache, sorts them by trigger distance and keeps the first maxSelectedOrders as
 * OrdersTileItemData. For each shown order it records its list index, keyed by formatted id. Two
 * subscriptions then keep this list current: active-order updates replace shown rows in place and
 * count unseen orders, and streaming history events change the status of shown rows. Each change
 * is reported through the listener. createOrdersList rebuilds all of this state, and onRemoved
 * drops the subscriptions.
 */
package com.bralatro.android.mvp.customhome.controls.orderstile.dataprovider;

import android.util.Pair;

import com.bralatro.android.model.OrderUtils;
import com.bralatro.android.model.account.AccountModel;
import com.bralatro.android.model.account.HistoryEvent;
import com.bralatro.android.model.account.OpenOrder;
import com.bralatro.android.model.account.PositionsAndOpenOrders;
import com.bralatro.android.mvp.customhome.controls.orderstile.item.OpenOrderHelper;
import com.bralatro.android.mvp.customhome.controls.orderstile.item.OrdersTileItemData;
import com.bralatro.android.mvp.utils.Action1;
import com.bralatro.android.mvp.utils.WeakActionPortSubscription;
import com.bralatro.android.mvp.utils.WeakSubscription;
import com.bralatro.android.util.helpers.HistoryHelper;
import com.bralatro.iphone.utils.NumberUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Persistent orders data content provider.
 * <p/>
 * Takes full open order list, sorts it by trigger distance, extracts the first
 * (configurable number of) orders and provides them to the view.
 * Listens to changes in AccountModel and history events and updates the
 * provided orders based on this data. Sends changes to the view.
 */
public class PersistentOrdersDataProvider {
    // Both keyed by the formatted order id (without the # prefix).
    private final Map<String, Pair<Integer, OrdersTileItemData>> lastObtainedOpenOrdersMap = new HashMap<>();
    /**
     * Ids of every order seen since the last rebuild. It starts as the visible ids and grows as
     * updates arrive, so each new order is counted once until createOrdersList clears it.
     */
    private final HashSet<String> accountedForOrders = new HashSet<>();
    private OpenOrderTriggerDistanceComparator openOrderTriggerDistanceComparator = new OpenOrderTriggerDistanceComparator(new OpenOrderHelper(NumberUtils.instance));
    /**
     * The same list object is passed to the listener and later mutated in place by
     * onActiveOrdersChanged. Each index matches the Integer stored in lastObtainedOpenOrdersMap.
     */
    private List<OrdersTileItemData> selectedOrders = new ArrayList<>();
    /**
     * Defaults to 10. setMaxSelectedOrders keeps it at 1 or more.
     */
    private int maxSelectedOrders = 10;
    /**
     * Count of all open orders at the last rebuild, not only the shown ones.
     */
    private int fullListSize = 0;

    private final HashSet<Integer> creatingOrderHistoryIds = new HashSet<>();
    /**
     * Filled by addHistoryIds. Event types in this set mark a shown order OrderModified, while
     * types in endingOrderHistoryIds reach the default branch and mark it OrderPlaced.
     */
    private final HashSet<Integer> modifyingOrderHistoryIds = new HashSet<>();
    private final HashSet<Integer> endingOrderHistoryIds = new HashSet<>();
    private CompositeDisposable subscriptions = new CompositeDisposable();

    private AccountModel accountModel;

    private PersistentOrdersDataListener listener;

    /**
     * Creates data provider for the open orders persistent tile. Gets open
     * orders from the account cache, subscribes to data updates and sends the
     * closest orders to the view.
     *
     * @param accountModel account model
     */
    public PersistentOrdersDataProvider(AccountModel accountModel) {
        this.accountModel = accountModel;
        addHistoryIds();
        // No listener is attached yet, so this notification is dropped; setDataChangeListener
        // later pushes the list built here.
        createOrdersList();
        subscriptions.clear();
        //Listen for updates of open orders from AccountModel
        subscriptions.add(new WeakActionPortSubscription<>(accountModel.activeOrdersChangedPort, activeOrdersChangedSlot));
        subscriptions.add(new WeakSubscription<>(accountModel.getStreamingHistoryEventObservable(), streamingHistoryEventAction));
    }

    private void addHistoryIds() {
        modifyingOrderHistoryIds.add(HistoryHelper.HistoryEventBuyStopEntryOrderModified);
        modifyingOrderHistoryIds.add(HistoryHelper.HistoryEventSellStopEntryOrderModified);
        modifyingOrderHistoryIds.add(HistoryHelper.HistoryEventBuyOrderModified);
        modifyingOrderHistoryIds.add(HistoryHelper.HistoryEventSellOrderModified);

        endingOrderHistoryIds.add(HistoryHelper.HistoryEventOrderExpired);
        endingOrderHistoryIds.add(HistoryHelper.HistoryEventOrderCancelled);
        endingOrderHistoryIds.add(HistoryHelper.HistoryEventOrderClosed);
        endingOrderHistoryIds.add(HistoryHelper.HistoryEventCloseBet);
        endingOrderHistoryIds.add(HistoryHelper.HistoryEventCloseTrade);
        endingOrderHistoryIds.add(HistoryHelper.HistoryEventLimitOrderBuyBet);
        endingOrderHistoryIds.add(HistoryHelper.HistoryEventLimitOrderSellBet);
        endingOrderHistoryIds.add(HistoryHelper.HistoryEventLimitOrderBuyTrade);
        endingOrderHistoryIds.add(HistoryHelper.HistoryEventLimitOrderSellTrade);
        endingOrderHistoryIds.add(HistoryHelper.HistoryEventBuyStopEntryOrder);
        endingOrderHistoryIds.add(HistoryHelper.HistoryEventSellStopEntryOrder);
        endingOrderHistoryIds.add(HistoryHelper.HistoryEventStopEntryOrderBuyTrade);
        endingOrderHistoryIds.add(HistoryHelper.HistoryEventStopEntryOorderSellTrade);
        endingOrderHistoryIds.add(HistoryHelper.HistoryEventStopEntryOrderBuyBet);
        endingOrderHistoryIds.add(HistoryHelper.HistoryEventStopEntryOrderSellBet);
    }


    /**
     * Change sorted array size that is prepared when retrieve/sort/limit is
     * called.
     * @param max largest array size
     */
    public void setMaxSelectedOrders(final int max) {
        // A value of 0 or less becomes 1. A rebuild runs only on a real change: setting 10 when
        // the limit is already 10 does nothing.
        int requestedMax = Math.max(1, max);
        if (requestedMax != maxSelectedOrders) {
            maxSelectedOrders = requestedMax;
            this.createOrdersList();
        }
    }

    public void setDataChangeListener(final PersistentOrdersDataListener listener) {
        this.listener = listener;
        // Pushes the current state immediately, so a listener attached after construction still
        // receives the list and total.
        this.notifyListenerVisibleOrdersChanged(selectedOrders, fullListSize);
    }

    private void createOrdersList() {
        PositionsAndOpenOrders cachedPos = accountModel.getPositionsAndOpenOrders();
        final SortedSet<OpenOrder> openOrders;
        // With no cached positions the list is treated as empty, and the listener gets an empty
        // list with a total of 0.
        if (cachedPos == null) {
            openOrders = new TreeSet<>();
        } else {
            openOrders = cachedPos.getOpenOrders();
        }
        // Copied out of the SortedSet so it can be re-sorted by trigger distance instead of the
        // set's own ordering.
        final ArrayList<OpenOrder> sortedOrders = new ArrayList<>(openOrders);
        Collections.sort(sortedOrders, openOrderTriggerDistanceComparator);
        // Both are cleared so ids from the previous build are neither matched nor counted as
        // already seen.
        this.accountedForOrders.clear();
        this.lastObtainedOpenOrdersMap.clear();
        selectedOrders = new ArrayList<>();
        fullListSize = sortedOrders.size();
        // For example, 25 open orders with a limit of 10 show 10 rows and report a total of 25.
        int max = Math.min(sortedOrders.size(), maxSelectedOrders);
        for (int i = 0; i < max; i++) {
            final OpenOrder oo = sortedOrders.get(i);
            final OrdersTileItemData dt = new OrdersTileItemData(oo);
            selectedOrders.add(dt);
            final String orderFormattedId = this.getOrderFormattedId(oo);
            // The index is stored so later updates replace this exact row.
            this.lastObtainedOpenOrdersMap.put(orderFormattedId, new Pair<>(i, dt));
            this.accountedForOrders.add(orderFormattedId);
        }

        notifyListenerVisibleOrdersChanged(selectedOrders, fullListSize);
    }


    //////////////////////////////////////////////////////
    //     stream model updates (start)                 //
    //////////////////////////////////////////////////////
    @SuppressWarnings("FieldCanBeLocal")
    private final Action1<AccountModel.ActiveOrdersChangedEvent> activeOrdersChangedSlot =
        new Action1<AccountModel.ActiveOrdersChangedEvent>() {
            @Override
            public void call(AccountModel.ActiveOrdersChangedEvent o) {
                // A null event or a null value is ignored.
                if (o != null) {
                    if (o.value != null) {
                        onActiveOrdersChanged(o.value);
                    }
                }
            }
        };
    private void onActiveOrdersChanged(PositionsAndOpenOrders positionsAndOpenOrders) {
        // Refresh the data of orders already shown in the list, keeping their
        // positions, and count orders that have not been seen before.
        int newOrders = 0;

        final SortedSet<OpenOrder> openOrders = positionsAndOpenOrders.getOpenOrders();
        for (OpenOrder o : openOrders) {
            final String orderFormattedId = this.getOrderFormattedId(o);

            // Only orders already shown are replaced. Unshown orders are just counted, and shown
            // orders missing from the update keep their old data. This path sends no
            // onVisibleOrdersChanged.
            if (this.lastObtainedOpenOrdersMap.get(orderFormattedId) != null) {
                final OrdersTileItemData dt = new OrdersTileItemData(o);
                final int orderPositionInList = this.lastObtainedOpenOrdersMap.get(orderFormattedId).first;
                this.selectedOrders.set(orderPositionInList, dt);
                this.lastObtainedOpenOrdersMap.put(orderFormattedId, new Pair<>(orderPositionInList, dt));
            }

            // An order seen in several updates is counted only once. For example, with 10 shown
            // and 12 in the update, 2 are reported.
            if (!this.accountedForOrders.contains(orderFormattedId)) {
                newOrders++;
                this.accountedForOrders.add(orderFormattedId);
            }
        }

        if (newOrders > 0) {
            this.notifyListenerNewOrdersAdded(newOrders);
        }

    }
    @SuppressWarnings("FieldCanBeLocal")
    private final Consumer<HistoryEvent> streamingHistoryEventAction = new Consumer<HistoryEvent>() {
        @Override
        public void accept(HistoryEvent update) {
            // Forwards each streamed event to historyUpdated.
            PersistentOrdersDataProvider.this.historyUpdated(update);
        }

    };

    private void historyUpdated(final HistoryEvent event) {
        // With nothing shown there is no row to update. This also guards against a null event.
        if (this.selectedOrders.size() == 0 || event == null) {
            return;
        }

        // If the event refers to a shown order, update its status and
        // notify the listener with the index of the changed order.
        final HashSet<Integer> changedIds = new HashSet<>();

        // The event's own order id is checked first, and its reference id is used only when the
        // order id has no entry.
        if (this.lastObtainedOpenOrdersMap.containsKey(event.getOrderId()) || this.lastObtainedOpenOrdersMap.containsKey(event.getRefOrderId())) {
            Pair<Integer, OrdersTileItemData> tileItemDataPair = this.lastObtainedOpenOrdersMap.get(event.getOrderId());
            if (tileItemDataPair == null) {
                tileItemDataPair = this.lastObtainedOpenOrdersMap.get(event.getRefOrderId());
            }
            // Adds the row index, not the order id, so the listener receives list positions.
            changedIds.add(tileItemDataPair.first);
            final OrdersTileItemData dataTile = tileItemDataPair.second;

            // A modify event never overwrites a cancelled, closed or expired status.
            if (modifyingOrderHistoryIds.contains(event.getEventType())) {
                OpenOrderStatus orderStatus = dataTile.getOrderStatus();
                if (orderStatus != OpenOrderStatus.OrderCancelled &&
                        orderStatus != OpenOrderStatus.OrderClosed &&
                        orderStatus != OpenOrderStatus.OrderExpired) {
                    dataTile.setModifiedByHistoryEvent(event, OpenOrderStatus.OrderModified);
                }
            } else {
                // Cancelled, closed and expired event types are also in endingOrderHistoryIds, but
                // their explicit cases run first, so they are not marked OrderPlaced.
                switch (event.getEventType()) {
                    case HistoryHelper.HistoryEventOrderCancelled:
                        dataTile.setModifiedByHistoryEvent(event, OpenOrderStatus.OrderCancelled);
                        break;
                    case HistoryHelper.HistoryEventOrderClosed:
                        dataTile.setModifiedByHistoryEvent(event, OpenOrderStatus.OrderClosed);
                        break;
                    // rejected
                    case HistoryHelper.HistoryEventOrderRejected:
                    case HistoryHelper.HistoryEventOrderRejectedInsufficientFunds:
                    case HistoryHelper.HistoryEventOrderRejectedHighVolatilityPeriod:
                    case HistoryHelper.HistoryEventOrderRejectedProductLimitExceeded:
                    case HistoryHelper.HistoryEventOrderRejectedOrderLimitExceeded:
                    case HistoryHelper.HistoryEventOrderRejectedSLWorseThanGSLO:
                        dataTile.setModifiedByHistoryEvent(event, OpenOrderStatus.OrderRejected);
                        break;
                    case HistoryHelper.HistoryEventOrderExpired:
                        dataTile.setModifiedByHistoryEvent(event, OpenOrderStatus.OrderExpired);
                        break;
                    // Any other event type leaves the status unchanged, yet the row index is still
                    // reported below.
                    default:
                        if (endingOrderHistoryIds.contains(event.getEventType())) {
                            dataTile.setModifiedByHistoryEvent(event, OpenOrderStatus.OrderPlaced);
                        }
                        break;
                }
            }
        }

        if (changedIds.size() > 0) {
            this.notifyListenerOrderStatusChanged(changedIds);
        }
    }

    /**
     * Format order id like int (without # and similar symbols which are in
     * log)
     *
     * @param order order
     * @return formatted id without # and similar symbols which are in log
     */
    private String getOrderFormattedId(final OpenOrder order) {
        // A null order maps to the empty string rather than throwing.
        if (order == null) {
            return "";
        } else {
            final String id = OrderUtils.getDisplayOrderId(order.getOrderId());
            // For example, "#1234" becomes "1234". The length check lets an empty id pass through
            // unchanged.
            return id.length() > 0 && id.charAt(0) == '#' ? id.substring(1) : id;
        }
    }
    //////////////////////////////////////////////////////
    //     stream model updates (end)                   //
    //////////////////////////////////////////////////////

    //region Listener methods
    private void notifyListenerNewOrdersAdded(final int totalNewOrders) {
        // Notifications made before a listener is set are dropped.
        if (this.listener != null) {
            this.listener.onNewOrdersAdded(totalNewOrders);
        }
    }

    private void notifyListenerOrderStatusChanged(final Set<Integer> changedOrders) {
        if (this.listener != null) {
            this.listener.onOrderStatusChanged(changedOrders);
        }
    }

    private void notifyListenerVisibleOrdersChanged(final List<OrdersTileItemData> data,
                                             final int total) {
        if (this.listener != null) {
            this.listener.onVisibleOrdersChanged(data, total);
        }
    }

    /**
     * Rebuilds from the cache and resets the seen ids, so counting of new orders starts over.
     */
    public void reinit() {
        createOrdersList();
    }

    public void onRemoved() {
        // CompositeDisposable.clear disposes every subscription, so no further updates arrive.
        // reinit can still rebuild from the cache.
        subscriptions.clear();
    }
//endregion
}
