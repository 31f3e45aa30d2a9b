/*
 * Client state parameter visitor for stop-entry orders. On top of the shared handling, it combines
 * the price and expiry flags used for limit tickets with the boundary flags used for market
 * tickets. It keeps every flag seeded by the shared visit, including the boundary ones.
 */
package com.bralatro.ticket.standard.visitors.clientstateparameters;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ClientStateParameter;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.standard.model.OrderTicketModel;

public class StopEntryClientStateParameterVisitor extends AClientStateParameterVisitor {

    @Override
    public void addListeners() {
        super.addListeners();
        addListener(ModelValueType.PARENT_ORDER_INITIALISED);
        addListener(ModelValueType.PARENT_TICKET_PRICE_VALUE_CHANGE_REQUEST);
        addListener(ModelValueType.PARENT_EXPIRY_DATE_VALUE_CHANGE_REQUEST);
        addListener(ModelValueType.PARENT_BOUNDARY_POINTS_VALUE_CHANGE_REQUEST);
        addListener(ModelValueType.PARENT_BOUNDARY_PRICE_VALUE_CHANGE_REQUEST);
        addListener(ModelValueType.PARENT_BOUNDARY_BASE_VALUE_CHANGE_REQUEST);
    }

    @Override
    public void handleEvent(OrderEvent event) {
        super.handleEvent(event);
        switch (event.getValueType()) {
            case PARENT_ORDER_INITIALISED:
                // Initialisation clears the boundary change flag alongside the submit flags the
                // base clears.
                model.getClientStateParameters().remove(ClientStateParameter.ORDER_STATE_SUBMIT_BOUNDARY_CHANGED);
                break;

            case PARENT_TICKET_PRICE_VALUE_CHANGE_REQUEST:
                // A ticket price request counts as a conditional price change only while the
                // ticket price is locked.
                if (model.isTicketPriceLocked()) {
                    model.getClientStateParameters().add(ClientStateParameter.ORDER_STATE_SUBMIT_CONDITIONAL_PRICE_CHANGED);
                }
                break;

            case PARENT_EXPIRY_DATE_VALUE_CHANGE_REQUEST:
                model.getClientStateParameters().add(ClientStateParameter.ORDER_STATE_SUBMIT_EXPIRY_CHANGED);
                break;

            case PARENT_BOUNDARY_POINTS_VALUE_CHANGE_REQUEST:
            case PARENT_BOUNDARY_PRICE_VALUE_CHANGE_REQUEST:
            // A boundary base request reaches here after the base, which adds the same flag only
            // when boundaries are enabled; this case adds it regardless, so for stop-entry tickets
            // that setting makes no difference.
            case PARENT_BOUNDARY_BASE_VALUE_CHANGE_REQUEST:
                model.getClientStateParameters().add(ClientStateParameter.ORDER_STATE_SUBMIT_BOUNDARY_CHANGED);
                break;
        }
    }
}
