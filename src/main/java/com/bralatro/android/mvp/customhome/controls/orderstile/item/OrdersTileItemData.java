/*
 * Wraps one open order for a tile row, along with the status it gets from a history event. A new
 * instance starts with no history event, OrderPending status, and the trigger distance shown as
 * points. setModifiedByHistoryEvent replaces the event and the status together.
 */
package com.bralatro.android.mvp.customhome.controls.orderstile.item;

import com.bralatro.android.model.account.HistoryEvent;
import com.bralatro.android.model.account.OpenOrder;
import com.bralatro.android.mvp.base.BaseData;
import com.bralatro.android.mvp.customhome.controls.orderstile.dataprovider.OpenOrderStatus;

public class OrdersTileItemData extends BaseData<OrdersTileItemData> {

    private OpenOrder order;
    private HistoryEvent historyEvent = null;
    private OpenOrderStatus orderStatus = OpenOrderStatus.OrderPending;
    private boolean showTriggerDistanceAsPoints = true;

    public OrdersTileItemData(OpenOrder openOrder) {
        order = openOrder;
    }

    public HistoryEvent getHistoryEvent() {
        return historyEvent;
    }

    public OpenOrderStatus getOrderStatus() {
        return orderStatus;
    }

    public OpenOrder getOrder() {
        return order;
    }

    /**
     * The event and the status are always set as a pair, so the stored status matches the last
     * event passed in, even when that event is null.
     */
    public void setModifiedByHistoryEvent(HistoryEvent historyEvent, OpenOrderStatus orderStatus) {
        this.historyEvent = historyEvent;
        this.orderStatus = orderStatus;
    }

    public void setShowTriggerDistanceAsPoints(boolean showTriggerDistanceAsPoints) {
        this.showTriggerDistanceAsPoints = showTriggerDistanceAsPoints;
    }

    public boolean showTriggerDistanceAsPoints() {
        return showTriggerDistanceAsPoints;
    }
}
