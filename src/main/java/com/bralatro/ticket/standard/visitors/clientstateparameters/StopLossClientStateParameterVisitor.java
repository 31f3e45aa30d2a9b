/*
 * Sets stop-loss client state parameters on the parent order ticket while a stop-loss child order
 * is visited. visit records whether the child's type is enabled for the product and whether its
 * base is margin. handleEvent marks the stop loss as changed on each edit request. On
 * initialisation it sets or clears that flag by comparing the child's type with the enabled
 * stop-loss types. The flags go on the parent model from getOrderTicketModel(), not on the child
 * model.
 */
package com.bralatro.ticket.standard.visitors.clientstateparameters;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ClientStateParameter;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.standard.model.childorders.ChildOrderBaseID;
import com.bralatro.ticket.standard.model.childorders.ChildOrderModel;
import com.bralatro.ticket.standard.model.childorders.ChildOrderType;

import java.util.Arrays;
import java.util.List;

public class StopLossClientStateParameterVisitor extends AClientStateParameterChildOrderVisitor {

    @Override
    public void addListeners() {
        super.addListeners();
        addListener(ModelValueType.CHILD_ORDER_INITIALISED);
        addListener(ModelValueType.CHILD_ORDER_PRICE_CHANGE_REQUEST);
        addListener(ModelValueType.CHILD_ORDER_POINTS_CHANGE_REQUEST);
        addListener(ModelValueType.CHILD_ORDER_REVALUATED_AMOUNT_CHANGE_REQUEST);
        addListener(ModelValueType.CHILD_ORDER_TRIGGERING_SIDE_VALUE_CHANGE_REQUEST);
    }

    @Override
    public void visit(ChildOrderModel model) {
        super.visit(model);

        // The two settings checks are independent, so the margin flag can be set even when the
        // child's type is not enabled.
        if (getOrderTicketModel().getSettingsProvider().isChildOrderEnabledForType(
                model.getChildOrderType(),
                getOrderTicketModel().getProductKey()
        )) {
            getOrderTicketModel().getClientStateParameters().add(ClientStateParameter.ORDER_STATE_OPEN_STOP_LOSS_DEFAULT);
        }

        if (getOrderTicketModel().getSettingsProvider().getChildOrderBaseForType(
                model.getChildOrderType(),
                getOrderTicketModel().getProductKey()
        ) == ChildOrderBaseID.MARGIN) {
            getOrderTicketModel().getClientStateParameters().add(ClientStateParameter.ORDER_STATE_OPEN_STOP_LOSS_DEFAULT_IS_MARGIN);
        }
    }

    @Override
    public void handleEvent(OrderEvent event) {
        super.handleEvent(event);

        switch (event.getValueType()) {
            case CHILD_ORDER_INITIALISED:
                // Initialisation is the only case that can clear the flag; it stays set when
                // isStopLossTypeChanged finds another stop-loss type available.
                if (isStopLossTypeChanged()){
                    getOrderTicketModel().getClientStateParameters().add(ClientStateParameter.ORDER_STATE_SUBMIT_STOP_LOSS_CHANGED);
                } else {
                    getOrderTicketModel().getClientStateParameters().remove(ClientStateParameter.ORDER_STATE_SUBMIT_STOP_LOSS_CHANGED);
                }
                break;

            case CHILD_ORDER_PRICE_CHANGE_REQUEST:
            case CHILD_ORDER_POINTS_CHANGE_REQUEST:
            case CHILD_ORDER_REVALUATED_AMOUNT_CHANGE_REQUEST:
            case CHILD_ORDER_TRIGGERING_SIDE_VALUE_CHANGE_REQUEST:
                // Any price, points, revaluated amount or triggering-side request marks the stop
                // loss as changed, without checking the value.
                getOrderTicketModel().getClientStateParameters().add(ClientStateParameter.ORDER_STATE_SUBMIT_STOP_LOSS_CHANGED);
                break;

            default:
                break;
        }
    }

    // True if a stop-loss type other than the current one is enabled; if no stop-loss type is enabled,
    // true if the first valid non take-profit type differs from the current one.
    private boolean isStopLossTypeChanged() {
        // Both flags only move from false to true in the loop below.
        boolean isTypeChanged = false;
        boolean atLeastOneTypeEnabled = false;

        for (ChildOrderType orderType : Arrays.asList(
                ChildOrderType.CHILD_ORDER_TYPE_STOP_LOSS,
                ChildOrderType.CHILD_ORDER_TYPE_TRAILING_STOP_LOSS,
                ChildOrderType.CHILD_ORDER_TYPE_GSLO
        )) {
            boolean isEnabled = getOrderTicketModel().getSettingsProvider().isChildOrderEnabledForType(
                    orderType,
                    getOrderTicketModel().getProductKey()
            );

            // The current type counts toward atLeastOneTypeEnabled, but the continue below skips
            // it for isTypeChanged.
            if (atLeastOneTypeEnabled || isEnabled){
                atLeastOneTypeEnabled = true;
            }

            if (orderType.equals(model.getChildOrderType())) {
                continue;
            }

            // Example: with the child on STOP_LOSS and only TRAILING_STOP_LOSS enabled, both flags
            // become true; with only STOP_LOSS enabled, atLeastOneTypeEnabled is true and
            // isTypeChanged stays false.
            if (isTypeChanged || isEnabled) {
                isTypeChanged = true;
            }
        }

        List<ChildOrderType> childOrderTypes = getOrderTicketModel().getValidChildOrderTypes();

        // The fallback runs only when none of the three types is enabled, so isTypeChanged is
        // still false on entry.
        if (!atLeastOneTypeEnabled) {
            for (ChildOrderType childOrderType : childOrderTypes) {
                if (!childOrderType.equals(ChildOrderType.CHILD_ORDER_TYPE_TAKE_PROFIT)) {
                    // Only the first valid type that is not take-profit is compared, and if the
                    // list holds no such type the method returns false. Example: with valid types
                    // TAKE_PROFIT then GSLO and the child on STOP_LOSS, the result is true.
                    isTypeChanged = !model.getChildOrderType().equals(childOrderType);
                    break;
                }
            }
        }
        return isTypeChanged;

    }
}
