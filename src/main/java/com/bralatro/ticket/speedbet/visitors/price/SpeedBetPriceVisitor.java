/*
 * Listens for speed-bet price, stale, suspended and tenors change requests, applies each payload
 * to the model, then passes the event on to the base visitor. addListeners registers the four
 * value types that handleEvent acts on.
 */
package com.bralatro.ticket.speedbet.visitors.price;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.listeners.IModelValueChangeListener;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.speedbet.visitors.BaseSpeedBetVisitor;

import java.util.Map;

public class SpeedBetPriceVisitor extends BaseSpeedBetVisitor implements IModelValueChangeListener {

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void handleEvent(OrderEvent ev) {
        switch (ev.getValueType()) {
            case SPEED_BET_PRICE_VALUE_CHANGE_REQUEST:
                model.updatePrice(ev.getDecimalValue());
                break;
            case SPEED_BET_PRICE_STALE_CHANGE_REQUEST:
                // The object payload is cast to Boolean, so a payload of another type throws
                // ClassCastException.
                model.updatePriceStale((Boolean) ev.getObjectValue());
                break;
            case SPEED_BET_PRICE_SUSPENDED_CHANGE_REQUEST:
                model.updatePriceSuspended((Boolean) ev.getObjectValue());
                break;
            case SPEED_BET_TENORS_DATA_CHANGE_REQUEST:
                // Raw Map cast, hence the suppressed warnings; the map is passed to the model as
                // is.
                final Map tenorsValues = (Map) ev.getObjectValue();
                model.updateTenors(tenorsValues);
                break;
            // Other value types leave the model untouched but still reach the base handler.
            default:
                break;
        }
        // Runs for every event, after any model update above.
        super.handleEvent(ev);
    }

    @Override
    public void addListeners() {
        this.addListener(ModelValueType.SPEED_BET_PRICE_VALUE_CHANGE_REQUEST);
        this.addListener(ModelValueType.SPEED_BET_PRICE_STALE_CHANGE_REQUEST);
        this.addListener(ModelValueType.SPEED_BET_PRICE_SUSPENDED_CHANGE_REQUEST);
        this.addListener(ModelValueType.SPEED_BET_TENORS_DATA_CHANGE_REQUEST);
    }
}
