/*
 * Keeps the take-profit flags in the ticket's client state parameter collection in step with the
 * child order. A visit adds the open-take-profit default flag when child orders of the model's
 * type are enabled for the ticket's product. Child-order events then switch the submit-changed
 * flag: initialisation clears it, and any price, points or revaluated-amount change request sets
 * it. Each override calls the superclass first, so the base handling runs before these flags are
 * touched.
 */
package com.bralatro.ticket.standard.visitors.clientstateparameters;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ClientStateParameter;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.standard.model.childorders.ChildOrderModel;

public class TakeProfitClientStateParameterVisitor extends AClientStateParameterChildOrderVisitor {

    @Override
    public void addListeners() {
        super.addListeners();
        addListener(ModelValueType.CHILD_ORDER_INITIALISED);
        addListener(ModelValueType.CHILD_ORDER_PRICE_CHANGE_REQUEST);
        addListener(ModelValueType.CHILD_ORDER_POINTS_CHANGE_REQUEST);
        addListener(ModelValueType.CHILD_ORDER_REVALUATED_AMOUNT_CHANGE_REQUEST);
    }

    @Override
    public void visit(ChildOrderModel model) {
        super.visit(model);
        if (getOrderTicketModel().getSettingsProvider().isChildOrderEnabledForType(model.getChildOrderType(), getOrderTicketModel().getProductKey())) {
            getOrderTicketModel().getClientStateParameters().add(ClientStateParameter.ORDER_STATE_OPEN_TAKE_PROFIT_DEFAULT);
        }
    }

    @Override
    public void handleEvent(OrderEvent event) {
        super.handleEvent(event);
        switch (event.getValueType()) {
            case CHILD_ORDER_INITIALISED:
                // A freshly initialised child order starts without the changed flag, so only later
                // edits mark the take profit as changed.
                getOrderTicketModel().getClientStateParameters().remove(ClientStateParameter.ORDER_STATE_SUBMIT_TAKE_PROFIT_CHANGED);
                break;
            case CHILD_ORDER_PRICE_CHANGE_REQUEST:
            case CHILD_ORDER_POINTS_CHANGE_REQUEST:
            // All three change requests fall through to the same line, so a price, points or
            // amount edit each mark the take profit as changed.
            case CHILD_ORDER_REVALUATED_AMOUNT_CHANGE_REQUEST:
                getOrderTicketModel().getClientStateParameters().add(ClientStateParameter.ORDER_STATE_SUBMIT_TAKE_PROFIT_CHANGED);
        }
    }
}
