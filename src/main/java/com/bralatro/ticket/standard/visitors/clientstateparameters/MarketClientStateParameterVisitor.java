/*
 * Client state parameter visitor for market orders. It inherits the shared flag handling, removes
 * the expiry and conditional-price flags on visit, and tracks boundary edits. Because the base
 * handling runs first, each event passes through both the shared switch and the one here.
 */
package com.bralatro.ticket.standard.visitors.clientstateparameters;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ClientStateParameter;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.standard.model.OrderTicketModel;

public class MarketClientStateParameterVisitor extends AClientStateParameterVisitor {

    @Override
    public void addListeners() {
        super.addListeners();
        addListener(ModelValueType.PARENT_ORDER_INITIALISED);
        addListener(ModelValueType.PARENT_BOUNDARY_POINTS_VALUE_CHANGE_REQUEST);
        addListener(ModelValueType.PARENT_BOUNDARY_PRICE_VALUE_CHANGE_REQUEST);
        addListener(ModelValueType.PARENT_BOUNDARY_BASE_VALUE_CHANGE_REQUEST);
    }

    @Override
    public void visit(OrderTicketModel model) {
        super.visit(model);
        // This visitor never sets these three flags; removing them after super.visit leaves them
        // cleared whatever state the model carried in.
        this.model.getClientStateParameters().remove(ClientStateParameter.ORDER_STATE_OPEN_EXPIRY_OPEN_ENDED);
        this.model.getClientStateParameters().remove(ClientStateParameter.ORDER_STATE_SUBMIT_CONDITIONAL_PRICE_CHANGED);
        this.model.getClientStateParameters().remove(ClientStateParameter.ORDER_STATE_SUBMIT_EXPIRY_CHANGED);
    }

    @Override
    public void handleEvent(OrderEvent event) {
        super.handleEvent(event);
        switch (event.getValueType()) {
            case PARENT_ORDER_INITIALISED:
                // On initialisation, once the base has cleared the quantity, stop-loss and
                // take-profit flags, the boundary change flag is cleared as well.
                model.getClientStateParameters().remove(ClientStateParameter.ORDER_STATE_SUBMIT_BOUNDARY_CHANGED);
                break;

            case PARENT_BOUNDARY_POINTS_VALUE_CHANGE_REQUEST:
            case PARENT_BOUNDARY_PRICE_VALUE_CHANGE_REQUEST:
                // Boundary point or price requests are recorded whether or not boundaries are
                // enabled, while a boundary base request goes only through the base's check on
                // that setting.
                model.getClientStateParameters().add(ClientStateParameter.ORDER_STATE_SUBMIT_BOUNDARY_CHANGED);
                break;
        }
    }
}
