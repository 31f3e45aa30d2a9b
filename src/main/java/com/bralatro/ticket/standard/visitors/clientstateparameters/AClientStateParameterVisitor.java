/*
 * Keeps the order ticket's client state parameters, a collection of flags on the model, in step
 * with settings and user edits. visit seeds flags from the settings provider once the model is
 * attached. handleEvent then adds or removes flags as listened model events arrive, and the
 * private helpers map boundary-base and child-order changes onto submit flags. Subclasses for each
 * order type call these methods first and then add or strip their own flags, so the shared flags
 * here are always settled before any subclass adjustment.
 */
package com.bralatro.ticket.standard.visitors.clientstateparameters;

import com.bralatro.common.providers.SettingsProvider;
import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ClientStateParameter;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.common.visitors.BaseVisitor;
import com.bralatro.ticket.standard.model.OrderTicketModel;
import com.bralatro.ticket.standard.model.childorders.ChildOrderType;
import com.bralatro.ticket.standard.model.enums.BoundaryBase;
import com.bralatro.ticket.standard.model.enums.QuantityBase;

abstract class AClientStateParameterVisitor extends BaseVisitor<OrderTicketModel> {
    @Override
    public void addListeners() {
        // Registers the event types this class reacts to; subclasses call super.addListeners() and
        // append their own types.
        addListener(ModelValueType.PARENT_QUANTITY_VALUE_CHANGED);
        addListener(ModelValueType.PARENT_EXPIRY_DATE_VALUE_CHANGED);
        addListener(ModelValueType.CHILD_ORDER_ADDED);
        addListener(ModelValueType.CHILD_ORDER_REMOVED);
        addListener(ModelValueType.PARENT_QUANTITY_VALUE_CHANGE_REQUEST);
        addListener(ModelValueType.PARENT_REVALUATED_AMOUNT_VALUE_CHANGE_REQUEST);
        addListener(ModelValueType.PARENT_BOUNDARY_BASE_VALUE_CHANGE_REQUEST);
    }

    @Override
    public void visit(OrderTicketModel model) {
        // Everything below reads this.model rather than the argument, so super.visit must stay
        // first.
        super.visit(model);
        SettingsProvider settingsProvider = this.model.getSettingsProvider();
        String productKey = this.model.getProductKey();

        // The saved-quantity flag needs both the remember setting to be on for this product and
        // quantity base and a stored value to exist; an enabled setting with a null saved value
        // adds nothing.
        if (settingsProvider.isRememberQuantityEnabledForProduct(productKey, this.model.getQuantityBase())
                && settingsProvider.getRememberQuantityValueForProduct(productKey, this.model.getQuantityBase()) != null
                ) {

            this.model.getClientStateParameters().add(ClientStateParameter.ORDER_STATE_OPEN_QUANTITY_SAVED);
        }

        if (settingsProvider.isPlaceOrderConfirmEnabled()) {
            this.model.getClientStateParameters().add(ClientStateParameter.ORDER_STATE_OPEN_PRE_ORDER_CONFIRMATION);
        }

        if (settingsProvider.isBoundariesEnabled()) {
            this.model.getClientStateParameters().add(ClientStateParameter.ORDER_STATE_OPEN_BOUNDARY);

            // NONE and POINTS are compared against the same lookup, so at most one of these two
            // flags is added, and neither is added when boundaries are off.
            if (settingsProvider.getBoundaryBaseForProduct(productKey) == BoundaryBase.NONE) {
                this.model.getClientStateParameters().add(ClientStateParameter.ORDER_STATE_OPEN_BOUNDARY_NO_DEFAULT);
            }

            if (settingsProvider.getBoundaryBaseForProduct(productKey) == BoundaryBase.POINTS) {
                this.model.getClientStateParameters().add(ClientStateParameter.ORDER_STATE_OPEN_BOUNDARY_POINTS);
            }
        }
    }

