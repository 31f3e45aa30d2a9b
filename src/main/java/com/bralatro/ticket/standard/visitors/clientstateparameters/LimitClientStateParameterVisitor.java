/*
 * Client state parameter visitor for limit orders. It inherits the shared flag handling, then adds
 * flags for locked-price and expiry change requests and drops boundary flags. The shared base runs
 * before each override, so the removals here undo any boundary flags the base has just added.
 */
package com.bralatro.ticket.standard.visitors.clientstateparameters;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ClientStateParameter;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.standard.model.OrderTicketModel;

public class LimitClientStateParameterVisitor extends AClientStateParameterVisitor {

    @Override
    public void addListeners() {
        super.addListeners();
        addListener(ModelValueType.PARENT_TICKET_PRICE_VALUE_CHANGE_REQUEST);
        addListener(ModelValueType.PARENT_EXPIRY_DATE_VALUE_CHANGE_REQUEST);
    }

    @Override
    public void visit(OrderTicketModel model) {
        super.visit(model);
        // super.visit may have added these boundary flags from settings; removing them afterwards
        // keeps limit tickets free of boundary state whatever the boundary setting is.
        this.model.getClientStateParameters().remove(ClientStateParameter.ORDER_STATE_SUBMIT_BOUNDARY_CHANGED);
        this.model.getClientStateParameters().remove(ClientStateParameter.ORDER_STATE_OPEN_BOUNDARY);
        this.model.getClientStateParameters().remove(ClientStateParameter.ORDER_STATE_OPEN_BOUNDARY_NO_DEFAULT);
        this.model.getClientStateParameters().remove(ClientStateParameter.ORDER_STATE_OPEN_BOUNDARY_POINTS);
    }

    @Override
    public void handleEvent(OrderEvent event) {
        super.handleEvent(event);

        switch (event.getValueType()) {
            case PARENT_TICKET_PRICE_VALUE_CHANGE_REQUEST:
                // A ticket price request counts as a conditional price change only while the
                // ticket price is locked.
                if (model.isTicketPriceLocked()){
                    model.getClientStateParameters().add(ClientStateParameter.ORDER_STATE_SUBMIT_CONDITIONAL_PRICE_CHANGED);
                }
                break;

            case PARENT_EXPIRY_DATE_VALUE_CHANGE_REQUEST:
                model.getClientStateParameters().add(ClientStateParameter.ORDER_STATE_SUBMIT_EXPIRY_CHANGED);
                break;
        }
    }

    @Override
    public void leave() {
        super.leave();
        // The expiry change flag is cleared when the visitor leaves the model, after the base's
        // own leave logic has run.
        model.getClientStateParameters().remove(ClientStateParameter.ORDER_STATE_SUBMIT_EXPIRY_CHANGED);
    }
}
