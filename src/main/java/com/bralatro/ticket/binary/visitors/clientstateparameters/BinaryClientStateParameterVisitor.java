/*
 * Keeps the model's set of client state parameters in step with the binary order ticket. visit
 * sets the starting flags once the base visit has run, and handleEvent adds or removes flags as
 * quantity and confirm events arrive. All of this state lives in the model, which this class only
 * reads and tells to add or remove flags.
 */
package com.bralatro.ticket.binary.visitors.clientstateparameters;

import com.bralatro.ticket.binary.model.BinaryTicketModel;
import com.bralatro.ticket.binary.visitors.BaseBinaryOrderVisitor;
import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ClientStateParameter;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.common.model.enums.OrderType;

public class BinaryClientStateParameterVisitor extends BaseBinaryOrderVisitor
{
    public BinaryClientStateParameterVisitor ()
    {

    }

    @Override
    public void addListeners ()
    {
        // Only these five value types are registered, and super.addListeners is not called, so
        // handleEvent sees only these.
        addListener (ModelValueType.PARENT_QUANTITY_VALUE_CHANGE_REQUEST);
        addListener (ModelValueType.PARENT_QUANTITY_INCREMENT_REQUEST);
        addListener (ModelValueType.PARENT_QUANTITY_DECREMENT_REQUEST);
        addListener (ModelValueType.PARENT_QUANTITY_VALUE_CHANGED);
        addListener (ModelValueType.UPDATE_CLIENT_STATE_PARAMETERS);
    }

    @Override
    public void visit (BinaryTicketModel model)
    {
        // Flags are only added in this method, never removed; removal happens in handleEvent.
        super.visit (model);

        if (model.isQuantityChanged ())
        {
            model.addClientStateParameter (ClientStateParameter.BINARY_ORDER_STATE_QUANTITY_CHANGED);
        }

        if (model.getOriginalQuantity () != null)
        {
            model.addClientStateParameter (ClientStateParameter.BINARY_ORDER_STATE_QUANTITY_PREPOPULATED);
        }

        if (model.isPlaceOrderConfirmEnabled ())
        {
            model.addClientStateParameter (ClientStateParameter.BINARY_ORDER_STATE_ORDER_CONFIRM_DISPLAYED);
        }

        // A close order is marked as prepopulated even when no original quantity is set, so this
        // flag can come from either this check or the original-quantity check above.
        if (model.getOrderType () == OrderType.CLOSE)
        {
            model.addClientStateParameter (ClientStateParameter.BINARY_ORDER_STATE_QUANTITY_PREPOPULATED);
        }
    }

    @Override
    public void handleEvent (OrderEvent event)
    {
        switch (event.getValueType ())
        {
            // Any of the three edit requests marks the quantity as activated, whatever the
            // resulting value, and this flag is never removed here.
            case PARENT_QUANTITY_VALUE_CHANGE_REQUEST:
            case PARENT_QUANTITY_INCREMENT_REQUEST:
            case PARENT_QUANTITY_DECREMENT_REQUEST:
                model.addClientStateParameter (ClientStateParameter.BINARY_ORDER_STATE_QUANTITY_ACTIVATED);
                break;
            case PARENT_QUANTITY_VALUE_CHANGED:
                // Unlike visit, this branch also clears the flag, so it follows isQuantityChanged
                // in both directions.
                if (model.isQuantityChanged ())
                {
                    model.addClientStateParameter (ClientStateParameter.BINARY_ORDER_STATE_QUANTITY_CHANGED);
                }
                else
                {
                    model.removeClientStateParameter (ClientStateParameter.BINARY_ORDER_STATE_QUANTITY_CHANGED);
                }
                break;
            case UPDATE_CLIENT_STATE_PARAMETERS:
                // The confirm flag is likewise added or removed to match
                // isPlaceOrderConfirmEnabled each time this event arrives.
                if (model.isPlaceOrderConfirmEnabled ())
                {
                    model.addClientStateParameter (ClientStateParameter.BINARY_ORDER_STATE_ORDER_CONFIRM_DISPLAYED);
                }
                else
                {
                    model.removeClientStateParameter (ClientStateParameter.BINARY_ORDER_STATE_ORDER_CONFIRM_DISPLAYED);
                }
                break;
        }
    }
}
