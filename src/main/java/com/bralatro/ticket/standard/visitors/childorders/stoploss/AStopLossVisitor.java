/*
 * Shared base for stop-loss child-order visitors. It subscribes to child-order-added and
 * triggering-side events and keeps the model's triggering side in step with settings and change
 * requests. It also adds a reval-rate requirement to validity. handleEvent lets the parent class
 * handle each event first, then reacts by type. The default triggering side is reset when this
 * visitor's own child order type is added or the parent direction changes. Update and validation
 * are requested after any addition and after each triggering-side change. GSLO child orders ignore
 * triggering-side change requests.
 */
package com.bralatro.ticket.standard.visitors.childorders.stoploss;

import com.bralatro.common.model.Direction;
import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.standard.model.childorders.ChildOrderType;
import com.bralatro.ticket.standard.model.enums.TriggeringSide;
import com.bralatro.ticket.standard.visitors.childorders.AChildOrderVisitor;

public abstract class AStopLossVisitor<T>
    extends AChildOrderVisitor<T>
{
    @Override
    public void addListeners()
    {
        super.addListeners();
        // CHILD_ORDER_ADDED is registered as a parent listener, while the two triggering-side
        // events use addListener.
        addParentListener( ModelValueType.CHILD_ORDER_ADDED );
        addListener( ModelValueType.CHILD_ORDER_TRIGGERING_SIDE_VALUE_CHANGE_REQUEST );
        addListener( ModelValueType.CHILD_ORDER_TRIGGERING_SIDE_VALUE_CHANGED );
    }

    @Override
    public void handleEvent( final OrderEvent orderEvent )
    {
        super.handleEvent( orderEvent );

        switch( orderEvent.getValueType() )
        {
            case CHILD_ORDER_ADDED:
                // Only the visitor whose child order type matches the event's object value resets
                // its side. Every stop-loss visitor still requests update and validation when any
                // child order is added.
                if( orderEvent.getObjectValue().equals( model.getChildOrderType() ) )
                {
                    setDefaultTriggeringSide();
                }
                requestUpdateAndValidate();
                break;

            case CHILD_ORDER_TRIGGERING_SIDE_VALUE_CHANGE_REQUEST:

                // A GSLO child order drops the request and keeps its current triggering side.
                if( !model.getChildOrderType().equals( ChildOrderType.CHILD_ORDER_TYPE_GSLO ) )
                {
                    model.updateTriggeringSide( ( TriggeringSide ) orderEvent.getObjectValue() );
                }
                break;

            case CHILD_ORDER_TRIGGERING_SIDE_VALUE_CHANGED:
                requestUpdateAndValidate();
                break;

            case PARENT_DIRECTION_VALUE_CHANGED:
                setDefaultTriggeringSide();
                break;
            default:
                break;
        }
    }

    private void setDefaultTriggeringSide()
    {
        // Defaults apply only when stop triggers are enabled and the ticket has no guaranteed stop
        // loss; otherwise the current side is kept. Settings pick the side by product key and
        // direction.
        if( getOrderTicketModel().getSettingsProvider().getStopTriggersEnabled() && !getOrderTicketModel().hasGuaranteedStopLoss() )
        {
            model.updateTriggeringSide( getOrderTicketModel().getSettingsProvider().getStopLossOrderTriggeringSide( getOrderTicketModel().getProductKey(), getOrderTicketModel().getDirection() ) );
        }
    }

    @Override
    protected boolean isValid()
    {
        // Adds to the parent's checks: every stop-loss visitor stays invalid until the ticket has
        // a reval rate.
        return super.isValid() &&
               getOrderTicketModel().getRevalRate() != null;
    }

    protected boolean isStandardTriggeringSide( final TriggeringSide triggeringSide )
    {
        // Returns true for null or NONE, for BUY with BID and for SELL with ASK. Any other pair,
        // for example BUY with ASK, returns false.
        if( triggeringSide == null || triggeringSide.equals( TriggeringSide.NONE ) )
        {
            return true;
        }

        if( getOrderTicketModel().getDirection().equals( Direction.BUY ) && triggeringSide.equals( TriggeringSide.BID ) )
        {
            return true;
        }

        if( getOrderTicketModel().getDirection().equals( Direction.SELL ) && triggeringSide.equals( TriggeringSide.ASK ) )
        {
            return true;
        }

        return false;
    }
}