    @Override
    public void handleEvent(OrderEvent event) {
        // Event types with no case here leave the flags unchanged.
        switch (event.getValueType()) {
            case PARENT_ORDER_INITIALISED:
                // Initialisation clears the three submit change flags, so edits made before it are
                // not reported; the unit designator is only ever added here, never removed.
                model.getClientStateParameters().remove(ClientStateParameter.ORDER_STATE_SUBMIT_QUANTITY_CHANGED);
                model.getClientStateParameters().remove(ClientStateParameter.ORDER_STATE_SUBMIT_STOP_LOSS_CHANGED);
                model.getClientStateParameters().remove(ClientStateParameter.ORDER_STATE_SUBMIT_TAKE_PROFIT_CHANGED);

                if (model.getQuantityBase().equals(QuantityBase.UNITS)) {
                    model.getClientStateParameters().add(ClientStateParameter.ORDER_STATE_OPEN_QUANTITY_DESIGNATOR_UNIT);
                }
                break;

            case PARENT_QUANTITY_VALUE_CHANGE_REQUEST:
                // A direct quantity request marks the quantity as entered in units whatever the
                // quantity base, while a revaluated-amount request below removes that mark; both
                // record a quantity change.
                model.getClientStateParameters().add(ClientStateParameter.ORDER_STATE_OPEN_QUANTITY_DESIGNATOR_UNIT);
                model.getClientStateParameters().add(ClientStateParameter.ORDER_STATE_SUBMIT_QUANTITY_CHANGED);
                break;

            case PARENT_REVALUATED_AMOUNT_VALUE_CHANGE_REQUEST:
                model.getClientStateParameters().remove(ClientStateParameter.ORDER_STATE_OPEN_QUANTITY_DESIGNATOR_UNIT);
                model.getClientStateParameters().add(ClientStateParameter.ORDER_STATE_SUBMIT_QUANTITY_CHANGED);
                break;

            case PARENT_EXPIRY_DATE_VALUE_CHANGED:
                // A null expiry date marks the order open-ended; setting any date clears that flag
                // again.
                if (model.getExpiryDate() == null) {
                    model.getClientStateParameters().add(ClientStateParameter.ORDER_STATE_OPEN_EXPIRY_OPEN_ENDED);
                } else {
                    model.getClientStateParameters().remove(ClientStateParameter.ORDER_STATE_OPEN_EXPIRY_OPEN_ENDED);
                }
                break;

            case CHILD_ORDER_REMOVED:
                // The event's object value must be a ChildOrderType here and a BoundaryBase in the
                // boundary case below; any other type fails the cast.
                handleChildOrderRemoved((ChildOrderType) event.getObjectValue());
                break;

            case CHILD_ORDER_ADDED:
                handleChildOrderAdded((ChildOrderType) event.getObjectValue());
                break;

            case PARENT_BOUNDARY_BASE_VALUE_CHANGE_REQUEST:
                handleBoundaryBaseChange((BoundaryBase) event.getObjectValue());
                break;
        }
    }

    private void handleBoundaryBaseChange(BoundaryBase boundaryBase) {
        // With boundaries disabled, a boundary base change is not recorded at all.
        if (!model.getSettingsProvider().isBoundariesEnabled()) {
            return;
        }

        model.getClientStateParameters().add(ClientStateParameter.ORDER_STATE_SUBMIT_BOUNDARY_CHANGED);
    }

    private void handleChildOrderRemoved(ChildOrderType value) {
        handleChildOrderChanged(value, false);
    }

    private void handleChildOrderAdded(ChildOrderType value) {
        handleChildOrderChanged(value, true);
    }

    /**
     * The added argument does not affect the result: adding and removing a child order of a mapped
     * type both record the same changed flag.
     */
    private void handleChildOrderChanged(ChildOrderType childOrderType, boolean added) {
        ClientStateParameter childChangedParameter = mapChildOrderTypeToClientStateParam(childOrderType);
        if (childChangedParameter != null) {
            model.getClientStateParameters().add(childChangedParameter);
        }
    }

    /**
     * Stop-loss, trailing stop-loss and GSLO all map to the stop-loss flag, and take-profit maps
     * to its own flag; other types give null, which the caller skips. A null value throws
     * NullPointerException at the switch.
     */
    private ClientStateParameter mapChildOrderTypeToClientStateParam(ChildOrderType value) {
        switch (value) {
            case CHILD_ORDER_TYPE_STOP_LOSS:
            case CHILD_ORDER_TYPE_TRAILING_STOP_LOSS:
            case CHILD_ORDER_TYPE_GSLO:
                return ClientStateParameter.ORDER_STATE_SUBMIT_STOP_LOSS_CHANGED;

            case CHILD_ORDER_TYPE_TAKE_PROFIT:
                return ClientStateParameter.ORDER_STATE_SUBMIT_TAKE_PROFIT_CHANGED;

            default:
                return null;
        }
    }
}
