/*
 * Keeps the quantity-related client state parameters on a close order ticket up to date as
 * quantity events arrive. It extends BaseVisitor directly rather than the shared base, so it seeds
 * no flags on visit and does not track expiry, boundary or child-order changes.
 */
package com.bralatro.ticket.standard.visitors.clientstateparameters;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ClientStateParameter;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.common.visitors.BaseVisitor;
import com.bralatro.ticket.standard.model.OrderTicketModel;
import com.bralatro.ticket.standard.model.enums.QuantityBase;

public class CloseClientStateParameterVisitor extends BaseVisitor<OrderTicketModel> {
    @Override
    public void addListeners() {
        addListener(ModelValueType.PARENT_ORDER_INITIALISED);
        addListener(ModelValueType.PARENT_REVALUATED_AMOUNT_VALUE_CHANGE_REQUEST);
        addListener(ModelValueType.PARENT_QUANTITY_VALUE_CHANGE_REQUEST);
        addListener(ModelValueType.PARENT_QUANTITY_VALUE_CHANGED);
        addListener(ModelValueType.PARENT_QUANTITY_INCREMENT_REQUEST);
        addListener(ModelValueType.PARENT_QUANTITY_DECREMENT_REQUEST);
    }

    @Override
    public void handleEvent(OrderEvent event) {
        switch (event.getValueType()) {
            case PARENT_ORDER_INITIALISED:
                // Initialisation clears the submit flags for quantity, stop loss and take profit,
                // then adds the unit designator when the quantity base is units.
                model.getClientStateParameters().remove(ClientStateParameter.ORDER_STATE_SUBMIT_QUANTITY_CHANGED);
                model.getClientStateParameters().remove(ClientStateParameter.ORDER_STATE_SUBMIT_STOP_LOSS_CHANGED);
                model.getClientStateParameters().remove(ClientStateParameter.ORDER_STATE_SUBMIT_TAKE_PROFIT_CHANGED);

                if (model.getQuantityBase().equals(QuantityBase.UNITS)) {
                    model.getClientStateParameters().add(ClientStateParameter.ORDER_STATE_OPEN_QUANTITY_DESIGNATOR_UNIT);
                }
                break;

            case PARENT_QUANTITY_VALUE_CHANGE_REQUEST:
            case PARENT_QUANTITY_VALUE_CHANGED:
            case PARENT_QUANTITY_INCREMENT_REQUEST:
            case PARENT_QUANTITY_DECREMENT_REQUEST:
                // Unlike the shared base, each quantity edit, increment or decrement adds the unit
                // designator only when the quantity base is units, and then records the quantity
                // change.
                if (model.getQuantityBase().equals(QuantityBase.UNITS)) {
                    model.getClientStateParameters().add(ClientStateParameter.ORDER_STATE_OPEN_QUANTITY_DESIGNATOR_UNIT);
                }
                model.getClientStateParameters().add(ClientStateParameter.ORDER_STATE_SUBMIT_QUANTITY_CHANGED);
                break;

            case PARENT_REVALUATED_AMOUNT_VALUE_CHANGE_REQUEST:
                // Removing and then re-adding leaves the quantity-changed flag present; unlike the
                // shared base, this case does not remove the unit designator.
                model.getClientStateParameters().remove(ClientStateParameter.ORDER_STATE_SUBMIT_QUANTITY_CHANGED);
                model.getClientStateParameters().add(ClientStateParameter.ORDER_STATE_SUBMIT_QUANTITY_CHANGED);
                break;
        }
    }
}
